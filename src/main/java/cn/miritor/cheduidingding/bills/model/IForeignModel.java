/*
 * Contract for loading the foreign money list from a map of string query parameters.
 */
package cn.miritor.cheduidingding.bills.model;

import cn.miritor.cheduidingding.bills.bean.ForeignMoneyListBean;

import io.reactivex.Observable;

import java.util.HashMap;

public interface IForeignModel {
    Observable<ForeignMoneyListBean> getForeignList(HashMap<String, String> map);
}
