/*
 * Implements the four ISendOrMotifyModel order calls, each with the same three steps. It builds a
 * new RetrofitClient from the application context, obtains an Api_XCMS instance, and calls the
 * endpoint method that matches the operation with the caller's map. The resulting Observable
 * passes through an identity map and RetrofitClient's schedulersTransformer before going back to
 * the caller. No fields are held, so calls are independent and may come in any order.
 */
package cn.miritor.cheduidingding.dispatch.model;

import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.app.CDXMAPPApplication;
import cn.miritor.cheduidingding.dispatch.bean.SendOrderResultBean;
import cn.miritor.cheduidingding.dispatch.bean.TaskOrderInfoBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class SendOrMotifyModelImpl implements ISendOrMotifyModel {

    @Override
    public Observable<SendOrderResultBean> sendOrMotify(HashMap<String, Object> params) {
        RetrofitClient retrofitClient = new RetrofitClient(
                CDXMAPPApplication.getAppContext(), "http://api.dispatch-service.example/", false);
        Api_XCMS Api = retrofitClient.create(Api_XCMS.class);
        // Unlike the other three methods, this one forwards a map with Object values, so
        // non-string entries reach sendOrMotifyOrder as given.
        return Api.sendOrMotifyOrder(params)
                .map(new Function<SendOrderResultBean, SendOrderResultBean>() {
                    @Override
                    public SendOrderResultBean apply(SendOrderResultBean sendOrderResultBean) throws Exception {
                        return sendOrderResultBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<TaskOrderInfoBean> loadOrderInfo(HashMap<String, String> params) {
        RetrofitClient retrofitClient = new RetrofitClient(
                CDXMAPPApplication.getAppContext(), "http://api.dispatch-service.example/", false);
        Api_XCMS Api = retrofitClient.create(Api_XCMS.class);
        // Returns the order detail as a TaskOrderInfoBean, which the map leaves unchanged.
        return Api.loadOrderInfo(params)
                .map(new Function<TaskOrderInfoBean, TaskOrderInfoBean>() {
                    @Override
                    public TaskOrderInfoBean apply(TaskOrderInfoBean taskOrderInfoBean) throws Exception {
                        return taskOrderInfoBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<BaseResult> delOrder(HashMap<String, String> params) {
        RetrofitClient retrofitClient = new RetrofitClient(
                CDXMAPPApplication.getAppContext(), "http://api.dispatch-service.example/", false);
        Api_XCMS Api = retrofitClient.create(Api_XCMS.class);
        // Delete and finish both yield a plain BaseResult rather than a dedicated bean, and the
        // map passes it through as received.
        return Api.delOrder(params)
                .map(new Function<BaseResult, BaseResult>() {
                    @Override
                    public BaseResult apply(BaseResult baseResult) throws Exception {
                        return baseResult;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<BaseResult> finishTask(HashMap<String, String> params) {
        RetrofitClient retrofitClient = new RetrofitClient(
                CDXMAPPApplication.getAppContext(), "http://api.dispatch-service.example/", false);
        Api_XCMS Api = retrofitClient.create(Api_XCMS.class);
        // Same steps as delOrder, but against finishTask. Only the endpoint method differs, so any
        // change to client setup has to be made in all four methods.
        return Api.finishTask(params)
                .map(new Function<BaseResult, BaseResult>() {
                    @Override
                    public BaseResult apply(BaseResult baseResult) throws Exception {
                        return baseResult;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }

}
