/*
 * Presenter contract with two lifecycle hooks, onStart and onDestroy, for implementers.
 */
package cn.miritor.cheduidingding.common.base;

/**
 * 类描述：业务层接口
 */
public interface IPresenter {
    void onStart();

    void onDestroy();

}
