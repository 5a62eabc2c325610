/*
 * Declares two schedule lookups, each taking string request parameters and returning an
 * Observable. One is for the home schedule list, the other for a car's day schedule detail.
 */
package cn.miritor.cheduidingding.dispatch.model;

import cn.miritor.cheduidingding.dispatch.bean.CarDaySchedualBean;
import cn.miritor.cheduidingding.dispatch.bean.HomeSchedualBean;

import io.reactivex.Observable;

import java.util.HashMap;

public interface ISchedualModel {
    Observable<HomeSchedualBean> loadSchedualBeanList(HashMap<String, String> params);

    Observable<CarDaySchedualBean> loadCarSchedualDetail(HashMap<String, String> params);
}
