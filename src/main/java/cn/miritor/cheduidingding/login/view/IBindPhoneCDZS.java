/*
 * Callback contract through which a screen receives a fetched verification code and then the
 * result of binding a phone number.
 */
package cn.miritor.cheduidingding.login.view;

import cn.pelveno.baocar.base.BaseView;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.bean.LoginCode;

public interface IBindPhoneCDZS extends BaseView {

    /**
     * 获取验证码
     * @param loginCode
     */
    void returnVefCode(LoginCode loginCode);

    /**
     * 绑定手机
     * @param baseResult
     */
    void returnBindPhoneBean(BaseResult baseResult);
}
