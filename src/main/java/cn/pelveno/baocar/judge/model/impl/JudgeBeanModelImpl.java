/*
 * Loads judge detail data. It gets the RetrofitClient instance, creates the ApiService and calls
 * getJudgeDetailBean with the token and parameter map. It then applies
 * RetrofitClient.schedulersTransformer to the resulting Observable.
 */
package cn.pelveno.baocar.judge.model.impl;

import cn.pelveno.baocar.api.ApiService;
import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.bean.JudgDetailBean;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.judge.model.JudgeDetailModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class JudgeBeanModelImpl implements JudgeDetailModel {
    @Override
    public Observable<JudgDetailBean> loadJudgeBeanList(String token, HashMap<String, String> map) {
        return RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet.example/")
                .create(ApiService.class)
                .getJudgeDetailBean(token,map)
                .map(new Function<JudgDetailBean, JudgDetailBean>() {
                    @Override
                    public JudgDetailBean apply(JudgDetailBean judgDetailBean) throws Exception {
                        // Identity map: the bean reaches subscribers exactly as the service
                        // emitted it, with no logging.
                        return judgDetailBean;
                    }
                })
                //compose简化线程
                .compose(RetrofitClient.schedulersTransformer);
    }
}
