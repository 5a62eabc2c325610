/*
 * Declares one request that turns a string parameter map into an Observable of the other-group car
 * list.
 */
package cn.miritor.cheduidingding.car.model;

import cn.miritor.cheduidingding.car.bean.CarOtherGroupBean;

import io.reactivex.Observable;

import java.util.HashMap;

public interface ICarGroupModel
{
    Observable<CarOtherGroupBean> loadCarOtherGroup(HashMap<String, String> hashMap);
}
