/*
 * Loads the foreign money list as an Observable of ForeignMoneyListBean. A fresh RetrofitClient is
 * built per call with CDXMAPPApplication's context, the base address and false. The Api_XCMS
 * proxy's getForeignList receives the map, the response passes through unchanged and
 * RetrofitClient.schedulersTransformer is applied.
 */
package cn.miritor.cheduidingding.bills.model;

import cn.pelveno.baocar.client.RetrofitClient;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.app.CDXMAPPApplication;
import cn.miritor.cheduidingding.bills.bean.ForeignMoneyListBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class ForeignListModelImpl implements IForeignModel {
    @Override
    public Observable<ForeignMoneyListBean> getForeignList(HashMap<String, String> map) {
        return new RetrofitClient(CDXMAPPApplication.getAppContext(), "http://api.fleet-service.example/", false)
                .create(Api_XCMS.class)
                .getForeignList(map)
                .map(new Function<ForeignMoneyListBean, ForeignMoneyListBean>() {
                    @Override
                    public ForeignMoneyListBean apply(ForeignMoneyListBean listBean) throws Exception {
                        return listBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }
}
