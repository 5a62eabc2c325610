/*
 * Builds the grab-order list request used without login. It gets the client through
 * RetrofitClient.getInstance, calls getGrabOrderListNotLogin with action and params, maps each
 * bean to itself and composes RetrofitClient.schedulersTransformer.
 */
package cn.pelveno.baocar.grab.model.impl;

import cn.pelveno.baocar.api.ApiService;
import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.bean.OrderBean;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.grab.model.OrderBeanModelNotLogin;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class OrderBeanModelNotLoginImpl implements OrderBeanModelNotLogin {

    @Override
    public Observable<OrderBean> loadGrabOrderListNotLogin(String action, HashMap<String, String> params) {
        RetrofitClient retrofit = RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.ride.example/");
        ApiService apiService = retrofit.create(ApiService.class);
        // Only the ApiService method differs from OrderBeanModelImpl.loadGrabOrderList, so both
        // lists arrive as OrderBean.
        return apiService.getGrabOrderListNotLogin(action, params)
                .map(new Function<OrderBean, OrderBean>() {
                    @Override
                    public OrderBean apply(OrderBean orderList) throws Exception {
                        return orderList;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }
}
