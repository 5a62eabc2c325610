/*
 * Declares the grab-order list call, keyed by action and parameters, and a token lookup by user
 * id, each returning an Observable.
 */
package cn.pelveno.baocar.grab.model;

import cn.pelveno.baocar.bean.OrderBean;
import cn.pelveno.baocar.bean.rongim.RongIMTokenBean;

import io.reactivex.Observable;

import java.util.HashMap;

public interface OrderBeanModel {
    Observable<OrderBean> loadGrabOrderList(String action, HashMap<String, String> params);
    Observable<RongIMTokenBean> loadRongIMBean(String userId);
}
