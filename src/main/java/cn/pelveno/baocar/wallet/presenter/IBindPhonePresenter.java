/*
 * Declares requesting a verification code and binding a mobile number with it.
 */
package cn.pelveno.baocar.wallet.presenter;

public interface IBindPhonePresenter {
    void requestVefCode(String token,String mobile,String flag);
    void requsetBindPhone(String token,String mobile,String code);
}
