/*
 * Loads the car-type list by calling the ApiService car-type endpoint with the action. The client
 * comes from RetrofitClient.getInstance with the application context, and the shared scheduler
 * transformer is applied before the stream is handed back.
 */
package cn.pelveno.baocar.car.model.impl;

import cn.pelveno.baocar.api.ApiService;
import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.bean.CarListBean;
import cn.pelveno.baocar.bean.CarTypeListBean;
import cn.pelveno.baocar.car.model.CarTypeModel;
import cn.pelveno.baocar.client.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class CarTypeModelImpl implements CarTypeModel {
    @Override
    public Observable<CarListBean.Data> loadCarTypeList(String action, HashMap<String, String> bodys) {
        // Unlike the car-list model, this gets its client from RetrofitClient.getInstance rather
        // than building one with the constructor on each call.
        return RetrofitClient.getInstance(AppApplication.getAppContext(),"http://api.fleet.example/").create(ApiService.class).getCarTypeList(action)
                .map(new Function<CarTypeListBean, CarTypeListBean>() {
                    @Override
                    public CarTypeListBean apply(CarTypeListBean carTypeListBean) throws Exception {
                        return carTypeListBean;
                    }
                }).compose(RetrofitClient.schedulersTransformer);
    }
}
