/*
 * Loads one page of withdrawal records. A RetrofitClient built per call creates an ApiService, and
 * getWithdrawRecodeListBean receives the token and the page string. The Observable is returned
 * after an identity map and RetrofitClient.schedulersTransformer.
 */
package cn.pelveno.baocar.wallet.model.impl;

import cn.pelveno.baocar.api.ApiService;
import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.bean.WithdrawalsRecodeBean;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.wallet.model.WithdrawRecodeBeanModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class WithdrawRecodeModelImpl implements WithdrawRecodeBeanModel {
    @Override
    public Observable<WithdrawalsRecodeBean> loadWithdrawList(String token, String page) {

        // The client is constructed with the application context and false, not through
        // getInstance.
        RetrofitClient retrofitClient = new RetrofitClient(AppApplication.getContext(),
                "https://api.fleet-service.example/", false);
        ApiService apiService = retrofitClient.create(ApiService.class);
        // page stays a string and is forwarded without parsing, so this class neither checks nor
        // bounds it.
        Observable<WithdrawalsRecodeBean> observable = apiService.getWithdrawRecodeListBean(token, page);
        // apply returns the WithdrawalsRecodeBean it receives, unchanged.
        return observable.map(new Function<WithdrawalsRecodeBean, WithdrawalsRecodeBean>() {
            @Override
            public WithdrawalsRecodeBean apply(WithdrawalsRecodeBean withdrawalsRecodeBean) throws Exception {
                return withdrawalsRecodeBean;
            }
        }).compose(RetrofitClient.schedulersTransformer);

    }
}
