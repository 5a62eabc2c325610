/*
 * Fetches the bank card list for the card-management screen through the withdraw model and hands
 * the result to returnBankCardListBean. The shared LoadingDialog is cancelled on the result and
 * again on termination, and the activity's loading indicator is switched off on completion or
 * error.
 */
package cn.pelveno.baocar.wallet.presenter.impl;

import cn.pelveno.baocar.bean.BankCardListBean;
import cn.pelveno.baocar.ui.ManagerBankActivity;
import cn.pelveno.baocar.wallet.model.impl.WithdrawBeanModelImpl;
import cn.pelveno.baocar.wallet.presenter.ManagerBankPresenter;
import cn.pelveno.baocar.widget.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ManagerBankPresenterImpl implements ManagerBankPresenter {
    /**
     * The list request is served by the withdraw model's loadWithDrawList.
     */
    private WithdrawBeanModelImpl mWithdrawBeanModelImpl = new WithdrawBeanModelImpl();
    private ManagerBankActivity managerBankActivity ;

    public ManagerBankPresenterImpl(ManagerBankActivity managerBankActivity) {
        this.managerBankActivity = managerBankActivity;
    }

    @Override
    public void requestBankCardList(String token) {
        mWithdrawBeanModelImpl.loadWithDrawList(token)
         .subscribe(new Observer<BankCardListBean>() {
             @Override
             public void onSubscribe(Disposable d) {

             }

             @Override
             public void onNext(BankCardListBean value) {
                 // Dismissed before handing over the list, so the screen updates after the dialog
                 // closes; onComplete cancels again.
                 LoadingDialog.cancelDialogForLoading();
                 managerBankActivity.returnBankCardListBean(value);
             }

             @Override
             public void onError(Throwable e) {
                 LoadingDialog.cancelDialogForLoading();
                 managerBankActivity.toggleShowLoading(false,"");
                 managerBankActivity.showError(String.valueOf(e.getMessage()));
             }

             @Override
             public void onComplete() {
                 LoadingDialog.cancelDialogForLoading();
                 managerBankActivity.toggleShowLoading(false,"");
             }
         });
    }
}
