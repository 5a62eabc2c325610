/*
 * Declares the free-ride data calls; each takes an action string and a parameter map and returns
 * an Observable of the server's response bean.
 */
package cn.pelveno.baocar.freeride.model;

import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.bean.FreeRideOrderBean;

import io.reactivex.Observable;

import java.util.HashMap;

public interface FreeRideModel {
    Observable<FreeRideOrderBean> loadFreeRideDriverBeanList(String action, HashMap<String, String> params);

    Observable<BaseResult> cancelFreeRideOrder(String action, HashMap<String, String> params);
}
