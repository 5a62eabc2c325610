/*
 * Model contract with a single onDestroy teardown hook for implementers.
 */
package cn.miritor.cheduidingding.common.base;

/**
 * 类描述：数据模型接口
 */
public interface IModel {
    void onDestroy();
}
