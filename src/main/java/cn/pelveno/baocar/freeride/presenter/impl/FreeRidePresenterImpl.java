/*
 * Connects the free-ride view to FreeRideModelImpl. Each request method subscribes at once to a
 * model Observable and routes the outcome to mView, which is inherited from BasePresenterImpl. A
 * successful item goes to returnFreeRideList or returnResult, and any error goes to showError with
 * the exception's message. The Disposable handed to onSubscribe is not kept, and onComplete does
 * nothing.
 */
package cn.pelveno.baocar.freeride.presenter.impl;

import cn.pelveno.baocar.base.BasePresenterImpl;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.bean.FreeRideOrderBean;
import cn.pelveno.baocar.freeride.model.impl.FreeRideModelImpl;
import cn.pelveno.baocar.freeride.presenter.FreeRidePresenter;
import cn.pelveno.baocar.freeride.view.FreeRideModelView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class FreeRidePresenterImpl extends BasePresenterImpl<FreeRideModelView> implements FreeRidePresenter {

    /**
     * One model instance is created with the presenter and shared by both requests.
     */
    private FreeRideModelImpl freeRideModel = new FreeRideModelImpl();

    @Override
    public void loadFreeRideListRequest(String action, HashMap params) {
        freeRideModel.loadFreeRideDriverBeanList(action, params).subscribe(new Observer<FreeRideOrderBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(FreeRideOrderBean freeRideOrderBean) {
                mView.returnFreeRideList(freeRideOrderBean);
            }

            @Override
            public void onError(Throwable e) {
                // getMessage() can be null for a Throwable built without a message, so showError
                // may receive null.
                mView.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void freeRideRequest(String action, HashMap params) {
            // freeRideRequest is served by the model's cancel call. The raw HashMap reaches a
            // HashMap<String, String> parameter through an unchecked conversion.
            freeRideModel.cancelFreeRideOrder(action, params).subscribe(new Observer<BaseResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResult result) {
                mView.returnResult(result);
            }

            @Override
            public void onError(Throwable e) {
                mView.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
