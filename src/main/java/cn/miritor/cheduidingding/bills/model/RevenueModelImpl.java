/*
 * Fetches revenue data over HTTP for three requests: a revenue list, an operator's revenue and an
 * operator reimbursement. Each method builds a new RetrofitClient from the application context and
 * a fixed base URL, and creates the Api_XCMS service from it. It then calls the matching endpoint
 * with the caller's parameter map and returns the response stream with
 * RetrofitClient.schedulersTransformer applied. No state is kept between calls, so every call
 * constructs its own client.
 */
package cn.miritor.cheduidingding.bills.model;

import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.app.CDXMAPPApplication;
import cn.miritor.cheduidingding.bills.bean.OperatorRevenueBean;
import cn.miritor.cheduidingding.bills.bean.RevenueListBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class RevenueModelImpl implements IRevenueModel {

    @Override
    public Observable<RevenueListBean> getRevenueList(HashMap<String, String> params) {
        // The base URL is a local repeated in each of the three methods, so a host change has to
        // be made in all three.
        String baseUrl= "https://api.company.example/";
        // The third constructor argument is false here in every method; what it switches lives in
        // RetrofitClient.
        return new RetrofitClient(CDXMAPPApplication.getAppContext(),baseUrl,false).create(Api_XCMS.class)
                .getRevenueList(params)
                .map(new Function<RevenueListBean, RevenueListBean>() {
                    // Returns each response unchanged, so subscribers receive the same object the
                    // service emitted. The schedulers transformer is applied after this step.
                    @Override
                    public RevenueListBean apply(RevenueListBean result) throws Exception {
                        return result;
                    }
                }).compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<OperatorRevenueBean> operatorRevenue(HashMap<String, String> params) {
        String baseUrl= "https://api.company.example/";
        return new RetrofitClient(CDXMAPPApplication.getAppContext(),baseUrl,false).create(Api_XCMS.class)
                .operatorRevenue(params)
                .map(new Function<OperatorRevenueBean, OperatorRevenueBean>() {
                    @Override
                    public OperatorRevenueBean apply(OperatorRevenueBean result) throws Exception {
                        return result;
                    }
                }).compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<BaseResult> operatorReimbursed(HashMap<String, String> params) {
        String baseUrl= "https://api.company.example/";
        return new RetrofitClient(CDXMAPPApplication.getAppContext(),baseUrl,false).create(Api_XCMS.class)
                .operatorReimbursed(params)
                .map(new Function<BaseResult, BaseResult>() {
                    @Override
                    public BaseResult apply(BaseResult result) throws Exception {
                        return result;
                    }
                }).compose(RetrofitClient.schedulersTransformer);
    }
}
