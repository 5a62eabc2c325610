/*
 * Callbacks on top of BaseView for the phone binding result and the verification code response.
 */
package cn.pelveno.baocar.wallet.view;

import cn.pelveno.baocar.base.BaseView;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.bean.LoginCode;

public interface IBindPhoneView extends BaseView {
    void returnBindPhoneBean(BaseResult bean);
    void returnVefCode(LoginCode code);
}
