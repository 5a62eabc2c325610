/*
 * Fetches profit data over the network. getProfit obtains a RetrofitClient for the application
 * context and base URL, creates the Api_XCMS service, calls its getProfit with the token and
 * params, and applies the client's shared schedulersTransformer before returning the Observable.
 */
package cn.miritor.cheduidingding.profit.model;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.common.base.BaseModel;
import cn.miritor.cheduidingding.di.scope.FragmentScope;
import cn.miritor.cheduidingding.profit.bean.ProfitBean;
import cn.miritor.cheduidingding.profit.mvp.ProfitConstract;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

import javax.inject.Inject;

@FragmentScope
public class ProfitModel extends BaseModel implements ProfitConstract.Model {

    @Inject
    public ProfitModel(){};

    @Override
    public Observable<ProfitBean> getProfit(String token, HashMap params) {
        // The client is looked up again on every call, using the application context rather than
        // any screen's context.
        RetrofitClient client = RetrofitClient.getInstance(AppApplication.getAppContext(),
                "https://api.app.example/");
        return client.create(Api_XCMS.class)
                .getProfit(token,params)
                .map(new Function<ProfitBean,ProfitBean>() {
                    @Override
                    public ProfitBean apply(ProfitBean profitBean) throws Exception {
                        return profitBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }
}
