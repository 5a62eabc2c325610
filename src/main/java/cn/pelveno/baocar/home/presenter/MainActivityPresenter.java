/*
 * Operations a home-screen presenter offers: fetch an order's detail, check for an app update, and
 * get an IM token.
 */
package cn.pelveno.baocar.home.presenter;

public interface MainActivityPresenter {

    void loadOrderDetail(String token, String orderNum);
    void loadUpdateData(String token, String versionCode);
    void loadRongIMToken(String token);
}
