/*
 * Declares the two requests used when choosing a car: the car list, taking string parameters, and
 * the idle-time list, taking Object parameters.
 */
package cn.miritor.cheduidingding.car.model;

import cn.miritor.cheduidingding.car.bean.CarChooseBean;
import cn.miritor.cheduidingding.car.bean.CarIdelTimeListBean;

import io.reactivex.Observable;

import java.util.HashMap;

public interface ICarChooseModel
{
    Observable<CarChooseBean> loadCarCDMSListBean(HashMap<String, String> hashMap);

    Observable<CarIdelTimeListBean> loadIdelCarTimeList(HashMap<String, Object> hashMap);
}
