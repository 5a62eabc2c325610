/*
 * Contract for fetching the home account money, needing no input from the caller.
 */
package cn.miritor.cheduidingding.bills.model;

import cn.miritor.cheduidingding.bills.bean.HomeAccountBean;

import io.reactivex.Observable;

public interface IHomeAccountModel {
    Observable<HomeAccountBean> getHomeAccountMoney();

}
