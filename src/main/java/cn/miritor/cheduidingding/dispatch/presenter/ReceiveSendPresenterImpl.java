/*
 * Serves AddReceiveSendTaskActivity by calling the Api_XCMS service directly. sendOrMotifyRequest
 * posts object-valued parameters through sendOrMotifyOrder, and loadOrderInfo fetches a
 * TaskOrderInfoBean from string parameters. Each method opens the LoadingDialog, builds a
 * RetrofitClient on the application context, creates the service, applies
 * RetrofitClient.schedulersTransformer and subscribes. Every outcome closes the dialog. A result
 * goes to the matching activity callback, and a failure becomes a toast of the exception's
 * toString().
 */
package cn.miritor.cheduidingding.dispatch.presenter;

import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.app.CDXMAPPApplication;
import cn.miritor.cheduidingding.dispatch.bean.SendOrderResultBean;
import cn.miritor.cheduidingding.dispatch.bean.TaskOrderInfoBean;
import cn.miritor.cheduidingding.dispatch.model.SendOrMotifyModelImpl;
import cn.miritor.cheduidingding.dispatch.ui.activity.AddReceiveSendTaskActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.HashMap;

/**
 * MVP-->P 
 */

public class ReceiveSendPresenterImpl implements IReceiveSendPresenter {

    private AddReceiveSendTaskActivity receiveSendTaskActivity;
    private SendOrMotifyModelImpl      sendOrMotifyModel;


    public ReceiveSendPresenterImpl(AddReceiveSendTaskActivity receiveSendTaskActivity) {
        this.receiveSendTaskActivity = receiveSendTaskActivity;
        sendOrMotifyModel = new SendOrMotifyModelImpl();
    }

    @Override
    public void sendOrMotifyRequest(HashMap<String, Object> hashMap) {

        LoadingDialog.showDialogForLoading(receiveSendTaskActivity, "请求中...", false);

        // A new RetrofitClient is built on every call from the application context and the same
        // fixed base URL that loadOrderInfo uses. The final false argument is passed through as
        // given.
        RetrofitClient retrofit = new RetrofitClient(CDXMAPPApplication.getAppContext(), "https://api.fleetapp.example/", false);

        retrofit.create(Api_XCMS.class)
                .sendOrMotifyOrder(hashMap)
                .map(new Function<SendOrderResultBean, SendOrderResultBean>() {
                    @Override
                    public SendOrderResultBean apply(SendOrderResultBean modelBaseBean) throws Exception {
                        return modelBaseBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<SendOrderResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SendOrderResultBean sendOrderResultBean) {
                        LoadingDialog.cancelDialogForLoading();
                        receiveSendTaskActivity.returnSendOrMotifyBean(sendOrderResultBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.cancelDialogForLoading();
                        // Failures reach the user only as a toast of e.toString(). The activity
                        // gets no callback here, so after an error it must not wait for
                        // returnSendOrMotifyBean.
                        ToastUtils.showMessageShort(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds the same request chain as sendOrMotifyRequest, but with string parameters and the
     * loadOrderInfo endpoint, and it delivers a TaskOrderInfoBean to returnOrderInfoBean.
     */
    @Override
    public void loadOrderInfo(HashMap<String, String> hashMap) {

        LoadingDialog.showDialogForLoading(receiveSendTaskActivity, "请求中...", false);

        RetrofitClient retrofit = new RetrofitClient(CDXMAPPApplication.getAppContext(), "https://api.fleetapp.example/", false);

        retrofit.create(Api_XCMS.class)
                .loadOrderInfo(hashMap)
                .map(new Function<TaskOrderInfoBean, TaskOrderInfoBean>() {
                    @Override
                    public TaskOrderInfoBean apply(TaskOrderInfoBean modelBaseBean) throws Exception {
                        return modelBaseBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<TaskOrderInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TaskOrderInfoBean taskOrderInfoBean) {
                        LoadingDialog.cancelDialogForLoading();
                        receiveSendTaskActivity.returnOrderInfoBean(taskOrderInfoBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.cancelDialogForLoading();
                        // As in sendOrMotifyRequest, an error closes the dialog and shows a toast
                        // of e.toString(), with no activity callback.
                        ToastUtils.showMessageShort(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
