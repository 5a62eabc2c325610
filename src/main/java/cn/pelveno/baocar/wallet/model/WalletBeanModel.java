/*
 * Declares one call that loads a WalletListBean from a token plus a string parameter map.
 */
package cn.pelveno.baocar.wallet.model;

import cn.pelveno.baocar.bean.WalletListBean;

import io.reactivex.Observable;

import java.util.HashMap;

public interface WalletBeanModel {
    Observable<WalletListBean> loadWalletBeanList(String token, HashMap<String, String> map);
}
