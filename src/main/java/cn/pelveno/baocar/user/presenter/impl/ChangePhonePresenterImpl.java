/*
 * Runs the two calls of the old-number check: requestModifyCode asks for a code, and
 * changePhoneNumber checks the number and the code. Each puts its parameters in a form map and
 * hands the call to subscribe. subscribe applies RetrofitClient.schedulersTransformer and, by its
 * flag, sends the response to returnLoginCode or isConfirmSuccess on mView from the base
 * presenter. Any error goes to showError.
 */
package cn.pelveno.baocar.user.presenter.impl;

import cn.pelveno.baocar.api.ApiService;
import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.base.BasePresenterImpl;
import cn.pelveno.baocar.bean.LoginCode;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.user.view.ChangePhoneView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * 更换手机号的第一步：给旧手机号发验证码（type modify），再校验旧手机号和验证码
 */
public class ChangePhonePresenterImpl extends BasePresenterImpl<ChangePhoneView> {

    private ApiService apiService() {
        // A fresh ApiService against the fixed base url is made for each request.
        return RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet.example/").create(ApiService.class);
    }

    /**
     * 验证码获取
     */
    public void requestModifyCode(String action, String type, String mobile) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("mobile", mobile);
        subscribe(apiService().getLoginCode(action, map), false);
    }

    /**
     * 校验旧手机号的验证码
     */
    public void changePhoneNumber(String action, String mobile, String code) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        // With confirm true the response goes to isConfirmSuccess, and subscribe does not use its
        // boolean result.
        subscribe(apiService().checkOldPhone(action, map), true);
    }

    private void subscribe(Observable<LoginCode> observable, final boolean confirm) {
        observable.compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<LoginCode>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LoginCode loginCode) {
                        if (confirm) {
                            mView.isConfirmSuccess(loginCode);
                        } else {
                            mView.returnLoginCode(loginCode);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf turns a null message into the text "null" rather than
                        // passing null to the view.
                        mView.showError(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
