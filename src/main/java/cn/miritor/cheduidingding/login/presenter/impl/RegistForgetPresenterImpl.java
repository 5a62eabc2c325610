/*
 * Serves RegistForgetLoginActivity with five requests through a RegisterForgetModelImpl: login,
 * login-code request, IM token fetch, registration and password change. login and requestLoginCode
 * build their request maps from separate arguments, while register and motifyPwd forward a map the
 * caller built. Every request except the token fetch opens a loading dialog first;
 * requestLoginCode, register and motifyPwd close it on both value and error, and login closes it
 * only on error, through the activity. Errors reach the user as a toast, except in login, which
 * passes the message to showError, and the token fetch, which only logs.
 */
package cn.miritor.cheduidingding.login.presenter.impl;

import android.util.Log;

import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.bean.LoginBean;
import cn.pelveno.baocar.bean.LoginCode;
import cn.pelveno.baocar.bean.rongim.RongIMTokenBean;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.miritor.cheduidingding.login.model.impl.RegisterForgetModelImpl;
import cn.miritor.cheduidingding.login.presenter.IRegistForgetPresenter;
import cn.miritor.cheduidingding.login.ui.RegistForgetLoginActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class RegistForgetPresenterImpl implements IRegistForgetPresenter {

    private RegistForgetLoginActivity registForgetLoginActivity;
    private RegisterForgetModelImpl registerForgetModel;

    public RegistForgetPresenterImpl(RegistForgetLoginActivity registForgetLoginActivity) {
        this.registForgetLoginActivity = registForgetLoginActivity;
        registerForgetModel = new RegisterForgetModelImpl();
    }

    @Override
    public void login(String mobile, String code, String jpush_id) {
        // onNext leaves this dialog open, so it is still showing when returnLoginBeanList runs.
        LoadingDialog.showDialogForLoading(registForgetLoginActivity, "登录中...", true);
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        // Request fields are mobile, code and jpush_id, taken as given from the arguments.
        map.put("jpush_id", jpush_id);
        registerForgetModel.loadLoginBeanList(map)
                .subscribe(new Observer<LoginBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LoginBean value) {

                        registForgetLoginActivity.returnLoginBeanList(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Closes the dialog through the activity first, then reports the error
                        // message.
                        registForgetLoginActivity.hideLoading();
                        // String.valueOf turns a missing message into text: an exception whose
                        // getMessage() returns null is shown as the string null rather than
                        // failing.
                        registForgetLoginActivity.showError(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void requestLoginCode(String type, String phone) {
        LoadingDialog.showDialogForLoading(registForgetLoginActivity, "请求中...", true);
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("mobile", phone);
        // Map carries type and mobile; the result is handed back after the dialog is closed.
        registerForgetModel.getLoginCode(map)
                .subscribe(new Observer<LoginCode>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LoginCode value) {
                        LoadingDialog.cancelDialogForLoading();
                        registForgetLoginActivity.returnLoginCode(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.showMessageShort(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadRongIMToken(String userId) {
        // No loading dialog here; userId is forwarded unchanged.
        registerForgetModel.loadRongIMBean(userId)
                .subscribe(new Observer<RongIMTokenBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RongIMTokenBean value) {
                        registForgetLoginActivity.returnRongIMToken(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, so returnRongIMToken is never called on this
                        // path.
                        Log.e("tag", "loadRongIMToken failed", e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void register(HashMap<String, String> map) {
        LoadingDialog.showDialogForLoading(registForgetLoginActivity, "请求中...", true);
        // The caller's map goes to the model as is; this method adds no fields.
        registerForgetModel.register(map)
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult value) {
                        // Each terminal path closes the dialog before anything else, so the
                        // activity never receives a result with the dialog still up.
                        LoadingDialog.cancelDialogForLoading();
                        registForgetLoginActivity.returnRegisterBean(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.cancelDialogForLoading();
                        // Errors use a toast of toString rather than showError as login does.
                        ToastUtils.showMessageShort(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void motifyPwd(HashMap<String, String> map) {
        LoadingDialog.showDialogForLoading(registForgetLoginActivity, "请求中...", true);
        // Same flow as register, ending in returnMotifyBean on success.
        registerForgetModel.motifyPwd(map)
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult value) {
                        LoadingDialog.cancelDialogForLoading();
                        registForgetLoginActivity.returnMotifyBean(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows the exception's toString text, which begins with its class name.
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.showMessageShort(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
