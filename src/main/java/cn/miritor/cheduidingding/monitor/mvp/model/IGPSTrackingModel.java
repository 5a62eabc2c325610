/*
 * Declares how a car's GPS track is loaded as an Observable from string-keyed request parameters.
 */
package cn.miritor.cheduidingding.monitor.mvp.model;

import cn.miritor.cheduidingding.monitor.bean.CarGpsTrackingBean;

import io.reactivex.Observable;

import java.util.HashMap;

public interface IGPSTrackingModel {
    Observable<CarGpsTrackingBean> getCarGPSTrack(HashMap<String, String> map);
}
