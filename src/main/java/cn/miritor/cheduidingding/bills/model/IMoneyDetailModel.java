/*
 * Contract for reading a money detail and for deleting one, each driven by a string map of request
 * fields.
 */
package cn.miritor.cheduidingding.bills.model;

import cn.pelveno.baocar.bean.BaseResult;
import cn.miritor.cheduidingding.bills.bean.MoneyDetailBean;

import io.reactivex.Observable;

import java.util.HashMap;

public interface IMoneyDetailModel {
    Observable<MoneyDetailBean> moneyDetail(HashMap<String, String> map);

    Observable<BaseResult> deleteMoneyDetail(HashMap<String, String> map);
}
