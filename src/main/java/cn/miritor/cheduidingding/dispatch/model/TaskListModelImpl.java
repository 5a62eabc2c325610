/*
 * Fetches the car schedule list for ITaskListModel with the same steps as
 * CarSchedualListModelImpl. It builds a new RetrofitClient per call, passes the caller's string
 * map to carCustomerJourneyList, applies an identity map, then applies RetrofitClient's
 * schedulersTransformer.
 */
package cn.miritor.cheduidingding.dispatch.model;

import cn.pelveno.baocar.client.RetrofitClient;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.app.CDXMAPPApplication;
import cn.miritor.cheduidingding.dispatch.bean.CarSchedualListBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class TaskListModelImpl implements ITaskListModel {

    @Override
    public Observable<CarSchedualListBean> carSchedualList(HashMap<String, String> params) {
        RetrofitClient retrofitClient = new RetrofitClient(
                CDXMAPPApplication.getAppContext(), "http://api.dispatch-service.example/", false);
        Api_XCMS Api = retrofitClient.create(Api_XCMS.class);
        // Calls the same endpoint method with the same client arguments as
        // CarSchedualListModelImpl, so both models send the same request for the same parameters.
        return Api.carCustomerJourneyList(params)
                .map(new Function<CarSchedualListBean, CarSchedualListBean>() {
                    @Override
                    public CarSchedualListBean apply(CarSchedualListBean carSchedualListBean) throws Exception {
                        return carSchedualListBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }
}
