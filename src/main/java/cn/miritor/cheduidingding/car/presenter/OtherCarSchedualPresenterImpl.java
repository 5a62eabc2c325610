/*
 * Loads schedule data for the fragment that created the presenter, through a schedule model, and
 * hands each result back to that fragment. Each method subscribes to an Observable from the model.
 * It routes onNext to a fragment callback and onError to the fragment's error view. The detail
 * call also wraps its request in a loading dialog shown on the fragment's activity.
 */
package cn.miritor.cheduidingding.car.presenter;

import cn.pelveno.baocar.base.BasePresenterImpl;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.miritor.cheduidingding.car.ui.fragment.OtherCarSchedualFragment;
import cn.miritor.cheduidingding.dispatch.bean.CarDaySchedualBean;
import cn.miritor.cheduidingding.dispatch.bean.HomeSchedualBean;
import cn.miritor.cheduidingding.dispatch.model.SchedualBeanModelImpl;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class OtherCarSchedualPresenterImpl extends BasePresenterImpl implements IOtherCarSchedualPresenter {

    /**
     * Receives every result and error. It also supplies the activity the loading dialog is
     * attached to, so it must be attached to an activity when a detail load starts.
     */
    private OtherCarSchedualFragment schedualFragment;
    /**
     * Created per presenter; both load methods subscribe to Observables it returns.
     */
    private SchedualBeanModelImpl schedualBeanModel;

    public OtherCarSchedualPresenterImpl(OtherCarSchedualFragment schedualFragment) {
        this.schedualFragment = schedualFragment;
        this.schedualBeanModel = new SchedualBeanModelImpl();
    }

    /**
     * The date, car_id, car_number and car_info arguments are not sent with the request. The
     * observer captures them and passes them back unchanged with the response, so the fragment can
     * tell which car and day the result belongs to. Only params reaches the model.
     */
    @Override
    public void loadCarSchedualDetail(final String date, final String car_id, final String car_number, final HomeSchedualBean.DataBean.ListBean.CarInfoBean car_info, HashMap<String, String> params) {
        LoadingDialog.showDialogForLoading(schedualFragment.getActivity(), "请求中...", false);

        // The Disposable from onSubscribe is not stored and completion does nothing, so onNext is
        // the only success signal used.
        schedualBeanModel.loadCarSchedualDetail(params).subscribe(new Observer<CarDaySchedualBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CarDaySchedualBean carDaySchedualBean) {
                // The dialog is dismissed on both success and error, so it does not stay up after
                // this request ends.
                LoadingDialog.cancelDialogForLoading();
                schedualFragment.returnCarDaySchedualBean(date,car_id, car_number, car_info, carDaySchedualBean);
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialog.cancelDialogForLoading();
                schedualFragment.showErrorView(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Unlike the detail load, this shows no dialog itself, yet onNext dismisses one, so any dialog
     * comes from the caller. requestType is echoed back so the fragment can tell which request the
     * list answers.
     */
    @Override
    public void loadHomeSchedualList(final int requestType, HashMap<String, String> params) {
        schedualBeanModel.loadSchedualBeanList(params).subscribe(new Observer<HomeSchedualBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HomeSchedualBean homeSchedualBean) {
                LoadingDialog.cancelDialogForLoading();
                schedualFragment.returnDispatch(requestType, homeSchedualBean);
            }

            @Override
            public void onError(Throwable e) {
                // The raw message is passed on, and Throwable.getMessage may be null.
                schedualFragment.showErrorView(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
