/*
 * Fetches the home account money figures as an Observable of HomeAccountBean. The method takes no
 * arguments, so getHomeAccountMoney on the Api_XCMS proxy is sent with nothing from the caller.
 * The client is built anew each time with CDXMAPPApplication's context and false, and the result
 * passes through a pass-through map and RetrofitClient.schedulersTransformer.
 */
package cn.miritor.cheduidingding.bills.model;

import cn.pelveno.baocar.client.RetrofitClient;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.app.CDXMAPPApplication;
import cn.miritor.cheduidingding.bills.bean.HomeAccountBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public  class HomeAccountCDMSModelImpl implements IHomeAccountModel{
    @Override
    public Observable<HomeAccountBean> getHomeAccountMoney() {
        return new RetrofitClient(CDXMAPPApplication.getAppContext(), "http://api.fleet-service.example/", false)
                .create(Api_XCMS.class)
                .getHomeAccountMoney()
                .map(new Function<HomeAccountBean, HomeAccountBean>() {
                    @Override
                    public HomeAccountBean apply(HomeAccountBean bean) throws Exception {
                        return bean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }
}
