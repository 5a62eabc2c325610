/*
 * Loads the dispatch task list, the full car list and a finish-task request for TaskFragment. The
 * task list comes from TaskListModelImpl, while the car-list and finish-task calls both go through
 * CarListCDMSModelImpl. Each method subscribes to its model's Observable, forwards the emitted
 * bean to a matching fragment callback and sends failures to showErrorView. Only the car-list and
 * finish calls use the modal LoadingDialog; the task list clears the fragment's own loading
 * indicators instead.
 */
package cn.miritor.cheduidingding.dispatch.presenter;

import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.miritor.cheduidingding.car.bean.CarListCDMSBean;
import cn.miritor.cheduidingding.car.model.CarListCDMSModelImpl;
import cn.miritor.cheduidingding.dispatch.bean.CarSchedualListBean;
import cn.miritor.cheduidingding.dispatch.model.TaskListModelImpl;
import cn.miritor.cheduidingding.dispatch.ui.fragment.TaskFragment;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class TaskListPresenterImpl implements ITaskListPresenter{
    /**
     * Despite the field name, this is the TaskListModelImpl that supplies the task schedule list.
     */
    private TaskListModelImpl carSchedualListModel;
    private TaskFragment taskFragment;
    /**
     * Shared by loadCarCDMSList and finishTask.
     */
    private CarListCDMSModelImpl carListCDMSModel;


    public TaskListPresenterImpl(TaskFragment taskFragment ) {
        this.taskFragment = taskFragment;
        this.carSchedualListModel = new TaskListModelImpl();
        this.carListCDMSModel = new CarListCDMSModelImpl();
    }

    /**
     * 获取订单列表
     * @param requestType
     */
    @Override
    public void loadCarSchedualListRequest(int requestType,HashMap<String,String> map) {
        // No LoadingDialog is shown here; the fragment's own loading state is cleared in onNext
        // and onError.
        carSchedualListModel.carSchedualList(map).subscribe(new Observer<CarSchedualListBean>() {

            @Override
            public void onError(@NonNull Throwable e) {
                // Hides the fragment's swipe-refresh loading before showing the error;
                // getMessage() can be null for an exception built without a message.
                taskFragment.hideSWFLoading();
                taskFragment.showErrorView(e.getMessage());
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CarSchedualListBean carSchedualListBean) {
                // Clears the fragment's loading view with an empty message.
                taskFragment.toggleShowLoading(false,"");
             // requestType is not read in this method; it is passed back to the fragment unchanged
             // along with the bean.
             taskFragment.returnCarSchedualListBean(requestType,carSchedualListBean);
            }
        });
    }


    /**
     * 获取所有车辆列表信息
     * @param map
     */
    @Override
    public void loadCarCDMSList(HashMap<String,String> map) {
        LoadingDialog.showDialogForLoading(taskFragment.getActivity(),"请求中...",true);
        carListCDMSModel.loadCarCDMSListBean(map).subscribe(new Observer<CarListCDMSBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CarListCDMSBean carListCDMSBean) {
                LoadingDialog.cancelDialogForLoading();
                // The whole bean is handed to the fragment, with no filtering here.
                taskFragment.returnAllCarListBean(carListCDMSBean);
            }

            @Override
            public void onError(Throwable e) {
                // On failure the dialog is closed and the fragment is shown the error.
                LoadingDialog.cancelDialogForLoading();
                taskFragment.showErrorView(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 任务司机点击完成任务需要进行修改任务状态请求
     * @param map
     */
    @Override
    public void finishTask(HashMap<String,String> map){
        // Uses the fragment's host activity as the dialog context, so getActivity() must be
        // non-null, which means the fragment is attached, when this is called.
        LoadingDialog.showDialogForLoading(taskFragment.getActivity(),"请求中...",true);
        carListCDMSModel.finishTask(map).subscribe(new Observer<BaseResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResult result) {
                LoadingDialog.cancelDialogForLoading();
                // The BaseResult is not inspected here; the fragment receives it as is and decides
                // what it means.
                taskFragment.returnFinishDone(result);
            }

            @Override
            public void onError(Throwable e) {
                // As with the car list, a failed finish closes the dialog and reaches the fragment
                // as an error.
                LoadingDialog.cancelDialogForLoading();
                taskFragment.showErrorView(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }
}
