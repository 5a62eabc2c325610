/*
 * Runs the upload-bill requests from UploadBillModelImpl and hands each outcome to the attached
 * UploadBillView through mView. Saving shows a loading dialog while the request runs and closes it
 * on result, error or completion. The revenue-detail lookup runs without a dialog. In both, errors
 * reach the view through showError with the throwable's message.
 */
package cn.miritor.cheduidingding.photo.presenter.impl;

import android.app.Activity;
import android.content.Context;

import cn.pelveno.baocar.base.BasePresenterImpl;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.miritor.cheduidingding.bills.bean.MoneyDetailBean;
import cn.miritor.cheduidingding.photo.model.impl.UploadBillModelImpl;
import cn.miritor.cheduidingding.photo.presenter.UploadBillPresenter;
import cn.miritor.cheduidingding.photo.view.UploadBillView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class UploadBillPresenterImpl extends BasePresenterImpl<UploadBillView> implements UploadBillPresenter {

    private UploadBillModelImpl uploadBillModel = new UploadBillModelImpl();
    private Context mContext;

    /**
     * The context must be an Activity if saveUploadBill is used, because the loading dialog casts
     * it to one.
     */
    public UploadBillPresenterImpl(Context context) {
        this.mContext = context;
    }

    @Override
    public void saveUploadBill(HashMap map) {
        // Subscribes on a new thread and delivers callbacks on the Android main thread, so mView
        // and the dialog are touched only from the UI thread.
        uploadBillModel.SaveUploadBill(map)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LoadingDialog.showDialogForLoading((Activity) mContext);
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        LoadingDialog.cancelDialogForLoading();
                        mView.returnUploadBillResult(baseResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is closed here too, because an error ends the stream without
                        // onComplete.
                        LoadingDialog.cancelDialogForLoading();
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog.cancelDialogForLoading();
                    }
                });
    }

    @Override
    public void getRevenueDetail(HashMap map) {
        // Subscribes with no scheduler calls or dialog of its own, so callbacks run on whatever
        // threads the model's composed Observable uses.
        uploadBillModel.getRevenueDetail(map).subscribe(new Observer<MoneyDetailBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MoneyDetailBean moneyDetailBean) {
                mView.returnRevenueDetail(moneyDetailBean);
            }

            @Override
            public void onError(Throwable e) {
                mView.showError(e.getMessage());

            }

            @Override
            public void onComplete() {
            }
        });
    }


}
