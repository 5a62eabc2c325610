/*
 * Contract for login, login-code, IM token, registration and password-change requests; login and
 * code take separate strings, register and motifyPwd take ready maps.
 */
package cn.miritor.cheduidingding.login.presenter;

import java.util.HashMap;

public interface IRegistForgetPresenter {
    //登录
    void login(String mobile, String code, String jpush_id);

    //请求验证码
    void requestLoginCode(String type, String phone);

    //获取融云Token
    void loadRongIMToken(String userId);

    //注册
    void register(HashMap<String, String> map);

    //修改密码
    void motifyPwd(HashMap<String, String> map);

}
