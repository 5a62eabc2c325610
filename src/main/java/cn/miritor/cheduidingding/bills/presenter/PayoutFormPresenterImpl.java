/*
 * Loads the payout form list for PayOutFormFragment. The query map goes to a PayoutFormModelImpl
 * that the presenter creates itself, and each emitted PayoutFormBean is passed to
 * returnPayoutBean. No request type is passed through, so the fragment gets nothing that tells
 * responses apart.
 */
package cn.miritor.cheduidingding.bills.presenter;

import cn.miritor.cheduidingding.bills.bean.PayoutFormBean;
import cn.miritor.cheduidingding.bills.model.PayoutFormModelImpl;
import cn.miritor.cheduidingding.bills.ui.PayOutFormFragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class PayoutFormPresenterImpl implements IPayoutFormPresenter {

    private PayOutFormFragment payOutFormFragment;
    private PayoutFormModelImpl payoutFormModel;

    public PayoutFormPresenterImpl(PayOutFormFragment payOutFormFragment) {
        this.payOutFormFragment = payOutFormFragment;
        this.payoutFormModel = new PayoutFormModelImpl();
    }

    @Override
    public void getPayoutFormList(HashMap<String, String> map) {
        payoutFormModel.getPayoutFormList(map).subscribe(new Observer<PayoutFormBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(PayoutFormBean payoutFormBean) {
                payOutFormFragment.returnPayoutBean(payoutFormBean);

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
