/*
 * Declares the two free-ride requests; each takes an action string and a raw-typed parameter map.
 */
package cn.pelveno.baocar.freeride.presenter;

import java.util.HashMap;

public interface FreeRidePresenter {

    void loadFreeRideListRequest(String action, HashMap params);

    void freeRideRequest(String action, HashMap params);
}
