/*
 * Contract for loading payout detail as a PayoutFormDetailBean from string request fields.
 */
package cn.miritor.cheduidingding.bills.model;

import cn.miritor.cheduidingding.bills.bean.PayoutFormDetailBean;

import io.reactivex.Observable;

import java.util.HashMap;

public interface IPayoutDetailModel {
    Observable<PayoutFormDetailBean> getPayoutDetailList(HashMap<String, String> map);
}
