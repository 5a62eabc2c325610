/*
 * Implements the main-screen contract over Api_XCMS using the client from
 * RetrofitClient.getInstance with the application context. Both methods forward the parameter map,
 * pass the response through an identity map and apply RetrofitClient.schedulersTransformer, so
 * nothing here inspects or changes the update or timeout data.
 */
package cn.miritor.cheduidingding.login.model.impl;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.dispatch.bean.TimeOutCount;
import cn.miritor.cheduidingding.login.bean.UpdateBeanCDZS;
import cn.miritor.cheduidingding.login.model.IMainActivityCDZSModel;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class IMainActivityCDZSModelImpl implements IMainActivityCDZSModel {

    @Override
    public Observable<UpdateBeanCDZS> loadUpdateBean(HashMap<String, String> params) {
        // getInstance is called on each request with the same context and base address, rather
        // than constructing a new client as HomeManagerModelImpl does; whether an instance is
        // reused is decided inside RetrofitClient.
        return RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-dispatch.example/")
                .create(Api_XCMS.class)
                .updateCDZS(params)
                .map(new Function<UpdateBeanCDZS, UpdateBeanCDZS>() {
                    @Override
                    public UpdateBeanCDZS apply(@NonNull UpdateBeanCDZS listBean) throws Exception {
                        return listBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<TimeOutCount> getTimeOutCount(HashMap<String, String> params) {
        // params go to getTimeOutCount unchanged, and the TimeOutCount bean is emitted exactly as
        // the API returns it.
        return RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-dispatch.example/")
                .create(Api_XCMS.class)
                .getTimeOutCount(params)
                .map(new Function<TimeOutCount, TimeOutCount>() {
                    @Override
                    public TimeOutCount apply(@NonNull TimeOutCount bean) throws Exception {
                        return bean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }


}
