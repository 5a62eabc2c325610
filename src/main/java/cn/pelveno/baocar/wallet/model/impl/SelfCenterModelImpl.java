/*
 * Fetches the self-center info for a token. A RetrofitClient from getInstance yields an
 * ApiService, and its getSelfCenterInfo Observable is returned after an identity map and
 * RetrofitClient.schedulersTransformer.
 */
package cn.pelveno.baocar.wallet.model.impl;

import cn.pelveno.baocar.api.ApiService;
import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.bean.SelfCenterBean;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.wallet.model.ISelfCenterModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class SelfCenterModelImpl implements ISelfCenterModel {
    @Override
    public Observable<SelfCenterBean> getSelfCenterInfo(String token) {
        // This uses getAppContext and getInstance, unlike the per-call constructor that several
        // sibling models use.
        RetrofitClient retrofitClient = RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleet-service.example/");
        ApiService apiService = retrofitClient.create(ApiService.class);
        Observable<SelfCenterBean> observable = apiService.getSelfCenterInfo(token);
        // apply hands back the same SelfCenterBean it receives.
        return observable.map(new Function<SelfCenterBean, SelfCenterBean>() {
            @Override
            public SelfCenterBean apply(SelfCenterBean info) throws Exception {
                return info;
            }
        }).compose(RetrofitClient.schedulersTransformer);
    }


}
