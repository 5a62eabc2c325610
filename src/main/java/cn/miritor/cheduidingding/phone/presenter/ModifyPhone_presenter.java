/*
 * Turns phone-screen input into server requests and routes the replies to the view. Each public
 * method builds a new form map, asks the Model for an Observable, and subscribes on a new thread.
 * Callbacks run on the Android main thread. Login-code replies go to returnLoginCodeResult, and
 * both phone-change replies go to returnResult.
 */
package cn.miritor.cheduidingding.phone.presenter;

import cn.pelveno.baocar.bean.BaseResult;
import cn.miritor.cheduidingding.common.base.BasePresenter;
import cn.miritor.cheduidingding.di.scope.ActivityScope;
import cn.miritor.cheduidingding.phone.mvp.PhoneConstaract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import javax.inject.Inject;

@ActivityScope
public class ModifyPhone_presenter extends BasePresenter<PhoneConstaract.Model, PhoneConstaract.View>{

    /**
     * Dagger supplies PhoneModel as the Model and the view held by PhoneModule. Both are handed to
     * BasePresenter, and the methods below reach them as mModel and mView.
     */
    @Inject
    public ModifyPhone_presenter(PhoneConstaract.Model model, PhoneConstaract.View rootView) {
        super(model, rootView);
    }

    /**
     * 验证码获取
     */
    public void returnLoginCode(String action,String type, String mobile){
        // The keys type and mobile are the field names sent. Values go in as given, and HashMap
        // also accepts null values.
        HashMap parms=new HashMap();
        parms.put("type",type);
        parms.put("mobile",mobile);
        mModel.returnLoginCode(action,parms)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The loading indicator is shown on subscribe and hidden in onComplete or onError.
                mView.showLoading();
            }

            @Override
            public void onNext(BaseResult baseResult) {
                // Only login-code replies use this callback, so the view can tell them apart from
                // phone-change results.
                mView.returnLoginCodeResult(baseResult);

            }

            @Override
            public void onError(Throwable e) {
                // The loading indicator is hidden here as well because RxJava never calls
                // onComplete after onError, so otherwise it would stay visible.
                mView.hideLoading();
                mView.showError(e.getMessage());
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }

    /**
     * 修改手机号
     */
    public void changePhoneNumber(String action, String mobile,String code){
        // The mobile and code go out unchanged, for example mobile=5550100 and code=1234.
        HashMap parms=new HashMap();
        parms.put("mobile",mobile);
        parms.put("code",code);
        mModel.changePhoneNumber(action,parms)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showLoading();
            }

            @Override
            public void onNext(BaseResult baseResult) {
                mView.returnResult(baseResult);
            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
                mView.showError(e.getMessage());
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }


    /**
     * 用新手机号和验证码发起更换手机号请求（user/update），结果交给 returnResult
     */
    public void changePhoneNumber_last(String action, String oldPhone, String New_phone, String code, String oldCode) {
        // The new number goes under mobile and its code under code. For example, New_phone 5550100
        // with code 1234 becomes mobile=5550100, code=1234.
        HashMap parms=new HashMap();
        parms.put("mobile",New_phone);
        parms.put("code",code);

        mModel.changePhoneNumber_last(action,parms)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showLoading();
            }

            @Override
            public void onNext(BaseResult baseResult) {
                // This shares returnResult with changePhoneNumber, so the view cannot tell the two
                // replies apart by callback alone.
                mView.returnResult(baseResult);

            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
                mView.showError(e.getMessage());
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }
}
