/*
 * Contract for phone login, requesting a login code and fetching an IM token; LoginPresenterImpl
 * implements it.
 */
package cn.miritor.cheduidingding.login.presenter;

public interface LoginPresenter {
    //登录
    void login(String mobile, String code, String jpush_id);

    //请求验证码
    void requestLoginCode(String type, String phone);

    //请求融云Token
    void loadRongIMToken(String userId);
}
