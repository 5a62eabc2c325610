/*
 * Implements the city queries against a Retrofit service. Each call gets the shared client for the
 * application context and base address, creates the ApiService proxy, calls one endpoint and
 * applies the client's shared schedulers transformer before returning the Observable. Nothing runs
 * until the caller subscribes, and no state is kept between calls.
 */
package cn.pelveno.baocar.watchcity.model.impl;

import android.util.Log;

import cn.pelveno.baocar.api.ApiService;
import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.bean.CityBean;
import cn.pelveno.baocar.bean.OneCityBean;
import cn.pelveno.baocar.bean.WatchCityBean;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.watchcity.model.CityBeanModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class CityBeanModelImpl implements CityBeanModel {
    @Override
    public Observable<WatchCityBean> getWatchCityList(String city) {
        return RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-dispatch.example/")
                .create(ApiService.class)
                .getWatchCityList(city)
                .compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<CityBean> getAllCityList(String city) {
        return RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-dispatch.example/")
                .create(ApiService.class)
                .getCityList(city)
                .map(new Function<CityBean, CityBean>() {
                    @Override
                    public CityBean apply(CityBean cityBean) throws Exception {
                        Log.i("cityList", cityBean.toString());
                        return cityBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<OneCityBean> getOneCityBeanList(String city) {
        return RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-dispatch.example/")
                .create(ApiService.class)
                .getSameCity(city)
                .map(new Function<OneCityBean, OneCityBean>() {
                    @Override
                    public OneCityBean apply(OneCityBean oneCityBean) throws Exception {
                        Log.i("cityList", oneCityBean.toString());
                        return oneCityBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }
}
