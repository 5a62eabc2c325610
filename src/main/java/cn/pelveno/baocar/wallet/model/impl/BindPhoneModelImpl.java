/*
 * Implements the phone-binding calls. Each method builds its own RetrofitClient with the
 * application context and false, creates an ApiService, and passes the token and the caller's map
 * to getLoginCode or bindPhoneNum. It then returns that Observable after an identity map and
 * RetrofitClient.schedulersTransformer. The two methods share no state, so this class puts no
 * order on calling them.
 */
package cn.pelveno.baocar.wallet.model.impl;

import cn.pelveno.baocar.api.ApiService;
import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.bean.LoginCode;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.wallet.model.IBindPhoneModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class BindPhoneModelImpl implements IBindPhoneModel {
    @Override
    public Observable<LoginCode> loadVerPhoneCode(String token, HashMap<String, String> map) {
        // A new client is constructed on every call here, unlike the getInstance path that other
        // models in this package use.
        RetrofitClient retrofitClient = new RetrofitClient(AppApplication.getContext(),
                "https://api.fleet-service.example/", false);
        ApiService apiService = retrofitClient.create(ApiService.class);
        Observable<LoginCode> observable = apiService.getLoginCode(token, map);
        // apply returns its argument, so each LoginCode reaches subscribers exactly as ApiService
        // emitted it.
        return observable.map(new Function<LoginCode, LoginCode>() {
            @Override
            public LoginCode apply(LoginCode loginCode) throws Exception {
                return loginCode;
            }
        }).compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<BaseResult> loadBindPhone(String token, HashMap<String, String> map) {
        RetrofitClient retrofitClient = new RetrofitClient(AppApplication.getContext(),
                "https://api.fleet-service.example/", false);
        ApiService apiService = retrofitClient.create(ApiService.class);
        // This follows the same steps as the code request, and the map goes to bindPhoneNum
        // unchanged.
        Observable<BaseResult> observable = apiService.bindPhoneNum(token, map);
        return observable.map(new Function<BaseResult, BaseResult>() {
            @Override
            public BaseResult apply(BaseResult result) throws Exception {
                return result;
            }
        }).compose(RetrofitClient.schedulersTransformer);
    }
}
