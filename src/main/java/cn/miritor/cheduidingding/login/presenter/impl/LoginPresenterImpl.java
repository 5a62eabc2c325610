/*
 * Serves LoginActivityCDMS: turns login and code-request input into request maps for a
 * LoginBeanModelImpl and passes each result to the activity's matching return method, and also
 * fetches an IM token. login and requestLoginCode open a loading dialog first; requestLoginCode
 * closes it on both value and error, while login closes it only on error, through the activity.
 * loadRongIMToken runs without a dialog and only logs failures.
 */
package cn.miritor.cheduidingding.login.presenter.impl;

import android.util.Log;

import cn.pelveno.baocar.bean.LoginBean;
import cn.pelveno.baocar.bean.LoginCode;
import cn.pelveno.baocar.bean.rongim.RongIMTokenBean;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.miritor.cheduidingding.login.model.impl.LoginBeanModelImpl;
import cn.miritor.cheduidingding.login.presenter.LoginPresenter;
import cn.miritor.cheduidingding.login.ui.LoginActivityCDMS;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class LoginPresenterImpl implements LoginPresenter {
    private LoginActivityCDMS loginAcitvity;
    private LoginBeanModelImpl loginBeanModel;

    public LoginPresenterImpl(LoginActivityCDMS loginAcitvity) {
        this.loginAcitvity = loginAcitvity;
        loginBeanModel = new LoginBeanModelImpl();
    }

    @Override
    public void login(String mobile, String code, String jpush_id) {
        // This dialog stays up on success: onNext does not close it, so it is still showing when
        // returnLoginBeanList runs.
        LoadingDialog.showDialogForLoading(loginAcitvity,"登录中...",true);
        // Request fields are mobile, code and jpush_id, each put in straight from the arguments.
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("jpush_id", jpush_id);
        loginBeanModel.loadLoginBeanList(map)
                .subscribe(new Observer<LoginBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LoginBean value) {

                        loginAcitvity.returnLoginBeanList(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error path closes the dialog via the activity's hideLoading instead
                        // of LoadingDialog, then toasts the exception's toString text.
                        loginAcitvity.hideLoading();
                        ToastUtils.showMessageShort(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void requestLoginCode(String type, String phone) {
        LoadingDialog.showDialogForLoading(loginAcitvity,"请求中...",true);
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("mobile", phone);
        // Same map shape as login, but with type in place of code and jpush_id.
        loginBeanModel.getLoginCode(map)
                .subscribe(new Observer<LoginCode>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LoginCode value) {
                        // Closing first means the activity gets the code result with no dialog
                        // showing.
                        LoadingDialog.cancelDialogForLoading();
                        loginAcitvity.returnLoginCode(value);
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
    public void loadRongIMToken(String role) {
        loginBeanModel.loadRongIMBean(role)
                .subscribe(new Observer<RongIMTokenBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RongIMTokenBean value) {
                        loginAcitvity.returnRongIMToken(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures only reach the log; returnRongIMToken is never called on this
                        // path and the user sees no message.
                        Log.e("tag", "loadRongIMToken failed", e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
