/*
 * Implements ICarListModel with two calls: one loads the car list and one finishes a task. Each
 * call builds its own RetrofitClient and Api_XCMS service and returns the endpoint's Observable
 * after an identity map and the shared schedulers transformer. CarAllListPresenterImpl and
 * CarCDMSPresenterImpl create this class and subscribe to loadCarCDMSListBean.
 */
package cn.miritor.cheduidingding.car.model;

import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.app.CDXMAPPApplication;
import cn.miritor.cheduidingding.car.bean.CarListCDMSBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class CarListCDMSModelImpl implements ICarListModel {
    @Override
    public Observable<CarListCDMSBean> loadCarCDMSListBean(HashMap<String, String> hashMap)
    {
        return new RetrofitClient(CDXMAPPApplication.getAppContext(),"https://api.fleetapp.example/",false)
                .create(Api_XCMS.class)
                .getCdmsCarList(hashMap)
                .map(new Function<CarListCDMSBean, CarListCDMSBean>() {
                    @Override
                    public CarListCDMSBean apply(CarListCDMSBean result) throws Exception {


                        return result;

                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<BaseResult> finishTask(HashMap<String, String> hashMap)
    {
        // finishTask yields the generic BaseResult rather than a typed bean, so callers see only
        // what BaseResult carries.
        return new RetrofitClient(CDXMAPPApplication.getAppContext(),"https://api.fleetapp.example/",false)
                .create(Api_XCMS.class)
                .finishTask(hashMap)
                .map(new Function<BaseResult , BaseResult>() {
                    @Override
                    public BaseResult apply(BaseResult result) throws Exception {


                        return result;

                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }
}
