/*
 * Serves the bill-detail list screen's model contract with four network calls: fetch the detail
 * list, modify an amount, confirm an amount, and make a payment. Each method gets a client from
 * RetrofitClient.getInstance with the application context and the service base address. It then
 * creates an Api_XCMS proxy, calls one endpoint, passes the response through a map step and
 * applies RetrofitClient.schedulersTransformer before handing the Observable back. The class keeps
 * no state between calls, so the methods can be called in any order.
 */
package cn.miritor.cheduidingding.bills.model;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.bills.bean.BillDetailListBean;
import cn.miritor.cheduidingding.bills.mvp.BillDetailListConstract;
import cn.miritor.cheduidingding.common.base.BaseModel;
import cn.miritor.cheduidingding.di.scope.FragmentScope;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

import javax.inject.Inject;

@FragmentScope
public class BillDetailListModel extends BaseModel implements BillDetailListConstract.Model {

    @Inject
    public BillDetailListModel() {
    }

    @Override
    public Observable<BillDetailListBean> getBillDetailList(String token, HashMap map) {
        // The token and raw map go to the endpoint exactly as given, and the map function returns
        // its input unchanged, so subscribers receive the decoded BillDetailListBean itself.
        return RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-service.example/").create(Api_XCMS.class)
                .getBillDetailList(token, map)
                .map(new Function<BillDetailListBean, BillDetailListBean>() {
                    @Override
                    public BillDetailListBean apply(BillDetailListBean billDetailListBean) throws Exception {
                        return billDetailListBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<BaseResult> modifyMoney(String token, HashMap map) {
        return RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-service.example/").create(Api_XCMS.class)
                .modifyBillDetailMoney(token, map)
                .map(new Function<BaseResult, BaseResult>() {
                    @Override
                    public BaseResult apply(BaseResult baseResult) throws Exception {
                        return baseResult;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<BaseResult> confiyMoney(String token, HashMap map) {
        // Same chain as modifyMoney but calling confirmBillDetailMoney; both report only a
        // BaseResult, not updated bill data, so a caller needing fresh figures has to fetch the
        // list again.
        return RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-service.example/").create(Api_XCMS.class)
                .confirmBillDetailMoney(token, map)
                .map(new Function<BaseResult, BaseResult>() {
                    @Override
                    public BaseResult apply(BaseResult baseResult) throws Exception {
                        return baseResult;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }

    /**
     * Unlike the three methods above, this one takes no token argument; whatever the endpoint
     * needs has to be placed in the map.
     */
    @Override
    public Observable<BaseResult> payment(HashMap map) {
        return RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-service.example/").create(Api_XCMS.class)
                .payment(map)
                .map(new Function<BaseResult, BaseResult>() {
                    @Override
                    public BaseResult apply(BaseResult baseResult) throws Exception {
                        return baseResult;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }
}
