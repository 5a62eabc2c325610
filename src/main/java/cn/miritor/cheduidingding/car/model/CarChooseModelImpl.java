/*
 * Implements the car-choosing model with two network calls. Each call builds a new RetrofitClient
 * from the application context, creates the Api_XCMS service, calls one endpoint with the caller's
 * map, and returns the Observable. No state is kept between calls, so separate calls never share a
 * client.
 */
package cn.miritor.cheduidingding.car.model;

import cn.pelveno.baocar.client.RetrofitClient;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.app.CDXMAPPApplication;
import cn.miritor.cheduidingding.car.bean.CarChooseBean;
import cn.miritor.cheduidingding.car.bean.CarIdelTimeListBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class CarChooseModelImpl implements ICarChooseModel
{
    @Override
    public Observable<CarChooseBean> loadCarCDMSListBean(HashMap<String, String> hashMap)
    {
        // The map step passes the body through unchanged. The caller receives the Observable only
        // after RetrofitClient's shared schedulers transformer has been composed onto it.
        return new RetrofitClient(CDXMAPPApplication.getAppContext(),"https://api.fleetapp.example/",false)
                .create(Api_XCMS.class)
                .getCarChooseList(hashMap)
                .map(new Function<CarChooseBean, CarChooseBean>() {
                @Override
                public CarChooseBean apply(CarChooseBean result) throws Exception {


                             return result;

                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<CarIdelTimeListBean> loadIdelCarTimeList(HashMap<String, Object> hashMap)
    {
        // Same chain as loadCarCDMSListBean, but the map is passed as given with Object values, so
        // non-string parameters reach the endpoint.
        return new RetrofitClient(CDXMAPPApplication.getAppContext(),"https://api.fleetapp.example/",false)
                .create(Api_XCMS.class)
                .loadIdelCarTimeList(hashMap)
                .map(new Function<CarIdelTimeListBean, CarIdelTimeListBean>() {
                    @Override
                    public CarIdelTimeListBean apply(CarIdelTimeListBean result) throws Exception {


                        return result;

                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }
}
