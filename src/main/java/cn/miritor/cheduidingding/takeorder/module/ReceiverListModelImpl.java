/*
 * Fetches and changes take-order data over HTTP. Each of the four methods builds a RetrofitClient
 * with the application context, creates the Api_XCMS service and calls the matching endpoint with
 * the caller's parameter map. The response goes through a map that returns it unchanged and then
 * through RetrofitClient.schedulersTransformer, and callers get the result as an Observable to
 * subscribe to. No state is kept between calls.
 */
package cn.miritor.cheduidingding.takeorder.module;

import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.app.CDXMAPPApplication;
import cn.miritor.cheduidingding.car.bean.CarIdelTimeListBean;
import cn.miritor.cheduidingding.takeorder.bean.ReceiverOrderListBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class ReceiverListModelImpl implements IReceiverListModel {
    @Override
    public Observable<ReceiverOrderListBean> getReceiverList(HashMap<String, String> params) {
        // A fresh client and service proxy are created on every call, so nothing is shared between
        // requests.
        return new RetrofitClient(CDXMAPPApplication.getAppContext(), "http://api.fleet.example/", false)
                .create(Api_XCMS.class)
                .getReceiverOrderList(params)
                .map(new Function<ReceiverOrderListBean, ReceiverOrderListBean>() {
                    @Override
                    public ReceiverOrderListBean apply(ReceiverOrderListBean receiverOrderListBean) throws Exception {
                        return receiverOrderListBean;
                    }
                }).compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<BaseResult> refuseReceiverOrder(HashMap<String, String> params) {
        // Sends the refusal parameters and yields the server's BaseResult as received.
        return new RetrofitClient(CDXMAPPApplication.getAppContext(), "http://api.fleet.example/", false)
                .create(Api_XCMS.class)
                .refuseReceiverOrder(params)
                .map(new Function<BaseResult, BaseResult>() {
                    @Override
                    public BaseResult apply(BaseResult baseResult) throws Exception {
                        return baseResult;
                    }
                }).compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<CarIdelTimeListBean> smartSchedule(HashMap<String, String> params) {
        // Calls the scheduling endpoint and yields the CarIdelTimeListBean as received.
        return new RetrofitClient(CDXMAPPApplication.getAppContext(), "http://api.fleet.example/", false)
                .create(Api_XCMS.class)
                .smartSchedule(params)
                .map(new Function<CarIdelTimeListBean, CarIdelTimeListBean>() {
                    @Override
                    public CarIdelTimeListBean apply(CarIdelTimeListBean carIdelTimeListBean) throws Exception {
                        return carIdelTimeListBean;
                    }
                }).compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<BaseResult> deleteTakeOrder(HashMap<String, String> params) {
        // Follows the same pattern as the other calls, against the delete endpoint.
        return new RetrofitClient(CDXMAPPApplication.getAppContext(), "http://api.fleet.example/", false)
                .create(Api_XCMS.class)
                .deleteTakeOrder(params)
                .map(new Function<BaseResult, BaseResult>() {
                    @Override
                    public BaseResult apply(BaseResult baseResult) throws Exception {
                        return baseResult;
                    }
                }).compose(RetrofitClient.schedulersTransformer);
    }
}
