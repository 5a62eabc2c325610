/*
 * Turns view requests about time bills into model calls. Each public method packs its arguments
 * into a HashMap under fixed keys, calls the matching model method and subscribes to the returned
 * stream. Work is subscribed on a new thread and observed on the Android main thread, so every
 * view callback runs on the UI thread. The list call checks for a null view before each view call.
 * It never shows the loading indicator itself but hides it when the stream ends. The other three
 * calls show loading on subscribe and call the view directly.
 */
package cn.miritor.cheduidingding.bills.presenter;

import cn.pelveno.baocar.bean.BaseResult;
import cn.miritor.cheduidingding.bills.bean.TimeBillListBean;
import cn.miritor.cheduidingding.bills.mvp.TimeBillConstract;
import cn.miritor.cheduidingding.common.base.BasePresenter;
import cn.miritor.cheduidingding.di.scope.FragmentScope;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

@FragmentScope
public class TimeBillPresenter extends BasePresenter<TimeBillConstract.Model,TimeBillConstract.View> {
    @Inject
    public TimeBillPresenter(TimeBillConstract.Model model, TimeBillConstract.View rootView) {
        super(model, rootView);
    }
    /**
     * 获取订单列表
     * @param token
     * @param keywords
     */
    public void getTimeBillList(String token, String keywords,String date,int billStatus,int page){
        // Keys are the request's parameter names. date and keywords go in as given, null included,
        // since HashMap accepts null values.
        HashMap<String,Object> map=new HashMap<>();
        map.put("keywords",keywords);
        map.put("bill_status",billStatus);
        map.put("page", page);
        map.put("date",date);
        // Each call starts a fresh thread through Schedulers.newThread(), and observeOn moves the
        // callbacks below back to the main thread.
        mModel.getTimeBillList(token,map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<TimeBillListBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }
            @Override
            public void onNext(TimeBillListBean t) {
                // The null check skips delivery when no view is attached at the time the response
                // arrives.
                if (mView!=null) {
                    mView.returnTimeBillList(t);
                }
            }
            @Override
            public void onError(Throwable e) {
                // Loading is hidden before the error message is shown, and it is hidden on the
                // completion path as well.
                if (mView!=null) {
                    mView.hideLoading();
                    mView.showError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
                if (mView!=null) {
                    mView.hideLoading();
                }
            }
        });
    }
    /**
     * 修改订单价格
     * @param order_id
     * @param money
     */
    public void modifyMoney(String token,int order_id,String money){
        HashMap<String,Object> map=new HashMap<>();
        map.put("order_id",order_id);
        map.put("money",money);
        // Loading is shown on subscribe and hidden in onNext, onError and onComplete, so on
        // success hideLoading runs twice and the view's hideLoading must tolerate repeated calls.
        mModel.modifyMoney(token,map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResult>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mView.showLoading();
            }

            @Override
            public void onNext(BaseResult t) {
                mView.hideLoading();
                mView.returnModifyMoneyResult(t);
            }

            @Override
            public void onError(Throwable e) {
                mView.showError(e.getMessage());
                mView.hideLoading();
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }
    /**
     * 确认金额
     * @param token
     * @param order_ids
     */
    public void confiyMoney(String token,String order_ids){
        HashMap<String,Object> map=new HashMap<>();
        // The order_ids string is sent under the same order_id key that modifyMoney fills with an
        // int.
        map.put("order_id",order_ids);
        mModel.confiyMoney(token,map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResult>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mView.showLoading();
            }

            @Override
            public void onNext(BaseResult t) {
                mView.hideLoading();
                mView.returnConfirmMoneyResult(t);
            }

            @Override
            public void onError(Throwable e) {
                mView.showError(e.getMessage());
                mView.hideLoading();
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }

    /**
     * 付款
     */
    public void payment(String order_ids,String money){
        HashMap<String,Object> map=new HashMap<>();
        map.put("order_id",order_ids);
        map.put("money",money);
        // No token is passed here; only the map reaches the model.
        mModel.payment(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResult>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mView.showLoading();
            }

            @Override
            public void onNext(BaseResult t) {
                mView.hideLoading();
                mView.returnPayment(t);
            }

            @Override
            public void onError(Throwable e) {
                mView.showError(e.getMessage());
                mView.hideLoading();
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }
}
