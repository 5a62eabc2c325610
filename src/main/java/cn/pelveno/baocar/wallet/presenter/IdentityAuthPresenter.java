/*
 * Declares one call that loads authentication information for the given token.
 */
package cn.pelveno.baocar.wallet.presenter;

public interface IdentityAuthPresenter {
    /**
     * 加载车夫的认证信息
     */
    void requestIdentityBean(String token);
}
