/*
 * Requests car overlay data through the overlay model and passes the result to the overlay
 * activity. Every call subscribes to a fresh Observable from the model. A received bean goes to
 * returnCarOverlay, while an error shows a toast. Each path closes the loading dialog, which is
 * never opened in this code.
 */
package cn.miritor.cheduidingding.monitor.mvp.presenter;

import cn.pelveno.baocar.base.BasePresenterImpl;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.miritor.cheduidingding.monitor.activity.CarOverlayActivity;
import cn.miritor.cheduidingding.monitor.bean.CarOverlayBean;
import cn.miritor.cheduidingding.monitor.mvp.model.GPSOverlayModelImpl;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class CarOverlayPresenterImpl extends BasePresenterImpl implements ICarOverlayPresenter {
    /**
     * Target for each loaded overlay; it is held for the presenter's whole lifetime.
     */
    private CarOverlayActivity carOverlayActivity;
    /**
     * Built in the constructor, giving each presenter a model of its own.
     */
    private GPSOverlayModelImpl gpsOverlayModel;
    public CarOverlayPresenterImpl(CarOverlayActivity carOverlayActivity) {
        super();
        this.carOverlayActivity = carOverlayActivity;
        this.gpsOverlayModel = new GPSOverlayModelImpl();
    }

    @Override
    public void getCarOverlay(HashMap<String, String> map) {
        gpsOverlayModel.getCarOverlay(map)
                .subscribe(new Observer<CarOverlayBean>() {
                    // The Disposable is dropped, so this presenter holds no reference to the
                    // request.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CarOverlayBean carOverlayBean) {
                        // The loading dialog closes when a result arrives, as it does on an error.
                        LoadingDialog.cancelDialogForLoading();
                        carOverlayActivity.returnCarOverlay(carOverlayBean);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure, the loading dialog is closed and a short toast with the
                        // exception text is shown.
                        LoadingDialog.cancelDialogForLoading();
                        // toString yields the exception's class name and, if present, its message.
                        ToastUtils.showMessageShort(e.toString());
                    }

                    // Completion needs no handling here, since the result is consumed in onNext.
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
