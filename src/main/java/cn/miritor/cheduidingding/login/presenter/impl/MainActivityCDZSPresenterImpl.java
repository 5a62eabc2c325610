/*
 * Passes caller-built parameter maps for update data and a time-out count to an
 * IMainActivityCDZSModelImpl and delivers each result to MainActivity_CDXM. Neither request shows
 * a loading dialog. onError is empty in both observers, so a failed request produces no callback
 * and no message, while a successful one ends with an info log line.
 */
package cn.miritor.cheduidingding.login.presenter.impl;

import android.util.Log;

import cn.miritor.cheduidingding.dispatch.bean.TimeOutCount;
import cn.miritor.cheduidingding.dispatch.ui.activity.MainActivity_CDXM;
import cn.miritor.cheduidingding.login.bean.UpdateBeanCDZS;
import cn.miritor.cheduidingding.login.model.impl.IMainActivityCDZSModelImpl;
import cn.miritor.cheduidingding.login.presenter.IMainActivityCDZSPresenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class MainActivityCDZSPresenterImpl implements IMainActivityCDZSPresenter {
    private MainActivity_CDXM mainActivity;
    private IMainActivityCDZSModelImpl mainActivityModel;

    public MainActivityCDZSPresenterImpl(MainActivity_CDXM mainActivity) {
        this.mainActivity = mainActivity;
        mainActivityModel = new IMainActivityCDZSModelImpl();
    }

    @Override
    public void loadUpdateData(HashMap<String, String> map) {
        // The map goes to the model as given; this presenter adds no fields.
        mainActivityModel.loadUpdateBean(map)
                .subscribe(new Observer<UpdateBeanCDZS>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UpdateBeanCDZS value) {
                        mainActivity.returnUpdateBean(value);
                    }

                    // A failure ends here with no callback to the activity and nothing logged.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Logged once the stream completes, after any onNext delivery.
                        Log.i("tag", "sss");
                    }
                });
    }

    @Override
    public void getTimeOutCount(HashMap<String, String> map) {
        // Uses the same mainActivityModel instance as loadUpdateData; the map is forwarded
        // unchanged.
        mainActivityModel.getTimeOutCount(map)
                .subscribe(new Observer<TimeOutCount>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TimeOutCount value) {
                        mainActivity.returnTimeOutBean(value);
                    }

                    // As above, a failed count request leaves returnTimeOutBean uncalled and logs
                    // nothing.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        Log.i("tag", "sss");
                    }
                });
    }
}
