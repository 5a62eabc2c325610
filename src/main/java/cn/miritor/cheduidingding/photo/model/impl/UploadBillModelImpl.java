/*
 * Builds the two upload-bill requests from a Retrofit client, each taking the caller's map as its
 * parameters. Both pass each response through an unchanged map step and then compose
 * RetrofitClient.schedulersTransformer. Callers receive a ready Observable and do the subscribing
 * themselves.
 */
package cn.miritor.cheduidingding.photo.model.impl;

import cn.pelveno.baocar.api.ApiService;
import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.bills.bean.MoneyDetailBean;
import cn.miritor.cheduidingding.photo.model.UploadBillModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class UploadBillModelImpl implements UploadBillModel {

    @Override
    public Observable SaveUploadBill(HashMap map) {
        return RetrofitClient.getInstance(AppApplication.getAppContext(),"http://api.fleetorders.example/").create(ApiService.class)
                .saveUploadModel(map)
                .map(new Function<BaseResult, BaseResult>() {
                    @Override
                    public BaseResult apply(BaseResult baseResult) throws Exception {
                        return baseResult;
                    }
                }).compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable getRevenueDetail(HashMap map) {
        return new RetrofitClient(AppApplication.getAppContext(),"http://api.fleetorders.example/",false).create(Api_XCMS.class)
                .getMoneyDetail(map)
                .map(new Function<MoneyDetailBean, MoneyDetailBean>() {
                    @Override
                    public MoneyDetailBean apply(MoneyDetailBean moneyDetailBean) throws Exception {
                        return moneyDetailBean;
                    }
                }).compose(RetrofitClient.schedulersTransformer);
    }


}
