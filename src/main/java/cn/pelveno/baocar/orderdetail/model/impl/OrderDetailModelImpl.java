/*
 * Fetches order details over HTTP through the shared Retrofit client and ApiService. It logs each
 * response and returns the Observable after applying the client's scheduler transformer.
 */
package cn.pelveno.baocar.orderdetail.model.impl;

import android.util.Log;

import cn.pelveno.baocar.api.ApiService;
import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.bean.OrderDetailBean;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.orderdetail.model.OrderDetailModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class OrderDetailModelImpl implements OrderDetailModel {
    @Override
    public Observable<OrderDetailBean> loadOrderDetailBean(String token, HashMap<String, String>  map) {
        // The client is looked up on every call with the application context and a fixed base URL,
        // and the request is only sent when a caller subscribes.
        return RetrofitClient
                .getInstance(AppApplication.getAppContext(), "http://api.fleetapp.example/")
                .create(ApiService.class)
                .getOrderDetailBean(token,map)
                .map(new Function<OrderDetailBean, OrderDetailBean>() {
                    @Override
                    public OrderDetailBean apply(OrderDetailBean o) throws Exception {
                        // The bean passes through unchanged; this step only logs it through its
                        // toString.
                        Log.i("aaaa",o.toString());
                        return o;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }
}
