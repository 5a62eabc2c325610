/*
 * Declares two Observable-returning calls, each taking a token: one loads a SearchBankListBean,
 * and one submits a string map and yields an AddBankBean.
 */
package cn.pelveno.baocar.wallet.model;

import cn.pelveno.baocar.bean.AddBankBean;
import cn.pelveno.baocar.bean.SearchBankListBean;

import io.reactivex.Observable;

import java.util.HashMap;

public interface AddBankBeanModel {
    Observable<SearchBankListBean> loadBankCardList(String token);

    Observable<AddBankBean> addBankCard(String token, HashMap<String, String> map);
}
