/*
 * Fetches a BankCardListBean by creating a RetrofitClient per call and passing the token to
 * ApiService.getBankCard. The result is returned through an identity map and
 * RetrofitClient.schedulersTransformer.
 */
package cn.pelveno.baocar.wallet.model.impl;

import cn.pelveno.baocar.api.ApiService;
import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.bean.BankCardListBean;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.wallet.model.ManagerBankModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class ManagerBankModelImpl implements ManagerBankModel {
    @Override
    public Observable<BankCardListBean> loadWithDrawList(String token) {
        RetrofitClient retrofitClient = new RetrofitClient(AppApplication.getContext(),
                "https://api.fleet-service.example/", false);
        ApiService apiService = retrofitClient.create(ApiService.class);
        // WithdrawBeanModelImpl.loadWithDrawList runs these same steps with the same getBankCard
        // call.
        Observable<BankCardListBean> observable = apiService.getBankCard(token);
        // Identity map: the bean reaches subscribers as ApiService emitted it.
        return observable.map(new Function<BankCardListBean, BankCardListBean>() {
            @Override
            public BankCardListBean apply(BankCardListBean bankCardListBean) throws Exception {
                return bankCardListBean;
            }
        }).compose(RetrofitClient.schedulersTransformer);
    }
}
