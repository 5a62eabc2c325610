/*
 * Contract for the home screen's data layer. Each method returns an Observable of one response
 * bean and takes an auth token; the order-detail and update methods also take request parameters.
 */
package cn.pelveno.baocar.home.model;

import cn.pelveno.baocar.bean.OrderDetailBean;
import cn.pelveno.baocar.bean.UpdateBean;
import cn.pelveno.baocar.bean.rongim.RongIMTokenBean;

import io.reactivex.Observable;

import java.util.HashMap;

public interface MainActivityModel {

    Observable<OrderDetailBean> loadOrderDetailBean(String token, HashMap<String,String> map);
    Observable<UpdateBean> loadUpdateBean(String token, HashMap<String,String> map);
    Observable<RongIMTokenBean> loadRongIMBean(String token);

}
