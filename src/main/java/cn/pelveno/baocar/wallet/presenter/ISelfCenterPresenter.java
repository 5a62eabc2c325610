/*
 * Declares two calls that fetch the same profile data for different screens.
 */
package cn.pelveno.baocar.wallet.presenter;

public interface ISelfCenterPresenter {
    void requestSelfCenterInfo(String token);
    void requestSelfCenterInfo1(String token);
}
