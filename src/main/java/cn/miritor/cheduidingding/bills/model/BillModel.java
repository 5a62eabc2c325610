/*
 * Requests the bill list from the server and returns it as an Observable of BillListBean. The
 * single method follows the same chain as the other models here: a client from
 * RetrofitClient.getInstance, the Api_XCMS proxy, getBillList with token and map, a pass-through
 * map step, then RetrofitClient.schedulersTransformer.
 */
package cn.miritor.cheduidingding.bills.model;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.bills.bean.BillListBean;
import cn.miritor.cheduidingding.bills.mvp.BillConstract;
import cn.miritor.cheduidingding.common.base.BaseModel;
import cn.miritor.cheduidingding.di.scope.FragmentScope;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

import javax.inject.Inject;

@FragmentScope
public class BillModel extends BaseModel implements BillConstract.Model {

    @Inject
    public BillModel() {
    }

    @Override
    public Observable<BillListBean> getBillList(String token, HashMap map) {
        // The model holds no fields; everything the request needs comes from the token and map
        // arguments.
        return RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-service.example/").create(Api_XCMS.class)
                .getBillList(token, map)
                .map(new Function<BillListBean, BillListBean>() {
                    @Override
                    public BillListBean apply(BillListBean listBean) throws Exception {
                        return  listBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }
}
