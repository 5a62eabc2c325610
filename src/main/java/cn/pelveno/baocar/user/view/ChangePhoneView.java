/*
 * Callbacks of ChangePhonePresenterImpl: returnLoginCode after a code request, isConfirmSuccess
 * after the old-number check.
 */
package cn.pelveno.baocar.user.view;

import cn.pelveno.baocar.base.BaseView;
import cn.pelveno.baocar.bean.LoginCode;

/**
 * 更换手机号：验证码的发送结果，旧手机号验证码的校验结果
 */
public interface ChangePhoneView extends BaseView {
    void returnLoginCode(LoginCode loginCode);

    boolean isConfirmSuccess(LoginCode loginCode);
}
