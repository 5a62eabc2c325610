/*
 * Reads and deletes money detail records. Both methods build a new RetrofitClient from
 * AppApplication's context, together with the base address and false, where the other Impl classes
 * here use CDXMAPPApplication. Each then calls the matching Api_XCMS endpoint, passes the response
 * through a pass-through map and applies RetrofitClient.schedulersTransformer.
 */
package cn.miritor.cheduidingding.bills.model;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.bills.bean.MoneyDetailBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class MoneyDetailModelImpl implements IMoneyDetailModel {
    @Override
    public Observable<MoneyDetailBean> moneyDetail(HashMap<String, String> map) {
        return new RetrofitClient(AppApplication.getAppContext(),"http://api.fleet-service.example/", false)
                .create(Api_XCMS.class)
                .getMoneyDetail(map)
                .map(new Function<MoneyDetailBean, MoneyDetailBean>() {
                    @Override
                    public MoneyDetailBean apply(MoneyDetailBean moneyDetailBean) throws Exception {
                        return moneyDetailBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<BaseResult> deleteMoneyDetail(HashMap<String, String> map) {
        return new RetrofitClient(AppApplication.getAppContext(),"http://api.fleet-service.example/", false)
                .create(Api_XCMS.class)
                .deleteMoneyDetail(map)
                .map(new Function<BaseResult,BaseResult>() {
                    @Override
                    public BaseResult apply(BaseResult baseResult) throws Exception {
                        return baseResult;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }



}
