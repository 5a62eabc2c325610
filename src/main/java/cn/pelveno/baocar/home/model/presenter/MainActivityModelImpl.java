/*
 * Implements the home model by building the ApiService for each call and returning its request as
 * an Observable. All three methods follow the same chain. Each gets the RetrofitClient instance
 * with the application context and base address, creates the service and calls one endpoint with
 * the token and any map. It then passes the result through a map step and applies
 * RetrofitClient.schedulersTransformer. No fields are kept, so calls share no state in this class.
 */
package cn.pelveno.baocar.home.model.presenter;

import android.util.Log;

import cn.pelveno.baocar.api.ApiService;
import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.bean.OrderDetailBean;
import cn.pelveno.baocar.bean.UpdateBean;
import cn.pelveno.baocar.bean.rongim.RongIMTokenBean;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.home.model.MainActivityModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class MainActivityModelImpl implements MainActivityModel {

    @Override
    public Observable<OrderDetailBean> loadOrderDetailBean(String token, HashMap<String, String> map) {
        // The client is looked up on every call rather than held in a field; whether getInstance
        // reuses one is up to RetrofitClient.
        return RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet.example/")
                .create(ApiService.class)
                .getOrderDetailBean(token,map)
                .map(new Function<OrderDetailBean, OrderDetailBean>() {
                    @Override
                    public OrderDetailBean apply(OrderDetailBean orderDetailBean) throws Exception {
                        // The map step only logs the bean's toString and returns the same
                        // instance, so subscribers see exactly what the service emitted.
                        Log.i("aaaa", orderDetailBean.toString());
                        return orderDetailBean;
                    }
                })
                //compose简化线程
                .compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<UpdateBean> loadUpdateBean(String token, HashMap<String, String> map) {
        return RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet.example/")
                .create(ApiService.class)
                .getVersionUpdateBean(token,map)
                .map(new Function<UpdateBean, UpdateBean>() {
                    @Override
                    public UpdateBean apply(UpdateBean updateBean) throws Exception {
                        Log.i("aaaa", updateBean.toString());
                        return updateBean;
                    }
                })
                //compose简化线程
                .compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<RongIMTokenBean> loadRongIMBean(String token) {
        return RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet.example/")
                .create(ApiService.class)
                .getRongIMToken(token)
                .map(new Function<RongIMTokenBean, RongIMTokenBean>() {
                    @Override
                    public RongIMTokenBean apply(RongIMTokenBean tokenBean) throws Exception {
                        // Identity map: the token bean passes through untouched, and unlike the
                        // two methods above nothing is logged.
                        return tokenBean;
                    }
                })
                //compose简化线程
                .compose(RetrofitClient.schedulersTransformer);
    }
}
