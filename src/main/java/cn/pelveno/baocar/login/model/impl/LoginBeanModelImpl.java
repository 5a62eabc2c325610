/*
 * Implements the login model with four independent requests that share one pattern. Each fetches
 * the RetrofitClient instance for the application context and base address, creates the ApiService
 * and calls one endpoint. It then passes the result through a map step and applies
 * RetrofitClient.schedulersTransformer. The token and map are forwarded unchanged, so their
 * content is entirely the caller's. loadRongIMBean builds the same chain as the home model's
 * method of that name, both calling getRongIMToken.
 */
package cn.pelveno.baocar.login.model.impl;

import android.util.Log;

import cn.pelveno.baocar.api.ApiService;
import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.bean.JPushBean;
import cn.pelveno.baocar.bean.LoginBean;
import cn.pelveno.baocar.bean.LoginCode;
import cn.pelveno.baocar.bean.rongim.RongIMTokenBean;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.login.model.LoginBeanModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class LoginBeanModelImpl implements LoginBeanModel {
    @Override
    public Observable<LoginBean> loadLoginBeanList(String token, HashMap<String, String> map) {
        return RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet.example/")
                .create(ApiService.class)
                .getLoginBean(token,map)
                .map(new Function<LoginBean, LoginBean>() {
                    @Override
                    public LoginBean apply(LoginBean loginBean) throws Exception {
                        // Logs the login response via toString and returns the same instance, so
                        // subscribers receive it unchanged.
                        Log.i("aaaa", loginBean.toString());
                        return loginBean;
                    }
                })
                //compose简化线程
                .compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<LoginCode> getLoginCode(String token, HashMap<String,String> map) {
        return RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet.example/")
                .create(ApiService.class)
                .getLoginCode(token,map)
                .map(new Function<LoginCode, LoginCode>() {
                    @Override
                    public LoginCode apply(LoginCode code) throws Exception {
                        // Only the login and login-code responses are logged; the two later map
                        // steps pass their beans through silently.
                        Log.i("aaaa", code.toString());
                        return code;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<RongIMTokenBean> loadRongIMBean(String token) {
        return RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet.example/")
                .create(ApiService.class)
                .getRongIMToken(token)
                .map(new Function<RongIMTokenBean, RongIMTokenBean>() {
                    @Override
                    public RongIMTokenBean apply(RongIMTokenBean tokenBean) throws Exception {
                        return tokenBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<JPushBean> loadJpushIdBean(String token, HashMap<String, String> map) {
        return RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet.example/")
                .create(ApiService.class)
                .updateJPushId(token,map)
                .map(new Function<JPushBean, JPushBean>() {
                    @Override
                    public JPushBean apply(JPushBean jPushBean) throws Exception {
                        return jPushBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }


}
