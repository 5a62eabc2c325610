/*
 * Connects the add-card screen to its model: each call subscribes to a model request and pushes
 * the result back into the activity given to the constructor. Both requests dismiss the shared
 * LoadingDialog when the stream terminates, whether by completion or by error, but this class
 * never opens it. Errors from the bank list go to the activity's showError, while errors from
 * adding a card become a short toast.
 */
package cn.pelveno.baocar.wallet.presenter.impl;

import cn.pelveno.baocar.bean.AddBankBean;
import cn.pelveno.baocar.bean.SearchBankListBean;
import cn.pelveno.baocar.ui.AddBankCardActivity;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.wallet.model.impl.AddCardBeanModelImpl;
import cn.pelveno.baocar.wallet.presenter.AddBankCardPresenter;
import cn.pelveno.baocar.widget.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class AddBankCardPresenterImpl implements AddBankCardPresenter {

    /**
     * Model created once per presenter and reused by both requests.
     */
    private AddCardBeanModelImpl addCardBeanModel = new AddCardBeanModelImpl();
    private AddBankCardActivity addBankCardActivity;

    public AddBankCardPresenterImpl(AddBankCardActivity addBankCardActivity) {
        this.addBankCardActivity = addBankCardActivity;
    }

    @Override
    public void requestSearchBankList(String token) {
        addCardBeanModel.loadBankCardList(token)
                .subscribe(new Observer<SearchBankListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SearchBankListBean value) {
                        addBankCardActivity.returnBankListBean(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.cancelDialogForLoading();
                        // String.valueOf turns a null message into the text "null", so showError
                        // always gets a non-null string.
                        addBankCardActivity.showError(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog.cancelDialogForLoading();
                    }
                });
    }

    @Override
    public void requestAddBankCard(String token, String bankId, String bankCard, String carName) {

        // A fresh map per call, so repeated submissions never share parameters.
        HashMap<String,String> params = new HashMap<>();
        params.put("bank_id",bankId);
        params.put("bank_num",bankCard);
        params.put("name",carName);
        addCardBeanModel.addBankCard(token,params).subscribe(new Observer<AddBankBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(AddBankBean value) {
                addBankCardActivity.addBankCardBean(value);
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialog.cancelDialogForLoading();
                // toString() includes the exception class name, unlike the message-only text
                // showError receives in the list request.
                ToastUtils.showMessageShort(e.toString());
            }


            @Override
            public void onComplete() {
                LoadingDialog.cancelDialogForLoading();
            }
        });

    }
}
