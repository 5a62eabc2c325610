/*
 * Connects the city view to the model. Each request method subscribes to one model Observable and
 * forwards each emitted bean to the matching view callback, or the error message to showError. One
 * model instance is created with the presenter and reused by all three methods, and the view is
 * the base class's mView. The Disposable from onSubscribe is not stored, so a request runs until
 * its stream ends.
 */
package cn.pelveno.baocar.watchcity.presenter.impl;

import cn.pelveno.baocar.base.BasePresenterImpl;
import cn.pelveno.baocar.bean.CityBean;
import cn.pelveno.baocar.bean.OneCityBean;
import cn.pelveno.baocar.bean.WatchCityBean;
import cn.pelveno.baocar.watchcity.model.impl.CityBeanModelImpl;
import cn.pelveno.baocar.watchcity.presenter.CityBeanPresenter;
import cn.pelveno.baocar.watchcity.view.CityBeanView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CityBeanPresenterImpl extends BasePresenterImpl<CityBeanView> implements CityBeanPresenter {
    private CityBeanModelImpl cityBeanModelImpl = new CityBeanModelImpl();

    @Override
    public void requestWatchCitys(String city) {
        // Subscribing is what starts the request; onNext hands each emitted bean straight to the
        // view.
        cityBeanModelImpl.getWatchCityList(city).subscribe(new Observer<WatchCityBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(WatchCityBean watchCityBean) {
                mView.returnWatchCityBean(watchCityBean);
            }

            @Override
            public void onError(Throwable e) {
                // A failure reaches the view only as the throwable's message text.
                mView.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void requestAllCitys(String city) {
        cityBeanModelImpl.getAllCityList(city).subscribe(new Observer<CityBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CityBean cityBean) {
                mView.returnAllCityBean(cityBean);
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

    @Override
    public void requestAllCitysWithotLogin(String city) {
        // Uses the getSameCity-backed model query and hands its OneCityBean to
        // returnAllCityBeanWithlogin.
        cityBeanModelImpl.getOneCityBeanList(city).subscribe(new Observer<OneCityBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(OneCityBean oneCityBean) {
                mView.returnAllCityBeanWithlogin(oneCityBean);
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
