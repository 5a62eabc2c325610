/*
 * Drives the phone-binding screen in two steps: requestVefCode asks the model for a verification
 * code for a mobile number, and requsetBindPhone submits that number with the received code. Each
 * subscribes to the model's observable and passes the single result to the activity's matching
 * return method. On completion or error the shared LoadingDialog is cancelled; this class never
 * shows it.
 */
package cn.pelveno.baocar.wallet.presenter.impl;

import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.bean.LoginCode;
import cn.pelveno.baocar.ui.BindPhoneActivity;
import cn.pelveno.baocar.wallet.model.impl.BindPhoneModelImpl;
import cn.pelveno.baocar.wallet.presenter.IBindPhonePresenter;
import cn.pelveno.baocar.widget.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class BindPhonePresenter implements IBindPhonePresenter {
    /**
     * One model instance serves both requests for the presenter's lifetime.
     */
    private BindPhoneModelImpl bindPhoneModel = new BindPhoneModelImpl();
    private BindPhoneActivity bindPhoneActivity;

    public BindPhonePresenter(BindPhoneActivity bindPhoneActivity) {
        this.bindPhoneActivity = bindPhoneActivity;
    }

    @Override
    public void requestVefCode(String token, String mobile, String flag) {
        HashMap<String,String> params = new HashMap<>();
        params.put("mobile",mobile);
        // The caller's flag is sent under the key type, not flag.
        params.put("type",flag);
        bindPhoneModel.loadVerPhoneCode(token,params)
        .subscribe(new Observer<LoginCode>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(LoginCode value) {
                bindPhoneActivity.returnVefCode(value);
            }

            // A failed request reaches the activity through showError, which shows its message.
            @Override
            public void onError(Throwable e) {
                LoadingDialog.cancelDialogForLoading();
                // A throwable without a message produces the text "null" here rather than a null
                // argument.
                bindPhoneActivity.showError(String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {
                // The loading dialog is dismissed on completion and on error.
                LoadingDialog.cancelDialogForLoading();
            }
        });
    }

    @Override
    public void requsetBindPhone(String token, String mobile, String code) {
        HashMap<String,String> params = new HashMap<>();
        params.put("mobile",mobile);
        params.put("code",code);
        // Binding returns a plain BaseResult that goes to the activity unchecked; this presenter
        // does no success check on it.
        bindPhoneModel.loadBindPhone(token,params).subscribe(new Observer<BaseResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResult value) {
                bindPhoneActivity.returnBindPhoneBean(value);
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialog.cancelDialogForLoading();
                bindPhoneActivity.showError(String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {
                LoadingDialog.cancelDialogForLoading();

            }
        });
    }
}
