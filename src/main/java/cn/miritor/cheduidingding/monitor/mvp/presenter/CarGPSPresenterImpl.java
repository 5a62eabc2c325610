/*
 * Requests a car's GPS track through the tracking model and delivers the result to the monitor
 * activity. Each call subscribes to a new Observable from the model. A delivered bean goes to
 * returnCarGPSTrack, and a failure ends in a toast. Both paths close the loading dialog, but no
 * code here opens it.
 */
package cn.miritor.cheduidingding.monitor.mvp.presenter;

import cn.pelveno.baocar.base.BasePresenterImpl;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.miritor.cheduidingding.monitor.activity.CarMonitorActivity;
import cn.miritor.cheduidingding.monitor.bean.CarGpsTrackingBean;
import cn.miritor.cheduidingding.monitor.mvp.model.GPSTrackingModelImpl;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class CarGPSPresenterImpl extends BasePresenterImpl implements ICaGPSPresenter {
    /**
     * Receives each loaded track; it is kept for as long as the presenter lives.
     */
    private CarMonitorActivity carMonitorActivity;
    /**
     * Created in the constructor, so each presenter has its own model.
     */
    private GPSTrackingModelImpl gpsTrackingModel;

    public CarGPSPresenterImpl(CarMonitorActivity carMonitorActivity) {
        super();
        this.carMonitorActivity = carMonitorActivity;
        this.gpsTrackingModel = new GPSTrackingModelImpl();
    }

    @Override
    public void getCarGPSTrack(HashMap<String, String> map) {
        gpsTrackingModel.getCarGPSTrack(map)
                .subscribe(new Observer<CarGpsTrackingBean>() {
                    // The Disposable is not stored, so this presenter keeps no handle to the
                    // running request.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CarGpsTrackingBean carGpsTrackingBean) {
                        // The loading dialog closes when a result arrives, as it does on an error.
                        LoadingDialog.cancelDialogForLoading();
                        carMonitorActivity.returnCarGPSTrack(carGpsTrackingBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure, the loading dialog is closed and a short toast with the
                        // exception text is shown.
                        LoadingDialog.cancelDialogForLoading();
                        // toString gives the exception's class name followed by its message, when
                        // there is one.
                        ToastUtils.showMessageShort(e.toString());
                    }

                    // Nothing is done on completion, because all results are handled in onNext.
                    @Override
                    public void onComplete() {

                    }
                });

    }
}
