/*
 * Turns login screen actions into model requests and hands each result back to the login activity.
 * Each method packs its arguments into a HashMap of request parameters, subscribes to the
 * Observable that LoginBeanModelImpl returns, and forwards each emitted value to a matching return
 * method on the activity. The activity is fixed at construction and shared by all three requests,
 * and every call starts its own subscription.
 */
package cn.pelveno.baocar.login.presenter.impl;

import android.util.Log;

import cn.pelveno.baocar.bean.LoginBean;
import cn.pelveno.baocar.bean.LoginCode;
import cn.pelveno.baocar.bean.rongim.RongIMTokenBean;
import cn.pelveno.baocar.login.model.impl.LoginBeanModelImpl;
import cn.pelveno.baocar.login.presenter.LoginPresenter;
import cn.pelveno.baocar.ui.LoginActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class LoginPresenterImpl implements LoginPresenter{
    private LoginBeanModelImpl loginBeanModel ;
    /**
     * Receives every callback, so it must stay valid for as long as a request can still finish.
     */
    private LoginActivity loginAcitvity;
    public LoginPresenterImpl(LoginActivity loginAcitvity) {
        this.loginAcitvity = loginAcitvity;
        loginBeanModel = new LoginBeanModelImpl() ;
    }
    @Override
    public void login(String token, String mobile, String code,String jpush_id) {//登录
        // The keys mobile, code and jpush_id are the parameter names the sign-in request is built
        // from.
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile",mobile);
        map.put("code",code);
        map.put("jpush_id",jpush_id);
        loginBeanModel.loadLoginBeanList(token,map).subscribe(new Observer<LoginBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(LoginBean loginBeanList) {
                loginAcitvity.returnLoginBeanList(loginBeanList);
            }

            @Override
            public void onError(Throwable throwable) {
                // The loading indicator is turned off here and in onComplete, so it goes away
                // however the stream ends.
                loginAcitvity.toggleShowLoading(false,"");
                // String.valueOf turns a null message into the text "null" rather than passing
                // null on.
                loginAcitvity.showError(String.valueOf(throwable.getMessage()));
            }

            @Override
            public void onComplete() {
                loginAcitvity.toggleShowLoading(false,"");
            }
        });
    }


    @Override
    public void requestLoginCode(String token, String type, String mobile) {
        // The code request sends type and mobile; unlike login, neither of its callbacks touches
        // the loading indicator.
        HashMap<String, String> map = new HashMap<>();
        map.put("type",type);
        map.put("mobile",mobile);
        loginBeanModel.getLoginCode(token,map).subscribe(new Observer<LoginCode>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(LoginCode loginCode) {
                loginAcitvity.returnLoginCode(loginCode);
            }

            @Override
            public void onError(Throwable throwable) {
                loginAcitvity.showError(String.valueOf(throwable.getMessage()));
            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public void loadRongIMToken(String token) {
        loginBeanModel.loadRongIMBean(token).subscribe(new Observer<RongIMTokenBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(RongIMTokenBean bean) {
                loginAcitvity.returnRongIMToken(bean);
            }

            @Override
            public void onError(Throwable throwable) {
                // A failed token fetch is only logged, so the activity gets no callback and the
                // user sees no message.
                Log.e("tag", "loadRongIMToken failed", throwable);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
