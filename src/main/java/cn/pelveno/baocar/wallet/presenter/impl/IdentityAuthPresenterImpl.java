/*
 * Loads the authentication record for the identity screen: it switches the activity's own loading
 * indicator on, subscribes to the model, and delivers the bean to returnIdentityBean. Both
 * terminal paths cancel the shared LoadingDialog and switch the activity indicator off, the error
 * path doing so before showing the message.
 */
package cn.pelveno.baocar.wallet.presenter.impl;

import cn.pelveno.baocar.bean.IdentityAutherBean;
import cn.pelveno.baocar.ui.IdentityAuthenticationActivity;
import cn.pelveno.baocar.wallet.model.impl.IdentityModelImpl;
import cn.pelveno.baocar.wallet.presenter.IdentityAuthPresenter;
import cn.pelveno.baocar.widget.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class IdentityAuthPresenterImpl implements IdentityAuthPresenter {
    private IdentityModelImpl mIdentityModelImpl = new IdentityModelImpl();
    private IdentityAuthenticationActivity mIdentityAuthenActivity ;

    public IdentityAuthPresenterImpl(IdentityAuthenticationActivity identityAuthenActivity) {
        this.mIdentityAuthenActivity = identityAuthenActivity;
    }

    @Override
    public void requestIdentityBean(String token) {
        // Turned on before subscribing so the indicator covers the whole request; onError and
        // onComplete each turn it off again.
        mIdentityAuthenActivity.toggleShowLoading(true,"加载中...");
        mIdentityModelImpl.loadIdentityBean(token)
                .subscribe(new Observer<IdentityAutherBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(IdentityAutherBean value) {
                        mIdentityAuthenActivity.returnIdentityBean(value);
                    }

                    @Override
                    public void onError(Throwable e) {

                        LoadingDialog.cancelDialogForLoading();
                        // Hidden first, so the error message appears after loading has stopped.
                        mIdentityAuthenActivity.toggleShowLoading(false,"");
                        mIdentityAuthenActivity.showError(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog.cancelDialogForLoading();
                        mIdentityAuthenActivity.toggleShowLoading(false,"");
                    }
                });
    }
}
