/*
 * Declares three calls that each take a token: loading a BankCardListBean, getting a LoginCode
 * from a string map, and sending a withdrawal request.
 */
package cn.pelveno.baocar.wallet.model;

import cn.pelveno.baocar.bean.BankCardListBean;
import cn.pelveno.baocar.bean.LoginCode;
import cn.pelveno.baocar.bean.WithdrawRequestBean;

import io.reactivex.Observable;

import java.util.HashMap;

public interface WithdrawBeanModel {
    Observable<BankCardListBean> loadWithDrawList(String token);

    Observable<LoginCode> getWithDrawCode(String token, HashMap<String, String> map);

    /**
     * The request fields arrive as separate strings, and the implementation packs them into a map
     * itself.
     */
    Observable<WithdrawRequestBean> sendWithDrawRequest(String token, String bankId, String money, String code);
}
