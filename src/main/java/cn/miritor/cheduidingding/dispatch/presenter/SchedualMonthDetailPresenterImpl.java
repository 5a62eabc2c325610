/*
 * Feeds SchedualDetailActivity with monthly and daily schedule data from SchedualMonthModelImpl.
 * The month load and its refresh subscribe to the same model stream and hand back the company
 * number they were given. They differ in feedback: the load opens nothing itself and reports
 * failures through the activity, while the refresh opens the LoadingDialog and reports failures as
 * a toast. The day load opens the dialog and returns the result with its date. Every error path
 * prefers the exception message and falls back to toString() when the message is null.
 */
package cn.miritor.cheduidingding.dispatch.presenter;

import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.miritor.cheduidingding.dispatch.bean.CarDaySchedualBean;
import cn.miritor.cheduidingding.dispatch.bean.CarMonthSchedualBean;
import cn.miritor.cheduidingding.dispatch.model.SchedualMonthModelImpl;
import cn.miritor.cheduidingding.dispatch.ui.activity.SchedualDetailActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class SchedualMonthDetailPresenterImpl implements ISchedualMonthDetailPresenter {
    private SchedualDetailActivity schedualDetailActivity;
    private SchedualMonthModelImpl schedualBeanModel;

    public SchedualMonthDetailPresenterImpl(SchedualDetailActivity schedualDetailActivity) {
        this.schedualDetailActivity = schedualDetailActivity;
        schedualBeanModel = new SchedualMonthModelImpl();
    }


    //每辆车一个月的pengding数量的详情列表
    @Override
    public void loadCarMonthSchedualDetail(final String company_number, HashMap<String, String> hashMap) {

        // Nothing is opened here, but success clears both the activity's loading view and the
        // LoadingDialog, so whichever one the caller opened beforehand is closed.
        schedualBeanModel.loadCarMonthSchedualDetail(hashMap).subscribe(new Observer<CarMonthSchedualBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CarMonthSchedualBean carMonthSchedualBean) {
                schedualDetailActivity.toggleShowLoading(false,"");
                LoadingDialog.cancelDialogForLoading();

                // company_number is captured as final by the observer and echoed back, so the
                // activity learns which company the bean belongs to.
                schedualDetailActivity.returnCarMonthSchedualBean(company_number, carMonthSchedualBean);
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialog.cancelDialogForLoading();
                schedualDetailActivity.toggleShowLoading(false,"");
                // Example: an exception built without a message, such as new
                // NullPointerException(), has a null getMessage(), so toString() supplies
                // java.lang.NullPointerException instead.
                schedualDetailActivity.showError(e.getMessage() != null ? e.getMessage() : e.toString());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public void loadCarSchedualDetail(final String date, HashMap<String, String> hashMap) {

        // Unlike the month load, the day load opens its own dialog and leaves the activity's
        // loading view untouched in both outcomes.
        LoadingDialog.showDialogForLoading(schedualDetailActivity, "请求中...", false);
        schedualBeanModel.loadCarSchedualDetail(hashMap).subscribe(new Observer<CarDaySchedualBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CarDaySchedualBean carDaySchedualBean) {
                LoadingDialog.cancelDialogForLoading();
                schedualDetailActivity.returnCarDaySchedualBean(date, carDaySchedualBean);


            }

            @Override
            public void onError(Throwable e) {
                // A failure closes the dialog and is shown by the activity.
                LoadingDialog.cancelDialogForLoading();
                schedualDetailActivity.showError(e.getMessage() != null ? e.getMessage() : e.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Makes the same model call as loadCarMonthSchedualDetail. It opens its own dialog, never
     * touches the activity's loading view, and shows failures as a toast instead of through
     * showError.
     */
    public void refreshCarMonthSchedualDetail(final String company_number, HashMap<String, String> hashMap) {
        LoadingDialog.showDialogForLoading(schedualDetailActivity, "加载中...", false);
        schedualBeanModel.loadCarMonthSchedualDetail(hashMap).subscribe(new Observer<CarMonthSchedualBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CarMonthSchedualBean carMonthSchedualBean) {
                LoadingDialog.cancelDialogForLoading();
                schedualDetailActivity.returnCarMonthSchedualBean(company_number, carMonthSchedualBean);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showMessageShort(e.getMessage() != null ? e.getMessage() : e.toString());
                LoadingDialog.cancelDialogForLoading();

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
