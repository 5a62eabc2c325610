/*
 * Serves the one-price order calls by building a fresh RetrofitClient for each request and
 * creating an ApiService. It forwards the token and the caller's map to loadOnePriceSendOrder or
 * loadOneSimpleHistoryInfo. Each returned Observable passes through an identity map and then
 * RetrofitClient.schedulersTransformer. The class keeps no fields, so the two methods are
 * independent of each other.
 */
package cn.pelveno.baocar.wallet.model.impl;

import cn.pelveno.baocar.api.ApiService;
import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.bean.OnePriceSendOrderBean;
import cn.pelveno.baocar.bean.OrderHistoryInfoBean;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.wallet.model.IOnePriceSendModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class OnPriceSendModelImpl implements IOnePriceSendModel {
    @Override
    public Observable<OnePriceSendOrderBean> loadOnePrice(String token, HashMap<String, String> map) {
        // The client is constructed directly with the application context and false instead of
        // through getInstance, so every call gets its own client.
        RetrofitClient retrofitClient = new RetrofitClient(AppApplication.getContext(),
                "https://api.fleet-service.example/", false);
        ApiService apiService = retrofitClient.create(ApiService.class);
        Observable<OnePriceSendOrderBean> observable = apiService.loadOnePriceSendOrder(token, map);
        // apply returns its argument, so no field of the response is altered before the
        // transformer is composed.
        return observable.map(new Function<OnePriceSendOrderBean, OnePriceSendOrderBean>() {
            @Override
            public OnePriceSendOrderBean apply(OnePriceSendOrderBean onePriceSendOrderBean) throws Exception {
                return onePriceSendOrderBean;
            }
        }).compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<OrderHistoryInfoBean> loadOneSimpleHistoryInfo(String token, HashMap<String, String> map) {
        RetrofitClient retrofitClient = new RetrofitClient(AppApplication.getContext(),
                "https://api.fleet-service.example/", false);
        ApiService apiService = retrofitClient.create(ApiService.class);
        // The map is forwarded as received, and its keys and values are whatever the caller put in
        // it.
        Observable<OrderHistoryInfoBean> observable = apiService.loadOneSimpleHistoryInfo(token, map);
        return observable.map(new Function<OrderHistoryInfoBean, OrderHistoryInfoBean>() {
            @Override
            public OrderHistoryInfoBean apply(OrderHistoryInfoBean bean) throws Exception {
                return bean;
            }
        }).compose(RetrofitClient.schedulersTransformer);
    }
}
