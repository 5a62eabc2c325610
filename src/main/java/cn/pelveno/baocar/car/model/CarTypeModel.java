/*
 * Declares the car-type list load, which takes an action and a body map and returns an Observable.
 */
package cn.pelveno.baocar.car.model;

import cn.pelveno.baocar.bean.CarListBean;

import io.reactivex.Observable;

import java.util.HashMap;

public interface CarTypeModel {
    Observable<CarListBean.Data> loadCarTypeList(String action, HashMap<String, String> bodys);
}
