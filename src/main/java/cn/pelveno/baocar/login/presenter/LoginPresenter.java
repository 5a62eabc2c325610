/*
 * Declares the login actions: signing in, requesting a verification code, and fetching the RongIM
 * token.
 */
package cn.pelveno.baocar.login.presenter;

public interface LoginPresenter {
    void login(String token,String mobile,String code,String jpush_id);
    void requestLoginCode(String token,String type,String mobile);
    void loadRongIMToken(String token);
}
