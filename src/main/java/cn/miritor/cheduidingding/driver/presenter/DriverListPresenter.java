/*
 * Turns a search request from the screen into a driver-list fetch and routes the outcome back to
 * the view. getDriverList wraps the keyword in a parameter map, subscribes to the model's
 * observable with results delivered on the Android main thread, and tracks each subscription so
 * onDestroy can cancel it. The loading indicator is shown on subscribe and hidden on either
 * completion or error.
 */
package cn.miritor.cheduidingding.driver.presenter;

import cn.miritor.cheduidingding.common.base.BasePresenter;
import cn.miritor.cheduidingding.di.scope.ActivityScope;
import cn.miritor.cheduidingding.driver.bean.DriverList;
import cn.miritor.cheduidingding.driver.mvp.DriverConstract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import javax.inject.Inject;

@ActivityScope
public class DriverListPresenter extends BasePresenter<DriverConstract.Model,DriverConstract.View> {
    /** Running requests, disposed in onDestroy so none calls back into a destroyed activity. */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Inject
    public DriverListPresenter(DriverConstract.Model model, DriverConstract.View rootView) {
        super(model, rootView);
    }

    public void getDriverList(String action, String s) {

        // The keyword is sent under "keywords"; callers pass an empty string to ask for the full
        // list.
        HashMap map=new HashMap();
        map.put("keywords",s);

        mModel.getDriverList(action,map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DriverList>() {


                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the subscription before showLoading keeps it cancellable from the
                        // start; once mDisposables is disposed, RxJava disposes anything added to
                        // it afterwards at once.
                        mDisposables.add(d);
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(DriverList responseDriverList) {

                        mView.returnDriverList(responseDriverList);



                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });

    }

    @Override
    public void onDestroy() {
        mDisposables.dispose();
        super.onDestroy();
    }
}
