/*
 * Backs the withdrawal calls with three independent ApiService requests: getBankCard for the card
 * list, getLoginCode for a LoginCode, and sendWithDrawRequest for the withdrawal itself. The first
 * builds its own RetrofitClient with the application context and false, while the other two use
 * RetrofitClient.getInstance with the app context. Every result goes through a map and then
 * RetrofitClient.schedulersTransformer. Only the code request's map does more than return its
 * input, because it logs the response first.
 */
package cn.pelveno.baocar.wallet.model.impl;

import android.util.Log;

import cn.pelveno.baocar.api.ApiService;
import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.bean.BankCardListBean;
import cn.pelveno.baocar.bean.LoginCode;
import cn.pelveno.baocar.bean.WithdrawRequestBean;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.wallet.model.WithdrawBeanModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class WithdrawBeanModelImpl implements WithdrawBeanModel {
    @Override
    public Observable<BankCardListBean> loadWithDrawList(String token) {
        // This runs the same steps as ManagerBankModelImpl.loadWithDrawList, including the
        // getBankCard call.
        RetrofitClient retrofitClient = new RetrofitClient(AppApplication.getContext(),
                "https://api.fleet-service.example/", false);
        ApiService apiService = retrofitClient.create(ApiService.class);
        Observable<BankCardListBean> observable = apiService.getBankCard(token);
        return observable.map(new Function<BankCardListBean, BankCardListBean>() {
            @Override
            public BankCardListBean apply(BankCardListBean bankCardListBean) throws Exception {
                return bankCardListBean;
            }
        }).compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<LoginCode> getWithDrawCode(String token, HashMap<String, String> map) {
        RetrofitClient retrofitClient = RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleet-service.example/");
        ApiService apiService = retrofitClient.create(ApiService.class);
        // BindPhoneModelImpl uses getLoginCode for its verification code too, and only the logging
        // step here differs.
        Observable<LoginCode> observable = apiService.getLoginCode(token, map);
        return observable.map(new Function<LoginCode, LoginCode>() {
            @Override
            public LoginCode apply(LoginCode code) throws Exception {
                // RxJava 2 never passes null to map, so code.toString() always runs on a real
                // LoginCode, and its text goes to the info log under the tag aaaa.
                Log.i("aaaa",code.toString());
                return code;
            }
        }).compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<WithdrawRequestBean> sendWithDrawRequest(String token, String bankId, String money, String code) {
        RetrofitClient retrofitClient = RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleet-service.example/");
        ApiService apiService = retrofitClient.create(ApiService.class);
        // The request map is built here from the three strings, so callers never handle key names.
        // For example, bankId 7, money 50.00 and code 1234 give user_bank_id=7, money=50.00 and
        // code=1234.
        HashMap<String, String> map = new HashMap<>();
        map.put("user_bank_id", bankId);
        map.put("money", money);
        map.put("code", code);
        Observable<WithdrawRequestBean> observable = apiService.sendWithDrawRequest(token, map);
        // The identity map leaves the WithdrawRequestBean untouched before the shared transformer
        // runs.
        return observable.map(new Function<WithdrawRequestBean, WithdrawRequestBean>() {
            @Override
            public WithdrawRequestBean apply(WithdrawRequestBean withdrawRequestBean) throws Exception {
                return withdrawRequestBean;
            }
        }).compose(RetrofitClient.schedulersTransformer);
    }
}
