/*
 * Backs the foreign detail list with two calls: one loads the detail list from a string-to-string
 * map, the other sends a map whose values may be any object and returns a ForeignResultBean. Each
 * call constructs a new RetrofitClient with CDXMAPPApplication's context, the service base address
 * and false, rather than going through getInstance. It then creates the Api_XCMS proxy, passes the
 * decoded bean through unchanged and applies RetrofitClient.schedulersTransformer. Neither method
 * takes a token argument, unlike the injected models in this package.
 */
package cn.miritor.cheduidingding.bills.model;

import cn.pelveno.baocar.client.RetrofitClient;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.app.CDXMAPPApplication;
import cn.miritor.cheduidingding.bills.bean.ForeignDetailListBean;
import cn.miritor.cheduidingding.bills.bean.ForeignResultBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class ForeignDetailListModelImpl implements IForeignDetailListModel {
    @Override
    public Observable<ForeignDetailListBean> getForeignDetailList(HashMap<String, String> map) {
        return new RetrofitClient(CDXMAPPApplication.getAppContext(), "http://api.fleet-service.example/", false)
                .create(Api_XCMS.class)
                .getForeignDetailList(map)
                .map(new Function<ForeignDetailListBean, ForeignDetailListBean>() {
                    @Override
                    public ForeignDetailListBean apply(ForeignDetailListBean listBean) throws Exception {
                        return listBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }

    /**
     * Takes HashMap<String, Object> rather than String values, so callers can put numbers or other
     * objects into the request map.
     */
    @Override
    public Observable<ForeignResultBean> getBalanceResultBean(HashMap<String, Object> map) {
        return new RetrofitClient(CDXMAPPApplication.getAppContext(), "http://api.fleet-service.example/", false)
                .create(Api_XCMS.class)
                .getBalanceResultBean(map)
                .map(new Function<ForeignResultBean, ForeignResultBean>() {
                    @Override
                    public ForeignResultBean apply(ForeignResultBean resultBean) throws Exception {
                        return resultBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }
}
