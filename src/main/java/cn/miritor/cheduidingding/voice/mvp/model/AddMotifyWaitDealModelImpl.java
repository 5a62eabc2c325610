/*
 * Provides the add/modify and detail requests for a pending item through Retrofit. Each call
 * builds a new RetrofitClient on the same base URL, creates the Api_XCMS service, passes the
 * response through an identity map, and applies the shared schedulers transformer. getAddMotify
 * takes its context from CDXMAPPApplication, while getWaitDealDetail takes it from AppApplication.
 */
package cn.miritor.cheduidingding.voice.mvp.model;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.app.CDXMAPPApplication;
import cn.miritor.cheduidingding.voice.bean.WaitDealDetailBean;

import io.reactivex.Observable;

import java.util.HashMap;

public class AddMotifyWaitDealModelImpl implements IAddWaitDealModel {
    @Override
    public Observable<BaseResult> getAddMotify(HashMap<String, Object> map) {
        // A new client is built on every call, so no Retrofit state is shared between requests.
        RetrofitClient client = new RetrofitClient(CDXMAPPApplication.getAppContext(), "http://api.fleetapp.example/", false);
        return client.create(Api_XCMS.class).uploadWaitDealTransation(map).map(this::apply)
                .compose(RetrofitClient.schedulersTransformer);
    }

    /**
     * Returns its argument unchanged; the map step does not alter the emitted result.
     */
    private BaseResult apply(BaseResult baseResult) throws Exception {
        return baseResult;
    }

    @Override
    public Observable<WaitDealDetailBean> getWaitDealDetail(HashMap<String, Integer> map) {
        RetrofitClient retrofitClient = new RetrofitClient(AppApplication.getContext(), "http://api.fleetapp.example/", false);
        return retrofitClient.create(Api_XCMS.class).getWaitDealDetail(map)
                .map((app) -> {
                    return app;
                }).compose(RetrofitClient.schedulersTransformer);
    }
}
