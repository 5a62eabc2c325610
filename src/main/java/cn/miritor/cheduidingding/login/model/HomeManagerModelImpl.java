/*
 * Wraps three Api_XCMS calls as observables: the user's own info, page creation and picture
 * upload. Each method builds a fresh RetrofitClient against the same base address with a false
 * third argument and creates the API proxy. The result passes through an identity map and then the
 * shared RetrofitClient.schedulersTransformer, so callers receive the response bean as parsed.
 */
package cn.miritor.cheduidingding.login.model;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.bean.BillUploadImageBean;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.login.bean.CreatePageBean;
import cn.miritor.cheduidingding.login.bean.SelfInfoBean;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.HashMap;

import okhttp3.RequestBody;

public class HomeManagerModelImpl implements IHomeManagerModel {
    @Override
    public Observable<SelfInfoBean> selfInfo() {
        // A new client is constructed per call rather than taken from RetrofitClient.getInstance,
        // as the other models do.
        RetrofitClient retrofitClient = new RetrofitClient(AppApplication.getAppContext(), "http://api.fleet-dispatch.example/", false);
        return retrofitClient.create(Api_XCMS.class)
                .getSelfInfo()
                .map(new Function<SelfInfoBean, SelfInfoBean>() {
                    @Override
                    public SelfInfoBean apply(@NonNull SelfInfoBean selfInfoBean) throws Exception {
                        return selfInfoBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<CreatePageBean> createSmallProPager(HashMap<String, Object> params) {
        // params are forwarded as they are to createSmallProPager; no keys are added or checked
        // here.
        RetrofitClient retrofitClient = new RetrofitClient(AppApplication.getAppContext(), "http://api.fleet-dispatch.example/", false);
        return retrofitClient.create(Api_XCMS.class)
                .createSmallProPager(params)
                .map(new Function<CreatePageBean, CreatePageBean>() {
                    @Override
                    public CreatePageBean apply(@NonNull CreatePageBean listBean) throws Exception {
                        return listBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<BillUploadImageBean> uploadPics(RequestBody file) {
        RetrofitClient retrofitClient = new RetrofitClient(AppApplication.getAppContext(), "http://api.fleet-dispatch.example/", false);
        return retrofitClient.create(Api_XCMS.class)
                .uploadPics(file)
                .map(new Function<BillUploadImageBean, BillUploadImageBean>() {
                    @Override
                    public BillUploadImageBean apply(@NonNull BillUploadImageBean listBean) throws Exception {
                        return listBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }
}
