/*
 * Drives the withdrawal screen through three separate requests to one model: the bank card list, a
 * verification code for a mobile number, and the withdrawal itself with bank id, amount and code.
 * Each result goes to the activity through its matching return method, and each failure is shown
 * through showError. Only the bank card request touches loading state. The code and withdrawal
 * requests neither open nor close any loading indicator, and their onComplete does nothing.
 */
package cn.pelveno.baocar.wallet.presenter.impl;

import cn.pelveno.baocar.bean.BankCardListBean;
import cn.pelveno.baocar.bean.LoginCode;
import cn.pelveno.baocar.bean.WithdrawRequestBean;
import cn.pelveno.baocar.ui.WithdrawalsActivity;
import cn.pelveno.baocar.wallet.model.impl.WithdrawBeanModelImpl;
import cn.pelveno.baocar.wallet.presenter.WithdrawPresenter;
import cn.pelveno.baocar.widget.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class WithdrawPresenterImpl implements WithdrawPresenter {

    private WithdrawBeanModelImpl mWithdrawBeanModelImpl=new WithdrawBeanModelImpl();
    private WithdrawalsActivity mWithdrawalsActivity;

    public WithdrawPresenterImpl(WithdrawalsActivity mWithdrawalsActivity) {
        this.mWithdrawalsActivity = mWithdrawalsActivity;
    }

    @Override
    public void requestBankCardList(String token) {
        mWithdrawBeanModelImpl.loadWithDrawList(token)
                .subscribe(new Observer<BankCardListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BankCardListBean bankCardListBean) {
                        // The dialog is closed as soon as the list arrives, so the list is
                        // delivered with the dialog already gone; onComplete closes it again and
                        // also clears the activity's own loading state.
                        LoadingDialog.cancelDialogForLoading();
                        mWithdrawalsActivity.returnBankCardListBean(bankCardListBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mWithdrawalsActivity.toggleShowLoading(false,"");
                        LoadingDialog.cancelDialogForLoading();
                        // A missing exception message reaches the screen as the text "null"
                        // because of String.valueOf.
                        mWithdrawalsActivity.showError(String.valueOf(e.getMessage()));

                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog.cancelDialogForLoading();
                        mWithdrawalsActivity.toggleShowLoading(false,"");

                    }
                });
    }

    @Override
    public void requestWithDrawCode(String token, String type, String mobile) {
        // The code request sends type and mobile as a two-entry map; HashMap accepts null, so a
        // null type or mobile is passed on unchanged.
        HashMap<String,String> map=new HashMap<>();
        map.put("type",type);
        map.put("mobile",mobile);

        mWithdrawBeanModelImpl.getWithDrawCode(token,map)
                .subscribe(new Observer<LoginCode>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LoginCode loginCode) {
                        mWithdrawalsActivity.returnWithdrawCode(loginCode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mWithdrawalsActivity.showError(String.valueOf(e.getMessage()));

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void requestWithDraw(String token, String bankId, String amount, String verifyCode) {

        // The four withdrawal values are passed as separate arguments rather than a map, and the
        // amount stays a string exactly as the caller gave it.
        mWithdrawBeanModelImpl.sendWithDrawRequest(token,bankId,amount,verifyCode)
                .subscribe(new Observer<WithdrawRequestBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WithdrawRequestBean withdrawRequestBean) {
                        mWithdrawalsActivity.returnWithdrawRequest(withdrawRequestBean);

                    }

                    @Override
                    public void onError(Throwable e) {
                        mWithdrawalsActivity.showError(String.valueOf(e.getMessage()));

                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }
}
