/*
 * Declares the callback that receives loaded car overlay data.
 */
package cn.miritor.cheduidingding.monitor.mvp.view;

import cn.miritor.cheduidingding.monitor.bean.CarOverlayBean;

public interface ICarOverlayView {
    void returnCarOverlay(CarOverlayBean carOverlayBean);
}
