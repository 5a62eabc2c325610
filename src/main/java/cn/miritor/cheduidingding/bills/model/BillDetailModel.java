/*
 * Fetches the money figures for one bill detail through a single network call. getBillDetailMoney
 * gets a client from RetrofitClient.getInstance, creates the Api_XCMS proxy and sends the token
 * and map to getBillDetailMoney. It then passes the BillDetailMoney response through unchanged and
 * applies RetrofitClient.schedulersTransformer.
 */
package cn.miritor.cheduidingding.bills.model;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.bills.bean.BillDetailMoney;
import cn.miritor.cheduidingding.bills.mvp.BillDetailConstract;
import cn.miritor.cheduidingding.common.base.BaseModel;
import cn.miritor.cheduidingding.di.scope.ActivityScope;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

import javax.inject.Inject;

@ActivityScope
public class BillDetailModel extends BaseModel implements BillDetailConstract.Model {

    @Inject
    public BillDetailModel() {
    }

    @Override
    public Observable<BillDetailMoney> getBillDetailMoney(String token, HashMap map) {
        return RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-service.example/").create(Api_XCMS.class)
                .getBillDetailMoney(token, map)
                .map(new Function<BillDetailMoney, BillDetailMoney>() {
                    @Override
                    public BillDetailMoney apply(BillDetailMoney billDetailMoney) throws Exception {
                        return billDetailMoney;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }
}
