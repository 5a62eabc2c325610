/*
 * Implements the login contract. Login and SMS code requests go to Api_XCMS and the RongIM token
 * request goes to ApiService, all through RetrofitClient.getInstance with the application context.
 * Each response passes through a map step and then RetrofitClient.schedulersTransformer. The login
 * and code steps also write the bean's toString to the Android log under the tag "aaaa" before
 * returning the bean unchanged.
 */
package cn.miritor.cheduidingding.login.model.impl;

import android.util.Log;

import cn.pelveno.baocar.api.ApiService;
import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.bean.LoginBean;
import cn.pelveno.baocar.bean.LoginCode;
import cn.pelveno.baocar.bean.rongim.RongIMTokenBean;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.login.model.LoginBeanModel;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.HashMap;

/**
 * 功能：登录及获取短信验证码
 */

public class LoginBeanModelImpl implements LoginBeanModel {

    @Override
    public Observable<LoginBean> loadLoginBeanList(HashMap<String, String> params) {
        return RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-dispatch.example/")
                .create(Api_XCMS.class)
                .getLoginBean(params)
                .map(new Function<LoginBean, LoginBean>() {
                    @Override
                    public LoginBean apply(@NonNull LoginBean bean) throws Exception {
                        // Logs at info level every time a response is emitted; the bean itself is
                        // returned untouched.
                        Log.i("aaaa",bean.toString());
                        return bean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<LoginCode> getLoginCode(HashMap<String, String> params) {
        // Calls the single-argument Api_XCMS.getLoginCode, which is separate from the ApiService
        // variant used for phone binding.
        return RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-dispatch.example/")
                .create(Api_XCMS.class)
                .getLoginCode(params)
                .map(new Function<LoginCode, LoginCode>() {
                    @Override
                    public LoginCode apply(@NonNull LoginCode bean) throws Exception {
                        Log.i("aaaa",bean.toString());
                        return bean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<RongIMTokenBean> loadRongIMBean(String action) {
        // The token request is keyed only by the action name; no parameter map is sent, and the
        // bean is not logged.
        return RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-dispatch.example/")
                .create(ApiService.class)
                .getRongIMToken(action)
                .map(new Function<RongIMTokenBean, RongIMTokenBean>() {
                    @Override
                    public RongIMTokenBean apply(@io.reactivex.annotations.NonNull RongIMTokenBean bean) throws Exception {
                        return bean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);

    }


}
