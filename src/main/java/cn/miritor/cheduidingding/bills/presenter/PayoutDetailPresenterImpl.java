/*
 * Loads payout detail data for PayoutDetailActivity. It implements IReportFormPresenter, so
 * callers use getReportFormList. Here that method queries PayoutDetailModelImpl's payout detail
 * list and returns each PayoutFormDetailBean, with the request type, to the activity.
 */
package cn.miritor.cheduidingding.bills.presenter;

import cn.miritor.cheduidingding.bills.bean.PayoutFormDetailBean;
import cn.miritor.cheduidingding.bills.model.PayoutDetailModelImpl;
import cn.miritor.cheduidingding.bills.ui.PayoutDetailActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class PayoutDetailPresenterImpl implements IReportFormPresenter {

    private PayoutDetailActivity payoutDetailActivity;
    private PayoutDetailModelImpl payoutDetailModel;

    public PayoutDetailPresenterImpl(PayoutDetailActivity payoutDetailActivity) {
        this.payoutDetailActivity = payoutDetailActivity;
        this.payoutDetailModel = new PayoutDetailModelImpl();
    }

    @Override
    public void getReportFormList(final int requestType,HashMap<String, String> map) {
        payoutDetailModel.getPayoutDetailList(map).subscribe(new Observer<PayoutFormDetailBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(PayoutFormDetailBean payoutFormBean) {

                payoutDetailActivity.returnPayoutDetailBean(requestType,payoutFormBean);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
