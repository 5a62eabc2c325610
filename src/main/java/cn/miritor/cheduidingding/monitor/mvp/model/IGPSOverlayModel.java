/*
 * Declares how car overlay data is loaded as an Observable from string-keyed parameters.
 */
package cn.miritor.cheduidingding.monitor.mvp.model;

import cn.miritor.cheduidingding.monitor.bean.CarOverlayBean;

import io.reactivex.Observable;

import java.util.HashMap;

public interface IGPSOverlayModel {
    Observable<CarOverlayBean> getCarOverlay(HashMap<String, String> map);
}
