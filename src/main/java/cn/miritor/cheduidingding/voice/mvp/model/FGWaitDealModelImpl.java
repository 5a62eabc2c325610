package cn.miritor.cheduidingding.voice.mvp.model;

import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.app.CDXMAPPApplication;
import cn.miritor.cheduidingding.voice.bean.WaitDealBean;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * Serves the list, delete and modify requests for pending items. Each method builds its own
 * RetrofitClient from the CDXMAPPApplication context, creates Api_XCMS, passes the response
 * through an identity mapper, and composes the shared schedulers transformer. Errors pass through
 * unchanged to the subscriber. Modify posts to the same uploadWaitDealTransation endpoint that the
 * add path uses.
 */
public class FGWaitDealModelImpl implements IFGWaitDealModel {
    @Override
    public Observable<WaitDealBean> getWaitDealList(HashMap<String, String> map) {
        RetrofitClient retrofitClient = new RetrofitClient(CDXMAPPApplication.getAppContext(), "http://api.fleetapp.example/", false);
        Api_XCMS api_SBTX = retrofitClient.create(Api_XCMS.class);
        return api_SBTX.getWaitDealList(map).map(this::apply).
                compose(RetrofitClient.schedulersTransformer);
    }

    /**
     * Identity mapper for the list response; it changes nothing in the emitted WaitDealBean.
     */
    private WaitDealBean apply(WaitDealBean baseResult) throws Exception {
        return baseResult;
    }

    @Override
    public Observable<BaseResult> deleteWaitDeal(HashMap<String, String> map) {
        RetrofitClient retrofitClient = new RetrofitClient(CDXMAPPApplication.getAppContext(), "http://api.fleetapp.example/", false);
        Api_XCMS api_SBTX = retrofitClient.create(Api_XCMS.class);
        return api_SBTX.deleteWaitDeal(map).map(this::apply1)
                .compose(RetrofitClient.schedulersTransformer);
    }

    /**
     * Identity mapper shared by delete and modify; it returns the BaseResult as received.
     */
    private BaseResult apply1(BaseResult baseResult) throws Exception {
        return baseResult;
    }

    @Override
    public Observable<BaseResult> motifyWaitDeal(HashMap<String, Object> map) {
        RetrofitClient retrofitClient = new RetrofitClient(CDXMAPPApplication.getAppContext(), "http://api.fleetapp.example/", false);
        Api_XCMS api_SBTX = retrofitClient.create(Api_XCMS.class);
        // Modify uses the same upload endpoint as creating an item, so the contents of the map
        // alone decide the server-side action.
        return api_SBTX.uploadWaitDealTransation(map).map(this::apply1)
                .compose(RetrofitClient.schedulersTransformer);
    }
}
