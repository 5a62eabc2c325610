/*
 * View contract that shows and hides loading, reports messages and errors as text or an int code
 * or string id, and switches between page states for content, error, empty and loading.
 */
package cn.miritor.cheduidingding.common.base;

/**
 * 类描述：视图层接口
 */
public interface IView {
    void showLoading();

    void hideLoading();

    void showMsg(String msg);

    void showError(int type);

    void showError(String msg);

    void showMsg(int stringId);

    void  showPageContent();
    void   showPageError();
    void   showPageEmpty();
    void   showPageLoading();
}
