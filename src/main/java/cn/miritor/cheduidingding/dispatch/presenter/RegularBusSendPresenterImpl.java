/*
 * Serves AddRegualrBusTaskActivity with the same two request flows as ReceiveSendPresenterImpl.
 * sendRegularBusRequest posts object-valued parameters through Api_XCMS.sendOrMotifyOrder, and
 * loadOrderInfo fetches a TaskOrderInfoBean. Each call opens the LoadingDialog, builds a fresh
 * RetrofitClient from the application context and creates the service. It then passes the response
 * through an identity map and RetrofitClient.schedulersTransformer, and subscribes. Every outcome
 * closes the dialog. Results go to returnSendOrMotifyBean or returnOrderInfoBean, and failures go
 * only to a toast of the exception's toString().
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
import cn.miritor.cheduidingding.dispatch.ui.activity.AddRegualrBusTaskActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.HashMap;

/**
 * MVP-->P 
 */

public class RegularBusSendPresenterImpl implements IRegularBusPresenter {

    private AddRegualrBusTaskActivity addRegualrBusTaskActivity;
    private SendOrMotifyModelImpl     sendOrMotifyModel;

    public RegularBusSendPresenterImpl(AddRegualrBusTaskActivity addRegualrBusTaskActivity) {
        this.addRegualrBusTaskActivity = addRegualrBusTaskActivity;
        sendOrMotifyModel = new SendOrMotifyModelImpl();
    }

    @Override
    public void sendRegularBusRequest(HashMap<String, Object> hashMap) {

        // The dialog must open before subscribing, because onNext and onError each close it. If a
        // result were emitted before the dialog was shown, the dialog would be left open.
        LoadingDialog.showDialogForLoading(addRegualrBusTaskActivity, "请求中...", false);

        RetrofitClient retrofit = new RetrofitClient(CDXMAPPApplication.getAppContext(), "https://api.fleetapp.example/", false);

        // sendOrMotifyOrder is the same service method that ReceiveSendPresenterImpl calls; only
        // the activity that receives the result differs.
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
                        // This callback runs only on success. After a failure the activity gets no
                        // callback, just the toast in onError.
                        addRegualrBusTaskActivity.returnSendOrMotifyBean(sendOrderResultBean);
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

    /**
     * Mirrors sendRegularBusRequest, but uses string parameters, the loadOrderInfo endpoint and
     * TaskOrderInfoBean results.
     */
    @Override
    public void loadOrderInfo(HashMap<String, String> hashMap) {

        LoadingDialog.showDialogForLoading(addRegualrBusTaskActivity, "请求中...", false);


        // A separate client is built here too, so the two methods share no RetrofitClient
        // instance.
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
                        addRegualrBusTaskActivity.returnOrderInfoBean(taskOrderInfoBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.cancelDialogForLoading();
                        // e.toString() gives the exception class name plus its message, so an
                        // error with no message still produces toast text.
                        ToastUtils.showMessageShort(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
