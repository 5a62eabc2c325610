/*
 * Implements ISchedualMonthModel by forwarding each parameter map to the Api_XCMS endpoint method
 * of the same name: one for a car's month schedule and one for its day schedule. Every call builds
 * a new RetrofitClient from the application context, so the methods share no state and need no
 * set-up order. Each result passes through an identity map and RetrofitClient's
 * schedulersTransformer before going back to the caller to subscribe.
 */
package cn.miritor.cheduidingding.dispatch.model;

import cn.pelveno.baocar.client.RetrofitClient;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.app.CDXMAPPApplication;
import cn.miritor.cheduidingding.dispatch.bean.CarDaySchedualBean;
import cn.miritor.cheduidingding.dispatch.bean.CarMonthSchedualBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class SchedualMonthModelImpl implements ISchedualMonthModel {

    @Override
    public Observable<CarMonthSchedualBean> loadCarMonthSchedualDetail(HashMap<String, String> params) {
        RetrofitClient retrofitClient = new RetrofitClient(
                CDXMAPPApplication.getAppContext(), "http://api.dispatch-service.example/", false);
        Api_XCMS Api = retrofitClient.create(Api_XCMS.class);
        // The map passes each CarMonthSchedualBean through unchanged.
        return Api.loadCarMonthSchedualDetail(params)
                .map(new Function<CarMonthSchedualBean, CarMonthSchedualBean>() {
                    @Override
                    public CarMonthSchedualBean apply(CarMonthSchedualBean carMonthSchedualBean) throws Exception {
                        return carMonthSchedualBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<CarDaySchedualBean> loadCarSchedualDetail(HashMap<String, String> params) {
        RetrofitClient retrofitClient = new RetrofitClient(
                CDXMAPPApplication.getAppContext(), "http://api.dispatch-service.example/", false);
        Api_XCMS Api = retrofitClient.create(Api_XCMS.class);
        // Identical to SchedualBeanModelImpl's day-detail call, so both models send the same
        // request for the same parameters.
        return Api.loadCarSchedualDetail(params)
                .map(new Function<CarDaySchedualBean, CarDaySchedualBean>() {
                    @Override
                    public CarDaySchedualBean apply(CarDaySchedualBean carDaySchedualBean) throws Exception {
                        return carDaySchedualBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }

}
