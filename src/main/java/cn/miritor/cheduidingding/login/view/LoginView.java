/*
 * Callback contract for the login screen. It receives a fetched verification code, the result of
 * password login, and a RongIMTokenBean, each through its own method.
 */
package cn.miritor.cheduidingding.login.view;

import cn.pelveno.baocar.base.BaseView;
import cn.pelveno.baocar.bean.LoginBean;
import cn.pelveno.baocar.bean.LoginCode;
import cn.pelveno.baocar.bean.rongim.RongIMTokenBean;

public interface LoginView extends BaseView {


    /**
     * 获取验证码
     *
     * @param obj
     */
    void returnLoginCode(LoginCode obj);

    /**
     * 密码登录
     *
     * @param obj
     */
    void returnLoginBeanList(LoginBean obj);

    /**
     * 获取融云token
     *
     * @param obj
     */
    void returnRongIMToken(RongIMTokenBean obj);
}
