/*
 * Declares the same car schedule list call as ICarSchedualListModel: string parameters in, an
 * Observable list out.
 */
package cn.miritor.cheduidingding.dispatch.model;

import cn.miritor.cheduidingding.dispatch.bean.CarSchedualListBean;

import io.reactivex.Observable;

import java.util.HashMap;

public interface ITaskListModel {
    Observable<CarSchedualListBean> carSchedualList(HashMap<String, String> params);
}
