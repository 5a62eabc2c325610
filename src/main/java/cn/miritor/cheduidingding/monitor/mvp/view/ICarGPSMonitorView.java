/*
 * Declares the callback that receives a loaded car GPS track.
 */
package cn.miritor.cheduidingding.monitor.mvp.view;

import cn.miritor.cheduidingding.monitor.bean.CarGpsTrackingBean;

public interface ICarGPSMonitorView {
    void returnCarGPSTrack(CarGpsTrackingBean carGpsTrackingBean);
}
