/*
 * Contract for the foreign detail data: a list query keyed by strings, and a balance request whose
 * map values may be any object.
 */
package cn.miritor.cheduidingding.bills.model;

import cn.miritor.cheduidingding.bills.bean.ForeignDetailListBean;
import cn.miritor.cheduidingding.bills.bean.ForeignResultBean;

import io.reactivex.Observable;

import java.util.HashMap;

public interface IForeignDetailListModel {
    Observable<ForeignDetailListBean> getForeignDetailList(HashMap<String, String> map);
    Observable<ForeignResultBean> getBalanceResultBean(HashMap<String, Object> map);
}
