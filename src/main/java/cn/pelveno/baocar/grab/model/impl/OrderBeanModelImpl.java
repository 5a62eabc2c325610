/*
 * Implements the grab-order model on top of ApiService. Each method gets the client through
 * RetrofitClient.getInstance, creates the ApiService proxy and issues one request. Every emitted
 * bean then passes through an identity map before RetrofitClient.schedulersTransformer is
 * composed. GrabPresenterImpl subscribes to the returned Observables and decides how results and
 * errors reach the view.
 */
package cn.pelveno.baocar.grab.model.impl;

import cn.pelveno.baocar.api.ApiService;
import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.bean.OrderBean;
import cn.pelveno.baocar.bean.rongim.RongIMTokenBean;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.grab.model.OrderBeanModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class OrderBeanModelImpl implements OrderBeanModel {

    @Override
    public Observable<OrderBean> loadGrabOrderList(String action, HashMap<String, String> params) {
        RetrofitClient retrofit = RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.ride.example/");
        ApiService apiService = retrofit.create(ApiService.class);
        // params reach ApiService as given, including the page entry that GrabPresenterImpl has
        // already written into them.
        return apiService.getGrabOrderList(action, params)
                .map(new Function<OrderBean, OrderBean>() {
                    @Override
                    public OrderBean apply(OrderBean orderList) throws Exception {
                        return orderList;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<RongIMTokenBean> loadRongIMBean(String userId) {
        RetrofitClient retrofit = RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.ride.example/");
        ApiService apiService = retrofit.create(ApiService.class);
        // Only the user id is sent; this request involves no parameter map.
        return apiService.getRongIMToken(userId)
                .map(new Function<RongIMTokenBean, RongIMTokenBean>() {
                    @Override
                    public RongIMTokenBean apply(RongIMTokenBean tokenBean) throws Exception {
                        return tokenBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }
}
