/*
 * Declares one call that loads a BankCardListBean for the given token.
 */
package cn.pelveno.baocar.wallet.model;

import cn.pelveno.baocar.bean.BankCardListBean;

import io.reactivex.Observable;

public interface ManagerBankModel {
    Observable<BankCardListBean> loadWithDrawList(String token);
}
