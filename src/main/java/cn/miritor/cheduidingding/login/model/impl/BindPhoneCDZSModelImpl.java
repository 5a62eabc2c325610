/*
 * Implements the phone-binding contract over ApiService. Each call builds a new RetrofitClient
 * from AppApplication.getContext() with a false third argument and invokes the endpoint with the
 * caller's action and parameters. The bean then passes through an identity map and
 * RetrofitClient.schedulersTransformer.
 */
package cn.miritor.cheduidingding.login.model.impl;

import cn.pelveno.baocar.api.ApiService;
import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.bean.LoginCode;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.miritor.cheduidingding.login.model.IBindPhoneCDZSModel;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class BindPhoneCDZSModelImpl implements IBindPhoneCDZSModel{
    @Override
    public Observable<LoginCode> loadVerPhoneCode(String action, HashMap<String, String> params) {
        RetrofitClient retrofitClient = new RetrofitClient(AppApplication.getContext(), "http://api.fleet-dispatch.example/", false);
        return retrofitClient.create(ApiService.class)
                .getLoginCode(action,params)
                .map(new Function<LoginCode, LoginCode>(){
                    @Override
                    public LoginCode apply(@NonNull LoginCode listBean) throws Exception {
                        return listBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<BaseResult> loadBindPhone(String action, HashMap<String, String> params) {
        RetrofitClient retrofitClient = new RetrofitClient(AppApplication.getContext(), "http://api.fleet-dispatch.example/", false);
        return retrofitClient.create(ApiService.class)
                .bindPhoneNum(action,params)
                .map(new Function<BaseResult, BaseResult>(){
                    @Override
                    public BaseResult apply(@NonNull BaseResult result) throws Exception {
                        return result;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }
}
