/*
 * Loads the identity bean by creating a RetrofitClient per call and passing the token to
 * ApiService.loadIdentityBean. The resulting Observable is returned after an identity map and the
 * shared schedulersTransformer.
 */
package cn.pelveno.baocar.wallet.model.impl;

import cn.pelveno.baocar.api.ApiService;
import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.bean.IdentityAutherBean;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.wallet.model.IIdentityAuthModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class IdentityModelImpl implements IIdentityAuthModel {
    @Override
    public Observable<IdentityAutherBean> loadIdentityBean(String token) {
        // The client is built new each call, with the application context and false rather than
        // through getInstance.
        RetrofitClient retrofitClient = new RetrofitClient(AppApplication.getContext(), "https://api.fleet-service.example/", false);
        ApiService apiService = retrofitClient.create(ApiService.class);
        Observable<IdentityAutherBean> observable = apiService.loadIdentityBean(token);
        // The map forwards each IdentityAutherBean unchanged before the transformer is composed.
        return observable.map(new Function<IdentityAutherBean, IdentityAutherBean>() {
            @Override
            public IdentityAutherBean apply(IdentityAutherBean autherBean) throws Exception {
                return autherBean;
            }
        }).compose(RetrofitClient.schedulersTransformer);
    }
}
