/*
 * Supplies SchedualFragment with the home schedule list and a single car's day schedule from
 * SchedualBeanModelImpl. The list load opens no dialog itself, closes the LoadingDialog on success
 * and sends errors to the fragment's error view. The day load opens the dialog on the fragment's
 * activity and closes it on either outcome. Both hand back the values they were called with,
 * either the request type or the date and car details, alongside the result.
 */
package cn.miritor.cheduidingding.dispatch.presenter;

import cn.pelveno.baocar.base.BasePresenterImpl;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.miritor.cheduidingding.dispatch.bean.CarDaySchedualBean;
import cn.miritor.cheduidingding.dispatch.bean.HomeSchedualBean;
import cn.miritor.cheduidingding.dispatch.model.SchedualBeanModelImpl;
import cn.miritor.cheduidingding.dispatch.ui.fragment.SchedualFragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class SchedualPresenterImpl extends BasePresenterImpl implements ISchedualPresenter {
    private SchedualFragment     schedualFragment;
    private SchedualBeanModelImpl schedualBeanModel;


    public SchedualPresenterImpl(SchedualFragment schedualFragment) {
        this.schedualFragment = schedualFragment;
        this.schedualBeanModel = new SchedualBeanModelImpl();
    }

    @Override
    public void loadHomeSchedualList(final int requestType,HashMap<String, String> hashMap) {

        schedualBeanModel.loadSchedualBeanList(hashMap).subscribe(new Observer<HomeSchedualBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HomeSchedualBean homeSchedualBean) {
                LoadingDialog.cancelDialogForLoading();
                // requestType is returned with the bean, so the fragment can handle the result
                // according to the kind of request that produced it.
                schedualFragment.returnDispatch( requestType,homeSchedualBean);

            }

            @Override
            public void onError(Throwable e) {
                // getMessage() is passed as is, and it is null for an exception built without a
                // message. This path leaves the LoadingDialog as it is.
                schedualFragment.showErrorView(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void loadCarSchedualDetail( final String date, final String car_id, final String car_number,final HomeSchedualBean.DataBean.ListBean.CarInfoBean car_info, HashMap<String, String> hashMap) {

        // getActivity() supplies the dialog's context, because the presenter holds only the
        // fragment.
        LoadingDialog.showDialogForLoading(schedualFragment.getActivity(), "请求中...", false);


        schedualBeanModel.loadCarSchedualDetail(hashMap).subscribe(new Observer<CarDaySchedualBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CarDaySchedualBean carDaySchedualBean) {
                LoadingDialog.cancelDialogForLoading();
                // The four identifying values are captured as finals and returned unchanged, so
                // the fragment gets them together with the day schedule.
                schedualFragment.returnCarDaySchedualBean(date, car_id, car_number, car_info,carDaySchedualBean);
            }

            @Override
            public void onError(Throwable e) {
                // A failure closes the dialog and goes to the fragment's error view.
                LoadingDialog.cancelDialogForLoading();
                schedualFragment.showErrorView(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });



    }


}
