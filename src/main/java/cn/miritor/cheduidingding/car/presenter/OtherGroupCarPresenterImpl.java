/*
 * Fetches a car list through a model and returns it to the fragment that created the presenter.
 * The request code passed in is held by the observer and handed back with the result. Failures go
 * to the fragment's showError.
 */
package cn.miritor.cheduidingding.car.presenter;

import cn.pelveno.baocar.base.BasePresenterImpl;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.miritor.cheduidingding.car.bean.CarListCDMSBean;
import cn.miritor.cheduidingding.car.model.OtherGroupCarModelImpl;
import cn.miritor.cheduidingding.car.ui.fragment.OtherGroupCarFragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class OtherGroupCarPresenterImpl extends BasePresenterImpl implements IOtherGroupCarPresenter{

    private OtherGroupCarFragment otherGroupCarFragment;
    private OtherGroupCarModelImpl otherGroupCarModel;

    public OtherGroupCarPresenterImpl( OtherGroupCarFragment otherGroupCarFragment){

        this.otherGroupCarFragment = otherGroupCarFragment;
        this.otherGroupCarModel = new OtherGroupCarModelImpl();
    }

    @Override
    public void loadOtherGroupCarList(final int requestCode, HashMap<String, String> params) {
        // params go to the model unchanged; the Disposable and the completion signal are not used.
        otherGroupCarModel.loadOtherGroupCarBean(params).subscribe(new Observer<CarListCDMSBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CarListCDMSBean carListCDMSBean) {
                // Dismisses a loading dialog that this method never shows, so any dialog comes
                // from the caller; the error path does not dismiss it.
                LoadingDialog.cancelDialogForLoading();
                otherGroupCarFragment.returnOtherGroupCarBean(requestCode, carListCDMSBean);
            }

            @Override
            public void onError(Throwable e) {
                // Falls back to toString() when the exception has no message, so showError gets no
                // null from here. For example, a bare NullPointerException yields its class name.
                otherGroupCarFragment.showError(e.getMessage() != null ? e.getMessage() : e.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
