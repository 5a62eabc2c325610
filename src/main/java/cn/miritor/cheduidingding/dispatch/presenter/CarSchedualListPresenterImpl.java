/*
 * Drives the car schedule list screen. Each call to loadCarSchedualListRequest subscribes to the
 * model's carSchedualList stream with the given parameters and hands the resulting bean back to
 * CarSchedualListActivity, tagged with the caller's requestType. Only the first request of a
 * presenter instance opens the activity's loading view, and every result or error hides it again.
 */
package cn.miritor.cheduidingding.dispatch.presenter;

import cn.miritor.cheduidingding.dispatch.bean.CarSchedualListBean;
import cn.miritor.cheduidingding.dispatch.model.CarSchedualListModelImpl;
import cn.miritor.cheduidingding.dispatch.ui.activity.CarSchedualListActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class CarSchedualListPresenterImpl implements ICarSchedualPresenter {
    private CarSchedualListActivity                      carSchedualListActivity;
    private CarSchedualListModelImpl carSchedualListModel;

    /**
     * True until the first request starts. Trace: the first call sees true, shows the loading view
     * and sets it to false, so a second call goes straight to the request with no loading view.
     */
    private boolean isFirst = true;

    public CarSchedualListPresenterImpl(CarSchedualListActivity carSchedualListActivity) {
        this.carSchedualListActivity = carSchedualListActivity;
        carSchedualListModel = new CarSchedualListModelImpl();
    }

    @Override
    public void loadCarSchedualListRequest(final int requestType, HashMap<String, String> parmas) {

        if (isFirst) {
            carSchedualListActivity.toggleShowLoading(true, "加载中...");
            isFirst =false;
        }
        carSchedualListModel
                .carSchedualList(parmas)
                .subscribe(new Observer<CarSchedualListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CarSchedualListBean carSchedualListBean) {
                        carSchedualListActivity.toggleShowLoading(false, "");
                        // requestType is passed back untouched, so the activity knows which kind
                        // of request this bean answers.
                        carSchedualListActivity.returnCarSchedualListBean(requestType,carSchedualListBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        carSchedualListActivity.toggleShowLoading(false, "");
                        carSchedualListActivity.showError(e.toString());
                        isFirst = false;
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
