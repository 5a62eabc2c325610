/*
 * Implements the bank-card calls by creating an ApiService for each request and forwarding the
 * token, plus the map when a card is added, to the matching ApiService method. Both methods get
 * their client from RetrofitClient.getInstance with the app context rather than constructing one.
 * Both then compose RetrofitClient.schedulersTransformer onto the returned Observable.
 */
package cn.pelveno.baocar.wallet.model.impl;

import cn.pelveno.baocar.api.ApiService;
import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.bean.AddBankBean;
import cn.pelveno.baocar.bean.SearchBankListBean;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.wallet.model.AddBankBeanModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class AddCardBeanModelImpl implements AddBankBeanModel {
    @Override
    public Observable<SearchBankListBean> loadBankCardList(String token) {
        // Each call asks getInstance for a client and creates a new ApiService from it, and the
        // class keeps no fields, so it holds no state between calls.
        RetrofitClient retrofitClient = RetrofitClient.getInstance(AppApplication.getAppContext(),
                "https://api.fleet-service.example/");
        ApiService apiService = retrofitClient.create(ApiService.class);
        Observable<SearchBankListBean> observable = apiService.getBankList(token);
        // The map returns each SearchBankListBean unchanged, so subscribers see exactly what
        // ApiService emitted, and the shared transformer is applied last.
        return observable.map(new Function<SearchBankListBean, SearchBankListBean>() {
            @Override
            public SearchBankListBean apply(SearchBankListBean searchBankListBean) throws Exception {
                return searchBankListBean;
            }
        }).compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<AddBankBean> addBankCard(String token, HashMap<String, String> map) {
        RetrofitClient retrofitClient = RetrofitClient.getInstance(AppApplication.getAppContext(),
                "https://api.fleet-service.example/");
        ApiService apiService = retrofitClient.create(ApiService.class);
        // The caller's map goes to addBank as given, and this method neither copies it nor checks
        // its entries.
        Observable<AddBankBean> observable = apiService.addBank(token,map);
        return observable.map(new Function<AddBankBean, AddBankBean>() {
            @Override
            public AddBankBean apply(AddBankBean bean) throws Exception {
                return bean;
            }
        }).compose(RetrofitClient.schedulersTransformer);
    }

}
