/*
 * Loads the car list by building a Retrofit client, calling the ApiService car-list endpoint with
 * the caller's action and body map, and returning the resulting stream with the shared scheduler
 * transformer applied.
 */
package cn.pelveno.baocar.car.model.impl;

import cn.pelveno.baocar.api.ApiService;
import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.bean.CarListBean;
import cn.pelveno.baocar.car.model.CarModel;
import cn.pelveno.baocar.client.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class CarModelImpl implements CarModel {
    @Override
    public Observable<CarListBean.Data> loadCarList(String action, HashMap<String, String> bodys) {
        // A fresh RetrofitClient is built on every call from the application context, so no client
        // is kept between loads.
        RetrofitClient retrofitClient = new RetrofitClient(AppApplication.getAppContext(), "http://api.fleet.example/", false);
        return retrofitClient.create(ApiService.class).getCarListBean(action,bodys)
                .map(new Function<CarListBean, CarListBean>() {
                    @Override
                    public CarListBean apply(CarListBean data) throws Exception {
                        return data;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }
}
