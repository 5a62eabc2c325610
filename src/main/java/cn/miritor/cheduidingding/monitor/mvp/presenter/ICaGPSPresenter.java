/*
 * Declares a presenter call that asks for a car's GPS track.
 */
package cn.miritor.cheduidingding.monitor.mvp.presenter;

import java.util.HashMap;

public interface ICaGPSPresenter {
    void getCarGPSTrack(HashMap<String, String> map);
}
