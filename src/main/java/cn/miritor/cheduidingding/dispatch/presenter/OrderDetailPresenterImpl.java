/*
 * Connects OrderDetailCDZSActivity to SendOrMotifyModelImpl for a single order: loading its info,
 * deleting it and finishing its task. Each method subscribes to the matching model stream, closes
 * the shared LoadingDialog on both success and failure, and passes the result bean to its own
 * activity callback. A failure to load the info goes to the activity's showError. Delete and
 * finish failures appear only as a toast of the exception's toString().
 */
package cn.miritor.cheduidingding.dispatch.presenter;

import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.miritor.cheduidingding.dispatch.bean.TaskOrderInfoBean;
import cn.miritor.cheduidingding.dispatch.model.SendOrMotifyModelImpl;
import cn.miritor.cheduidingding.dispatch.ui.activity.OrderDetailCDZSActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class OrderDetailPresenterImpl implements  IOrderDetailPresenter {
    private OrderDetailCDZSActivity orderDetailCDZSActivity;
    private SendOrMotifyModelImpl   sendOrMotifyModel;


    public OrderDetailPresenterImpl(OrderDetailCDZSActivity  orderDetailCDZSActivity) {
        this.orderDetailCDZSActivity = orderDetailCDZSActivity;
        sendOrMotifyModel = new SendOrMotifyModelImpl();
    }

    @Override
    public void loadOrderInfo(HashMap<String, String> hashMap) {


        // This method opens no dialog or loading view, but both outcomes clear the activity's
        // loading view and the LoadingDialog. Either one, if it was started before this call, is
        // closed when the response or error arrives.
        sendOrMotifyModel.loadOrderInfo(hashMap).subscribe(new Observer<TaskOrderInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(TaskOrderInfoBean taskOrderInfoBean) {
                orderDetailCDZSActivity.toggleShowLoading(false, "");
                LoadingDialog.cancelDialogForLoading();
                orderDetailCDZSActivity.returnOrderInfoBean(taskOrderInfoBean);
            }

            @Override
            public void onError(Throwable e) {
                orderDetailCDZSActivity.toggleShowLoading(false, "");
                LoadingDialog.cancelDialogForLoading();
                orderDetailCDZSActivity.showError(e.toString());
            }

            @Override
            public void onComplete() {

            }
        });


    }

    @Override
    public void delOrder(HashMap<String, String> hashMap) {

        // The dialog is opened before subscribing, so it is already showing even if the model
        // stream emits at once. Each outcome below then closes it.
        LoadingDialog.showDialogForLoading(orderDetailCDZSActivity, "删除中...", true);

        sendOrMotifyModel.delOrder(hashMap).subscribe(new Observer<BaseResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResult baseResult) {
                LoadingDialog.cancelDialogForLoading();
                orderDetailCDZSActivity.returnDelOrderBean(baseResult);

            }

            @Override
            public void onError(Throwable e) {
                LoadingDialog.cancelDialogForLoading();
                // e.toString() includes the exception class name as well as its message, so an
                // error with no message still produces toast text.
                ToastUtils.showMessageShort(e.toString());

            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public void finishTask(HashMap<String, String> hashMap) {
        // Uses the same dialog and error handling as delOrder. Only the model call and the
        // activity callback differ.
        LoadingDialog.showDialogForLoading(orderDetailCDZSActivity, "删除中...", true);

        sendOrMotifyModel.finishTask(hashMap).subscribe(new Observer<BaseResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResult baseResult) {
                LoadingDialog.cancelDialogForLoading();
                orderDetailCDZSActivity.returnFinishDone(baseResult);

            }

            @Override
            public void onError(Throwable e) {
                LoadingDialog.cancelDialogForLoading();
                ToastUtils.showMessageShort(e.toString());

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
