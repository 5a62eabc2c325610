/*
 * Declares where order details come from: a token and request parameters in, an Observable of the
 * details out.
 */
package cn.pelveno.baocar.orderdetail.model;

import cn.pelveno.baocar.bean.OrderDetailBean;

import io.reactivex.Observable;

import java.util.HashMap;

public interface OrderDetailModel {
    Observable<OrderDetailBean> loadOrderDetailBean(String token, HashMap<String,String> params);
}
