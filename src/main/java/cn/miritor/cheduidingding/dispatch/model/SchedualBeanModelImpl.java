/*
 * Implements both ISchedualModel lookups the same way. Each call builds its own RetrofitClient
 * from the application context and obtains an Api_XCMS instance. It then hands the caller's
 * parameter map straight to the matching endpoint method and returns that Observable after an
 * identity map and RetrofitClient's shared schedulersTransformer. No state is kept between calls,
 * so the two methods can be called in any order.
 */
package cn.miritor.cheduidingding.dispatch.model;

import cn.pelveno.baocar.client.RetrofitClient;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.app.CDXMAPPApplication;
import cn.miritor.cheduidingding.dispatch.bean.CarDaySchedualBean;
import cn.miritor.cheduidingding.dispatch.bean.HomeSchedualBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class SchedualBeanModelImpl implements ISchedualModel {
    @Override
    public Observable<HomeSchedualBean> loadSchedualBeanList(HashMap<String, String> params) {
        RetrofitClient retrofitClient = new RetrofitClient(
                CDXMAPPApplication.getAppContext(), "http://api.dispatch-service.example/", false);
        Api_XCMS Api = retrofitClient.create(Api_XCMS.class);
        // The map hands each HomeSchedualBean on unchanged, so subscribers see the endpoint's
        // result as delivered.
        return Api.getHomeSchedualList(params)
                .map(new Function<HomeSchedualBean, HomeSchedualBean>() {
                    @Override
                    public HomeSchedualBean apply(HomeSchedualBean homeSchedualBean) throws Exception {
                        return homeSchedualBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<CarDaySchedualBean> loadCarSchedualDetail(HashMap<String, String> params) {
        RetrofitClient retrofitClient = new RetrofitClient(
                CDXMAPPApplication.getAppContext(), "http://api.dispatch-service.example/", false);
        Api_XCMS Api = retrofitClient.create(Api_XCMS.class);
        // Same pipeline as the list call, but against loadCarSchedualDetail.
        // SchedualMonthModelImpl repeats this method line for line.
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
