/*
 * Turns phone-binding screen input into request maps, sends them through a BindPhoneCDZSModelImpl
 * and hands results to BindPhoneCDZSActivity. Only requestVefCode opens a loading dialog, but both
 * observers call cancelDialogForLoading in onComplete. Failures in either show the same fixed
 * toast rather than the exception text.
 */
package cn.miritor.cheduidingding.login.presenter.impl;

import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.bean.LoginCode;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.miritor.cheduidingding.login.model.impl.BindPhoneCDZSModelImpl;
import cn.miritor.cheduidingding.login.presenter.IBindPhoneCDZSPresenter;
import cn.miritor.cheduidingding.login.ui.BindPhoneCDZSActivity;

import android.widget.Toast;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * Presenter for BindPhoneCDZSActivity. action is forwarded to the model as its own argument with
 * each request.
 */
public class BindPhoneCDZSPresenter implements IBindPhoneCDZSPresenter {

    private BindPhoneCDZSActivity bindPhoneActivity;
    private BindPhoneCDZSModelImpl bindPhoneModel = new BindPhoneCDZSModelImpl();

    public BindPhoneCDZSPresenter(BindPhoneCDZSActivity bindPhoneActivity) {
        this.bindPhoneActivity = bindPhoneActivity;
    }

    @Override
    public void requestVefCode(String action, String phone,String type) {
        // Request fields are mobile and type; action is not put in the map but passed beside it.
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("type", type);
        // Shown before subscribing so it covers the whole request.
        LoadingDialog.showDialogForLoading(bindPhoneActivity, "请求中...", false);
        bindPhoneModel.loadVerPhoneCode(action, map)
                .subscribe(new Observer<LoginCode>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LoginCode value) {
                        LoadingDialog.cancelDialogForLoading();
                        bindPhoneActivity.returnVefCode(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.cancelDialogForLoading();
                        // Reports a fixed failure message; the exception itself is dropped.
                        Toast.makeText(bindPhoneActivity, "请求失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        // Repeats the close from onNext, so a stream that completes without
                        // emitting any value still leaves no dialog open.
                        LoadingDialog.cancelDialogForLoading();
                    }
                });
    }

    @Override
    public void requsetBindPhone(String action, String phone, String code) {
        // Body carries mobile and the code argument; no loading dialog is opened for this request.
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("code", code);
        bindPhoneModel.loadBindPhone(action, map)
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult value) {
                        // The result goes to the activity directly, without touching the dialog.
                        bindPhoneActivity.returnBindPhoneBean(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike onComplete, this path does not call cancelDialogForLoading, so an
                        // error leaves any open loading dialog in place.
                        Toast.makeText(bindPhoneActivity, "请求失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog.cancelDialogForLoading();
                    }
                });
    }
}
