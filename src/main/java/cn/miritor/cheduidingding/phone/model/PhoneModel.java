/*
 * Carries out the phone screen's three server requests with Retrofit and RxJava. Each method gets
 * a client from RetrofitClient with the application context and a fixed base URL, creates the
 * Api_XCMS service and calls one endpoint with the caller's action and map. It then applies the
 * shared schedulers transformer. No state is kept between calls, and the presenter decides which
 * method runs and when.
 */
package cn.miritor.cheduidingding.phone.model;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.common.base.BaseModel;
import cn.miritor.cheduidingding.di.scope.ActivityScope;
import cn.miritor.cheduidingding.phone.mvp.PhoneConstaract;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * Network side of the phone screen. Each method sends the action and a parameter map to one
 * Api_XCMS endpoint and returns the call as an Observable.
 */
@ActivityScope
public class PhoneModel extends BaseModel implements PhoneConstaract.Model{

    @Inject
    public PhoneModel() {

    }

    @Override//修改旧手机号的验证码
    public Observable<BaseResult> changePhoneNumber(String action, HashMap parms) {
        // Calls the changeOldPhoneCode endpoint. The presenter fills the map with mobile and code
        // for this request.
        return RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleet.example/").create(Api_XCMS.class)
                .changeOldPhoneCode(action,parms)
                .map(new Function<BaseResult, BaseResult>() {
                    @Override
                    public BaseResult apply(BaseResult baseResult) throws Exception {
                        return baseResult;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }

    @Override//判断旧手机验证码提交
    public Observable<BaseResult> changePhoneNumber_last(String action, HashMap parms) {
        // Calls the confirmOldPhoneCode endpoint. The presenter's map carries the new number under
        // mobile and the code under code.
        return RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleet.example/").create(Api_XCMS.class)
                .confirmOldPhoneCode(action,parms)
                .map(new Function<BaseResult, BaseResult>() {
                    @Override
                    public BaseResult apply(BaseResult baseResult) throws Exception {
                        return baseResult;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }

    @Override//验证码请求
    public Observable<BaseResult> returnLoginCode(String action, HashMap parms) {
        // Calls the getLoginCode endpoint. The presenter fills the map with type and mobile.
        return RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleet.example/").create(Api_XCMS.class)
                .getLoginCode(action,parms)
                .map(new Function<BaseResult, BaseResult>() {
                    @Override
                    public BaseResult apply(BaseResult baseResult) throws Exception {
                        return baseResult;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }
}
