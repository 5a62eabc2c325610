/*
 * Callbacks a screen implements to show and hide loading and to report each kind of failure.
 */
package cn.pelveno.baocar.base;

/**
 *
 * 这个base是当请求失败时，可能出现的错误情况的一种处理
 */
public interface BaseView {
    void showLoading(String title);

    void hideLoading();

    void showException(String msg);

    void showError(String msg);

    void showNetError();
}
