/*
 * Implements IOperatroModel by constructing a new RetrofitClient on every call, with the
 * application context, the base URL and false, then calling the Api_XCMS getOperatorList or
 * delOperator endpoint. CustomerListModel goes through RetrofitClient.getInstance instead, while
 * here no client is reused between calls. Responses pass through an identity map and
 * RetrofitClient.schedulersTransformer before reaching the subscriber.
 */
package cn.miritor.cheduidingding.customer.model;

import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.app.CDXMAPPApplication;
import cn.miritor.cheduidingding.customer.bean.OperatorListBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class OperatroModelImpl implements IOperatroModel {

    @Override
    public Observable<OperatorListBean> getOperatorList(HashMap<String,String> map) {
        // The parameter map goes to the endpoint unchanged; nothing here checks it for null or
        // empty entries.
        return new RetrofitClient(CDXMAPPApplication.getAppContext(),"https://api.fleet-service.example/",false).create(Api_XCMS.class).getOperatorList(map)
                .map(new Function<OperatorListBean,OperatorListBean>(){
                    @Override
                    public OperatorListBean apply(OperatorListBean operatorListBean) throws Exception {
                        return operatorListBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<BaseResult> getDelOperatorResult(HashMap<String, String> map) {
        // Same pipeline as getOperatorList, except that the endpoint is delOperator and a
        // BaseResult is emitted.
        return new RetrofitClient(CDXMAPPApplication.getAppContext(),"https://api.fleet-service.example/",false).create(Api_XCMS.class).delOperator(map)
                .map(new Function<BaseResult,BaseResult>(){
                    @Override
                    public BaseResult apply(BaseResult baseResult)throws Exception {
                        return baseResult;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }
}
