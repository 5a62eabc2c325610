/*
 * Loads payout detail as an Observable of PayoutFormDetailBean. Each call constructs a fresh
 * RetrofitClient with CDXMAPPApplication's context, the base address and false, and sends the
 * string map to getPayoutDetail on the Api_XCMS proxy. The decoded bean comes back unchanged
 * through the map step, with RetrofitClient.schedulersTransformer applied.
 */
package cn.miritor.cheduidingding.bills.model;

import cn.pelveno.baocar.client.RetrofitClient;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.app.CDXMAPPApplication;
import cn.miritor.cheduidingding.bills.bean.PayoutFormDetailBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class PayoutDetailModelImpl implements IPayoutDetailModel {
    @Override
    public Observable<PayoutFormDetailBean> getPayoutDetailList(HashMap<String, String> map) {
        return new RetrofitClient(CDXMAPPApplication.getAppContext(), "http://api.fleet-service.example/",false)
                .create(Api_XCMS.class)
                .getPayoutDetail(map)
                .map(new Function<PayoutFormDetailBean, PayoutFormDetailBean>() {
                    @Override
                    public PayoutFormDetailBean apply(PayoutFormDetailBean detailBean) throws Exception {
                        return detailBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }
}
