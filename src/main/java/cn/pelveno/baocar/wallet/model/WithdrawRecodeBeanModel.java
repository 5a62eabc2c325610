/*
 * Declares one call that loads a WithdrawalsRecodeBean for a token and a page passed as a string.
 */
package cn.pelveno.baocar.wallet.model;

import cn.pelveno.baocar.bean.WithdrawalsRecodeBean;

import io.reactivex.Observable;

public interface WithdrawRecodeBeanModel {
    Observable<WithdrawalsRecodeBean> loadWithdrawList(String token, String page);
}
