package cn.miritor.cheduidingding.login.view;

import cn.pelveno.baocar.base.BaseView;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.bean.LoginBean;
import cn.pelveno.baocar.bean.LoginCode;
import cn.pelveno.baocar.bean.rongim.RongIMTokenBean;

/**
 * One view serves login, registration and password change. Registration and change both deliver a
 * BaseResult, so the method called is what tells them apart.
 */
public interface IRegistForgetPwdView extends BaseView {


    /**
     * 获取验证码
     * @param obj
     */
    void returnLoginCode(LoginCode obj);


    /**
     * 获取融云token
     * @param obj
     */
    void returnRongIMToken(RongIMTokenBean obj);


    /**
     * 登录
     * @param loginBean
     */
    void returnLoginBeanList(LoginBean loginBean);


    /**
     * 注册
     * @param baseResult
     */
    void returnRegisterBean(BaseResult baseResult);


    /**
     * 修改密码
     * @param baseResult
     */
    void returnMotifyBean(BaseResult baseResult);


}
