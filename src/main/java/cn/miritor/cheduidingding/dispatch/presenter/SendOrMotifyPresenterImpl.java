/*
 * Sends a publish-or-modify task request and loads task details for AddTaskActivity, each through
 * SendOrMotifyModelImpl. Both methods follow the same path: show a loading dialog, subscribe to
 * the model's Observable, then close the dialog and either hand the result bean back to the
 * activity or toast the error. The activity reference is set at construction and shared by both
 * calls, and no subscription is stored, so the class keeps no request state between calls.
 */
package cn.miritor.cheduidingding.dispatch.presenter;

import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.miritor.cheduidingding.dispatch.bean.SendOrderResultBean;
import cn.miritor.cheduidingding.dispatch.bean.TaskOrderInfoBean;
import cn.miritor.cheduidingding.dispatch.model.SendOrMotifyModelImpl;
import cn.miritor.cheduidingding.dispatch.ui.activity.AddTaskActivity;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 *          出车安排发布/修改
 */
public class SendOrMotifyPresenterImpl implements ISendOrMotifyPresenter{
    /**
     * Receives every result callback and is held for the presenter's lifetime.
     */
    private AddTaskActivity addTaskActivity;
    private SendOrMotifyModelImpl sendOrMotifyModel;

    public SendOrMotifyPresenterImpl(AddTaskActivity addTaskActivity) {
        this.addTaskActivity = addTaskActivity;
        this.sendOrMotifyModel = new SendOrMotifyModelImpl();
    }

    /**
     * 发布任务
     * @param map
     */
    @Override
    public void sendOrMotifyRequest(HashMap<String,Object> map) {
        // Opened before subscribing so it covers the whole request; onNext and onError close it.
        LoadingDialog.showDialogForLoading(addTaskActivity,"请求中...",false);
        // The map is passed to the model unchanged, and the bean from onNext goes straight to
        // returnSendOrMotifyBean.
        sendOrMotifyModel.sendOrMotify(map).subscribe(new Observer<SendOrderResultBean>() {
            // The Disposable is not kept, so this presenter cannot cancel the request.
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull SendOrderResultBean sendOrderResultBean) {
                LoadingDialog.cancelDialogForLoading();
                addTaskActivity.returnSendOrMotifyBean(sendOrderResultBean);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LoadingDialog.cancelDialogForLoading();
                // toString() shows the exception class name as well as its message, unlike
                // TaskListPresenterImpl, which shows only getMessage().
                ToastUtils.showMessageShort(e.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 加载任务详情
     * @param map
     */
    @Override
    public void loadOrderInfo(HashMap<String,String> map){
        LoadingDialog.showDialogForLoading(addTaskActivity,"请求中...",false);
        // Same sequence as sendOrMotifyRequest, but it takes a String-valued map and sends the
        // detail bean to returnOrderInfoBean.
        sendOrMotifyModel.loadOrderInfo(map).subscribe(new Observer<TaskOrderInfoBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull TaskOrderInfoBean taskOrderInfoBean) {
                LoadingDialog.cancelDialogForLoading();
                addTaskActivity.returnOrderInfoBean(taskOrderInfoBean);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LoadingDialog.cancelDialogForLoading();
                ToastUtils.showMessageShort(e.toString());
            }

            @Override
            public void onComplete() {
            }
        });
    }


}
