/*
 * Drives the list fragment: fetching the list, deleting an entry and editing one, each through an
 * observable from FGWaitDealModelImpl. The list fetch runs without a loading dialog and drops
 * errors, so a failed fetch leaves the fragment unchanged. Delete and edit show the dialog on the
 * fragment's context and close it on result or error. Both report their outcome through
 * returnDeleteResult, so the fragment cannot tell from the callback which of the two finished.
 */
package cn.miritor.cheduidingding.voice.mvp.presenter;

import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.miritor.cheduidingding.voice.bean.WaitDealBean;
import cn.miritor.cheduidingding.voice.mvp.model.FGWaitDealModelImpl;
import cn.miritor.cheduidingding.voice.ui.WaitDealFragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class FGWaitDealPresenterImpl implements IFGWaitDealPresenter {
    private WaitDealFragment waitDealFragment;
    private FGWaitDealModelImpl fgWaitDealModel;

    public FGWaitDealPresenterImpl(WaitDealFragment waitDealFragment) {
        this.waitDealFragment = waitDealFragment;
        fgWaitDealModel = new FGWaitDealModelImpl();
    }

    @Override
    public void getWaitDealList(final int requestType, HashMap<String, String> map) {
        fgWaitDealModel.getWaitDealList(map).subscribe(new Observer<WaitDealBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(WaitDealBean waitDealBean) {
                waitDealFragment.returnWaitDealList(requestType, waitDealBean);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void deleteWaitDeal(HashMap<String, String> map) {
        LoadingDialog.showDialogForLoading(waitDealFragment.getContext());
        fgWaitDealModel.deleteWaitDeal(map).subscribe(new Observer<BaseResult>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(BaseResult baseResult) {
                LoadingDialog.cancelDialogForLoading();
                waitDealFragment.returnDeleteResult(baseResult);
            }

            @Override
            public void onError(Throwable e) {
                // A failed delete only closes the dialog and does not call returnDeleteResult, so
                // the fragment gets no result for it.
                LoadingDialog.cancelDialogForLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void motifyWaitDeal(HashMap<String, Object> map) {
        LoadingDialog.showDialogForLoading(waitDealFragment.getContext());
        // Shares the delete path's dialog and callback; only the model call and the map's value
        // type differ.
        fgWaitDealModel.motifyWaitDeal(map).subscribe(new Observer<BaseResult>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(BaseResult baseResult) {
                LoadingDialog.cancelDialogForLoading();

                waitDealFragment.returnDeleteResult(baseResult);
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialog.cancelDialogForLoading();

            }

            @Override
            public void onComplete() {

            }
        });

    }
}
