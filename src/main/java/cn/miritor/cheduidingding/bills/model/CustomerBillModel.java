/*
 * Fetches the customer bill list as an Observable of CustomerBillListBean. It uses the same chain
 * as the other bill models: RetrofitClient.getInstance, the Api_XCMS proxy, a pass-through map and
 * schedulersTransformer.
 */
package cn.miritor.cheduidingding.bills.model;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.bills.bean.CustomerBillListBean;
import cn.miritor.cheduidingding.bills.mvp.CustomerBillConstract;
import cn.miritor.cheduidingding.di.scope.FragmentScope;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * Unlike the other bill models here, it does not extend BaseModel, so it supplies the contract's
 * onDestroy itself.
 */
@FragmentScope
public class CustomerBillModel implements CustomerBillConstract.Model {

    @Inject
    public CustomerBillModel() {
    }

    @Override
    public Observable<CustomerBillListBean> getCustomerBillList(String token, HashMap map) {
        // The token and map are forwarded to getCustomerBillList untouched.
        return RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-service.example/").create(Api_XCMS.class)
                .getCustomerBillList(token, map)
                .map(new Function<CustomerBillListBean, CustomerBillListBean>() {
                    @Override
                    public CustomerBillListBean apply(CustomerBillListBean customerBillListBean) throws Exception {
                        return customerBillListBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }

    /**
     * Left empty because this model holds no fields or subscriptions to release.
     */
    @Override
    public void onDestroy() {

    }

}
