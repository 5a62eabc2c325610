/*
 * Declares the grab-order list call used without login, returning an Observable of OrderBean.
 */
package cn.pelveno.baocar.grab.model;

import cn.pelveno.baocar.bean.OrderBean;

import io.reactivex.Observable;

import java.util.HashMap;

public interface OrderBeanModelNotLogin{
    Observable<OrderBean> loadGrabOrderListNotLogin(String action, HashMap<String, String> params);
}
