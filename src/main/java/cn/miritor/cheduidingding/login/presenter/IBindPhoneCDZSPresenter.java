/*
 * Contract for requesting a verification code and binding a phone with it.
 */
package cn.miritor.cheduidingding.login.presenter;

public interface IBindPhoneCDZSPresenter {
    void requestVefCode(String action, String phone,String type);
    void requsetBindPhone(String action, String phone,String code);
}
