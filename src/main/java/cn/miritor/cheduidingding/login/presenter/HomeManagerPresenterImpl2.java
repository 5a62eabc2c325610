/*
 * Carries the home screen's three requests (own profile info, page creation, image upload) from
 * HomeManagerActivity2 to a HomeManagerModelImpl and routes each answer back. Every method follows
 * one pattern: show the loading dialog, subscribe to the model's observable, then close the dialog
 * in onNext or onError. A value goes to the matching return method on the activity, while an error
 * becomes a short toast of the exception's toString text. onSubscribe and onComplete are empty, so
 * closing the dialog depends on the stream delivering a value or an error.
 */
package cn.miritor.cheduidingding.login.presenter;

import cn.pelveno.baocar.bean.BillUploadImageBean;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.miritor.cheduidingding.login.bean.CreatePageBean;
import cn.miritor.cheduidingding.login.bean.SelfInfoBean;
import cn.miritor.cheduidingding.login.model.HomeManagerModelImpl;
import cn.miritor.cheduidingding.login.ui.HomeManagerActivity2;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.RequestBody;

public class HomeManagerPresenterImpl2 implements IHomeManagerPresenter {
    private HomeManagerActivity2 homeManagerActivity2;
    /**
     * Model built once in the constructor and shared by all three requests.
     */
    private HomeManagerModelImpl managerModel;

    public HomeManagerPresenterImpl2(HomeManagerActivity2 homeManagerActivity2) {
        this.homeManagerActivity2 = homeManagerActivity2;
        managerModel = new HomeManagerModelImpl();
    }

    @Override
    public void getSelfInfo() {
        LoadingDialog.showDialogForLoading(homeManagerActivity2);
        managerModel.selfInfo().subscribe(new Observer<SelfInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(SelfInfoBean value) {
                // Closing the dialog before handing the value over means it is already gone when
                // returnSelfInfo runs.
                LoadingDialog.cancelDialogForLoading();
                homeManagerActivity2.returnSelfInfo(value);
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
    public void createPage(HashMap<String, Object> params) {
        LoadingDialog.showDialogForLoading(homeManagerActivity2);
        managerModel.createSmallProPager(params).subscribe(new Observer<CreatePageBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CreatePageBean value) {
                LoadingDialog.cancelDialogForLoading();
                homeManagerActivity2.returnCreateResult(value);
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
    public void uploadPics(int type, RequestBody params) {
        LoadingDialog.showDialogForLoading(homeManagerActivity2);
        // Only params reaches the model; type stays in this method and is captured by the observer
        // below.
        managerModel.uploadPics(params).subscribe(new Observer<BillUploadImageBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BillUploadImageBean value) {
                LoadingDialog.cancelDialogForLoading();
                // type is echoed back unchanged so the activity can tell which upload this result
                // answers, e.g. a call with type 2 reports back as returnUploadResult(2, value).
                homeManagerActivity2.returnUploadResult(type, value);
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
}
