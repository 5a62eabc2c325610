/*
 * Fragment-scoped model that turns getCustomList and customToTop calls into RxJava Observables.
 * Each method obtains a client through RetrofitClient.getInstance with the application context and
 * base URL, then builds the Api_XCMS service and calls the matching endpoint. Responses pass
 * through an identity map and then RetrofitClient.schedulersTransformer before reaching the
 * subscriber.
 */
package cn.miritor.cheduidingding.customer.model;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.common.base.BaseModel;
import cn.miritor.cheduidingding.customer.bean.CustomerList;
import cn.miritor.cheduidingding.customer.mvp.CustomerConstract;
import cn.miritor.cheduidingding.di.scope.FragmentScope;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

import javax.inject.Inject;

@FragmentScope
public class CustomerListModel extends BaseModel implements CustomerConstract.Model{
    @Inject
    public CustomerListModel(){

    }

    @Override
    public Observable<CustomerList> getCustomList(String action, HashMap map) {
        // action and map are forwarded as given; the map is a raw HashMap, so any key and value
        // types compile.
        return RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleet-service.example/").create(Api_XCMS.class).getCustomerList(action, map)
                .map(new Function<CustomerList, CustomerList>() {
                    @Override
                    public CustomerList apply(CustomerList customerList) throws Exception {
                        return customerList;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<BaseResult> customToTop(HashMap map) {
        // Same pipeline as getCustomList, except that no action argument is sent and a BaseResult
        // is emitted.
        return RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleet-service.example/").create(Api_XCMS.class).customToTop(map)
                .map(new Function<BaseResult, BaseResult>() {
                    @Override
                    public BaseResult apply(BaseResult baseResult) throws Exception {
                        return baseResult;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }
}
