/*
 * Declares a car's month schedule lookup and its day schedule lookup, both taking string request
 * parameters and returning Observables. The day method has the same signature as the one in
 * ISchedualModel.
 */
package cn.miritor.cheduidingding.dispatch.model;

import cn.miritor.cheduidingding.dispatch.bean.CarDaySchedualBean;
import cn.miritor.cheduidingding.dispatch.bean.CarMonthSchedualBean;

import io.reactivex.Observable;

import java.util.HashMap;

public interface ISchedualMonthModel {
    Observable<CarMonthSchedualBean> loadCarMonthSchedualDetail(HashMap<String, String> params);

    Observable<CarDaySchedualBean> loadCarSchedualDetail(HashMap<String, String> params);

}
