/*
 * Declares the car-list request and the task-finishing request. Both take string parameter maps
 * and return Observables.
 */
package cn.miritor.cheduidingding.car.model;

import cn.pelveno.baocar.bean.BaseResult;
import cn.miritor.cheduidingding.car.bean.CarListCDMSBean;

import io.reactivex.Observable;

import java.util.HashMap;

public interface ICarListModel
{
    Observable<CarListCDMSBean> loadCarCDMSListBean(HashMap<String, String> hashMap);

    Observable<BaseResult> finishTask(HashMap<String, String> hashMap);
}
