/*
 * Declares two wallet requests that each take a token, a type and a page.
 */
package cn.pelveno.baocar.wallet.presenter;

public interface WalletPresenter {
    void requestWalletList(String token,String type,String page);
    void getWalletBalance(String token,String type,String page);
}
