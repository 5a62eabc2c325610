/*
 * Implements the timed-bill model: it fetches the time bill list, modifies and confirms a bill
 * detail amount, and sends a payment. Each method gets a client through RetrofitClient.getInstance
 * with the application context and a fixed base URL, then creates the Api_XCMS service and
 * forwards the token and parameter map. The response passes through an identity map, and
 * RetrofitClient.schedulersTransformer is applied. The class holds no fields, is created by
 * injection in a fragment scope, and onDestroy releases nothing.
 */
package cn.miritor.cheduidingding.bills.model;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.bills.bean.TimeBillListBean;
import cn.miritor.cheduidingding.bills.mvp.TimeBillConstract;
import cn.miritor.cheduidingding.common.base.BaseModel;
import cn.miritor.cheduidingding.di.scope.FragmentScope;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

import javax.inject.Inject;

@FragmentScope
public class TimeBillModel extends BaseModel
        implements TimeBillConstract.Model {

    @Inject
    public TimeBillModel() {
    }

    @Override
    public Observable<TimeBillListBean> getTimeBillList(String token, HashMap paramMap) {
        // Goes through RetrofitClient.getInstance rather than the constructor RevenueModelImpl
        // uses, so whatever instance policy getInstance has applies to all four methods here.
        return RetrofitClient.getInstance(AppApplication.getAppContext(),"https://api.company.example/")
                .create(Api_XCMS.class)
                .getTimeBillList(token,paramMap)
                .map(new Function<TimeBillListBean, TimeBillListBean>() {
                    @Override
                    public TimeBillListBean apply(TimeBillListBean billListBean) throws Exception {
                        return billListBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }

    /**
     * The model method is modifyMoney but the endpoint is modifyBillDetailMoney, so search for
     * both names when tracing this request.
     */
    @Override
    public Observable<BaseResult> modifyMoney(String token, HashMap paramMap) {
        return RetrofitClient.getInstance(AppApplication.getAppContext(),"https://api.company.example/")
                .create(Api_XCMS.class)
                .modifyBillDetailMoney(token,paramMap)
                .map(new Function<BaseResult, BaseResult>() {
                    @Override
                    public BaseResult apply(BaseResult result) throws Exception {
                        return result;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }

    /**
     * confiyMoney forwards to the confirmBillDetailMoney endpoint with the token and map
     * unchanged.
     */
    @Override
    public Observable<BaseResult> confiyMoney(String token, HashMap paramMap) {
        return RetrofitClient.getInstance(AppApplication.getAppContext(),"https://api.company.example/")
                .create(Api_XCMS.class)
                .confirmBillDetailMoney(token,paramMap)
                .map(new Function<BaseResult, BaseResult>() {
                    @Override
                    public BaseResult apply(BaseResult result) throws Exception {
                        return result;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }

    /**
     * Unlike the other three methods, payment takes no token; only the parameter map reaches the
     * payment endpoint.
     */
    @Override
    public Observable<BaseResult> payment(HashMap paramMap) {
        return RetrofitClient.getInstance(AppApplication.getAppContext(),"https://api.company.example/")
                .create(Api_XCMS.class)
                .payment(paramMap)
                .map(new Function<BaseResult, BaseResult>() {
                    @Override
                    public BaseResult apply(BaseResult result) throws Exception {
                        return result;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }
    /**
     * Nothing to release, because the model keeps no fields or subscriptions.
     */
    @Override
    public void onDestroy() {

    }
}
