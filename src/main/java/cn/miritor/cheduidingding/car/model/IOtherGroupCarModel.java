/*
 * Declares a single request that returns another group's cars as an Observable of CarListCDMSBean.
 */
package cn.miritor.cheduidingding.car.model;

import cn.miritor.cheduidingding.car.bean.CarListCDMSBean;

import io.reactivex.Observable;

import java.util.HashMap;

public interface IOtherGroupCarModel
{
    Observable<CarListCDMSBean> loadOtherGroupCarBean(HashMap<String, String> hashMap);
}
