/*
 * Loads the payout form list as an Observable of PayoutFormBean. A new RetrofitClient is built per
 * call with CDXMAPPApplication's context, the base address and false. getPayoutForm receives the
 * map, the bean passes through unchanged and RetrofitClient.schedulersTransformer is applied.
 */
package cn.miritor.cheduidingding.bills.model;

import cn.pelveno.baocar.client.RetrofitClient;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.app.CDXMAPPApplication;
import cn.miritor.cheduidingding.bills.bean.PayoutFormBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class PayoutFormModelImpl implements IPayoutFormModel {


    @Override
    public Observable<PayoutFormBean> getPayoutFormList(HashMap<String, String> map) {
        return new RetrofitClient(CDXMAPPApplication.getAppContext(),"http://api.fleet-service.example/",false)
                .create(Api_XCMS.class)
                .getPayoutForm(map)
                .map(new Function<PayoutFormBean, PayoutFormBean>() {
                    @Override
                    public PayoutFormBean apply(PayoutFormBean payoutFormBean) throws Exception {
                        return payoutFormBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }
}
