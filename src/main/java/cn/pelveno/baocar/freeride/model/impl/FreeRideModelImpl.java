/*
 * Implements the free-ride model on top of ApiService. Each method gets a RetrofitClient, creates
 * the ApiService proxy, and passes action and params straight into one request. It then maps every
 * emitted bean to itself and composes RetrofitClient.schedulersTransformer. The resulting
 * Observable goes back to FreeRidePresenterImpl, which subscribes to it and handles both results
 * and errors.
 */
package cn.pelveno.baocar.freeride.model.impl;

import cn.pelveno.baocar.api.ApiService;
import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.bean.FreeRideOrderBean;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.freeride.model.FreeRideModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class FreeRideModelImpl implements FreeRideModel {


    @Override
    public Observable<FreeRideOrderBean> loadFreeRideDriverBeanList(String action, HashMap<String, String> params) {
        // A new RetrofitClient is built on every call, with a third argument of false;
        // cancelFreeRideOrder instead obtains its client through getInstance.
        RetrofitClient retrofit = new RetrofitClient(AppApplication.getAppContext(), "http://api.ride.example/",false);
        ApiService apiService = retrofit.create(ApiService.class);
        return apiService.loadFreeRideList(action, params)
                .map(new Function<FreeRideOrderBean, FreeRideOrderBean>() {
                    @Override
                    public FreeRideOrderBean apply(FreeRideOrderBean orderList) throws Exception {
                        return orderList;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<BaseResult> cancelFreeRideOrder(String action, HashMap<String, String> params) {
        // Uses the same base address as the list request, but goes through getInstance rather than
        // the constructor.
        RetrofitClient retrofit = RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.ride.example/");
        ApiService apiService = retrofit.create(ApiService.class);
        return apiService.cancelFreeRideOrder(action, params)
                .map(new Function<BaseResult, BaseResult>() {
                    @Override
                    public BaseResult apply(BaseResult result) throws Exception {
                        return result;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }

}
