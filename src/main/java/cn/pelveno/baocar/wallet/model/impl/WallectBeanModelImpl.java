/*
 * Loads the wallet list. A new RetrofitClient per call creates an ApiService, whose
 * getWallectListBean receives the token and the caller's map. The resulting Observable is returned
 * after an identity map and the shared schedulersTransformer.
 */
package cn.pelveno.baocar.wallet.model.impl;

import cn.pelveno.baocar.api.ApiService;
import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.bean.WalletListBean;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.wallet.model.WalletBeanModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class WallectBeanModelImpl implements WalletBeanModel {
    @Override
    public Observable<WalletListBean> loadWalletBeanList(String token, HashMap<String, String> map) {
        // A fresh client is built each time, with the application context and false.
        RetrofitClient retrofitClient = new RetrofitClient(AppApplication.getContext(),
                "https://api.fleet-service.example/", false);
        ApiService apiService = retrofitClient.create(ApiService.class);
        // The map is passed straight through, so every request field must already be in it when
        // this method is called.
        Observable<WalletListBean> observable = apiService.getWallectListBean(token, map);
        return observable.map(new Function<WalletListBean, WalletListBean>() {
            @Override
            public WalletListBean apply(WalletListBean walletListBean) throws Exception {
                return walletListBean;
            }
        }).compose(RetrofitClient.schedulersTransformer);
    }
}
