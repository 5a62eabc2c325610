/*
 * Presenter for JudgeDetailActivity that turns a driver id and page into request parameters,
 * subscribes to JudgeBeanModelImpl, and reports the outcome back to the activity. On success and
 * on failure it first calls toggleShowLoading(false, "") and then delivers either the bean or an
 * error message.
 */
package cn.pelveno.baocar.judge.presenter.impl;

import android.text.TextUtils;

import cn.pelveno.baocar.bean.JudgDetailBean;
import cn.pelveno.baocar.judge.model.impl.JudgeBeanModelImpl;
import cn.pelveno.baocar.judge.presenter.JudgeDetailPresenter;
import cn.pelveno.baocar.ui.JudgeDetailActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class JudgeDetailPresenterImpl implements JudgeDetailPresenter {

    private JudgeDetailActivity judgeDetailActivity;
    private JudgeBeanModelImpl judgeBeanModel;

    public JudgeDetailPresenterImpl(JudgeDetailActivity judgeDetailActivity){
        this.judgeDetailActivity = judgeDetailActivity;
        judgeBeanModel = new JudgeBeanModelImpl();
    }

    @Override
    public void getJudgeDetailList(String token, String driverId, String page) {
        HashMap<String,String> map = new HashMap<>();
        // An empty or null driverId leaves driver_id out of the map, so the request carries only
        // the page, e.g. ("", "2") gives {page=2}.
        if (!TextUtils.isEmpty(driverId)){
            map.put("driver_id",driverId);
        }
        // page is added in every case, even when it is null.
        map.put("page",page);
        judgeBeanModel.loadJudgeBeanList(token,map)
                .subscribe(new Observer<JudgDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JudgDetailBean judgDetailBean) {
                        judgeDetailActivity.toggleShowLoading(false,"");
                        judgeDetailActivity.retrunJudgeDetailList(judgDetailBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        judgeDetailActivity.toggleShowLoading(false,"");
                        // String.valueOf turns a null message into the text "null" rather than
                        // passing null to showError.
                        judgeDetailActivity.showError(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
