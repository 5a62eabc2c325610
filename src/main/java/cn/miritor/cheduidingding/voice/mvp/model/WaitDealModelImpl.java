package cn.miritor.cheduidingding.voice.mvp.model;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.voice.bean.VoiceUploadBean;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Implements the upload contract with a new RetrofitClient built from the AppApplication context
 * on each call. Both methods call Api_XCMS, pass the response through an identity map, and apply
 * the shared schedulers transformer, so callers receive the server object unchanged. Neither
 * method adds error handling, so failures reach the subscriber as emitted.
 */
public class WaitDealModelImpl implements IWaitDealModel {


    @Override
    public Observable<VoiceUploadBean> uploadVoice(RequestBody body, MultipartBody.Part file) {
        RetrofitClient retrofitClient = new RetrofitClient(AppApplication.getContext(), "http://api.fleetapp.example/", false);
        Api_XCMS api = retrofitClient.create(Api_XCMS.class);
        // The body and the file part are forwarded as given; building the multipart part and its
        // media type is left to the caller.
        return api.uploadVoice(body, file).
                map((app) -> {
                    return app;
                }).compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<BaseResult> uploadWaitDealTransation(HashMap<String, Object> map) {
        RetrofitClient retrofitClient = new RetrofitClient(AppApplication.getContext(), "http://api.fleetapp.example/", false);
        Api_XCMS api_SBTX = retrofitClient.create(Api_XCMS.class);
        // The map is sent as is, and the lambda below returns the BaseResult without change.
        return api_SBTX.uploadWaitDealTransation(map).
                map((baseResult -> {
                    return baseResult;
                })).compose(RetrofitClient.schedulersTransformer);
    }
}
