/*
 * Contract for loading the payout form list from a map of string parameters.
 */
package cn.miritor.cheduidingding.bills.model;

import cn.miritor.cheduidingding.bills.bean.PayoutFormBean;

import io.reactivex.Observable;

import java.util.HashMap;

public interface IPayoutFormModel {
    Observable<PayoutFormBean> getPayoutFormList(HashMap<String, String> map);
}
