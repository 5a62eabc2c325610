/*
 * Declares a presenter call that asks for car overlay data.
 */
package cn.miritor.cheduidingding.monitor.mvp.presenter;

import java.util.HashMap;

public interface ICarOverlayPresenter {

    void getCarOverlay(HashMap<String, String> map);
}
