/*
 * Sends an add-or-edit save and a detail lookup for the add screen, and passes each single result
 * back to AddWaitDealActivity. Each call opens the loading dialog on the activity, subscribes to
 * an observable built by AddMotifyWaitDealModelImpl, and closes the dialog on result, error and
 * completion alike. On error, both paths toast the exception text and skip the activity callback,
 * so the activity only hears about responses that arrive.
 */
package cn.miritor.cheduidingding.voice.mvp.presenter;

import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.miritor.cheduidingding.voice.bean.WaitDealDetailBean;
import cn.miritor.cheduidingding.voice.mvp.model.AddMotifyWaitDealModelImpl;
import cn.miritor.cheduidingding.voice.ui.AddWaitDealActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class AddOrMotifyWaitDetalPesenter implements IAddWaitDealPresenter {
    /**
     * Created in the constructor and used by both requests, so one model instance serves the
     * presenter's whole lifetime.
     */
    private AddMotifyWaitDealModelImpl waitDealModel;
    /**
     * Context for the loading dialog and target of both result callbacks, held for the presenter's
     * lifetime.
     */
    private AddWaitDealActivity addWaitDealActivity;

    public AddOrMotifyWaitDetalPesenter(AddWaitDealActivity addWaitDealActivity) {
        waitDealModel = new AddMotifyWaitDealModelImpl();
        this.addWaitDealActivity = addWaitDealActivity;
    }

    @Override
    public void addOrMotifyWaitDeal(HashMap<String, Object> map) {
        LoadingDialog.showDialogForLoading(addWaitDealActivity, "", false);
        waitDealModel.getAddMotify(map).subscribe(new Observer<BaseResult>() {

            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(BaseResult baseResult) {
                // Closes the dialog before handing the BaseResult over, and leaves the activity to
                // decide what the result means.
                LoadingDialog.cancelDialogForLoading();
                addWaitDealActivity.returnUploadResult(baseResult);
            }

            @Override
            public void onError(Throwable e) {
                // A failed save shows the exception text to the user and closes the dialog.
                ToastUtils.showMessageShort(e.toString());
                LoadingDialog.cancelDialogForLoading();
            }

            @Override
            public void onComplete() {
                // Closes the dialog again after onNext. When the stream completes without emitting
                // a result, this is the call that closes it.
                LoadingDialog.cancelDialogForLoading();
            }
        });

    }

    @Override
    public void getWaitDealDetail(HashMap<String, Integer> map) {
        LoadingDialog.showDialogForLoading(addWaitDealActivity, "", false);
        waitDealModel.getWaitDealDetail(map).subscribe(new Observer<WaitDealDetailBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(WaitDealDetailBean waitDealDetailBean) {
                LoadingDialog.cancelDialogForLoading();
                addWaitDealActivity.returnWaitDealDetail(waitDealDetailBean);

            }

            @Override
            public void onError(Throwable e) {
                // As with saving, a failed lookup toasts the exception text and does not call
                // returnWaitDealDetail, so the form keeps whatever it already showed.
                ToastUtils.showMessageShort(e.toString());
                LoadingDialog.cancelDialogForLoading();
            }

            @Override
            public void onComplete() {
                LoadingDialog.cancelDialogForLoading();
            }
        });
    }
}
