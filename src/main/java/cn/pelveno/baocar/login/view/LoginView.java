/*
 * Callbacks that the login screen implements to receive the sign-in result, the requested
 * verification code and the RongIM token, on top of BaseView.
 */
package cn.pelveno.baocar.login.view;

import cn.pelveno.baocar.base.BaseView;
import cn.pelveno.baocar.bean.LoginBean;
import cn.pelveno.baocar.bean.LoginCode;
import cn.pelveno.baocar.bean.rongim.RongIMTokenBean;

public interface LoginView extends BaseView{
    void returnLoginBeanList(LoginBean loginBeanList);
    void returnLoginCode(LoginCode loginCode);

    void returnRongIMToken(RongIMTokenBean bean);
}
