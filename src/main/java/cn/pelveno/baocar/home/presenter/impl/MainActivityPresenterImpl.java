/*
 * Presenter for MainActivity. Each load method builds its parameters, subscribes to a model
 * Observable, and forwards each emitted bean to the matching MainActivity callback. Order details
 * come from an OrderDetailModelImpl, while update checks and the IM token come from a
 * MainActivityModelImpl. The Disposable handed to onSubscribe is not stored anywhere.
 */
package cn.pelveno.baocar.home.presenter.impl;

import android.util.Log;

import cn.pelveno.baocar.bean.OrderDetailBean;
import cn.pelveno.baocar.bean.UpdateBean;
import cn.pelveno.baocar.bean.rongim.RongIMTokenBean;
import cn.pelveno.baocar.home.model.presenter.MainActivityModelImpl;
import cn.pelveno.baocar.home.presenter.MainActivityPresenter;
import cn.pelveno.baocar.orderdetail.model.impl.OrderDetailModelImpl;
import cn.pelveno.baocar.ui.MainActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class MainActivityPresenterImpl implements MainActivityPresenter {

    private MainActivity mainActivity;
    private MainActivityModelImpl mainActivityModel;
    /**
     * Model used only by loadOrderDetail; it is created at field initialization, before the
     * constructor body runs.
     */
    private OrderDetailModelImpl mModel = new OrderDetailModelImpl();



    /**
     * Keeps the activity it will call back and creates the home model, so one presenter serves one
     * activity.
     */
    public MainActivityPresenterImpl(MainActivity mainActivity){
        this.mainActivity = mainActivity;
        mainActivityModel = new MainActivityModelImpl();
    }



    @Override
    public void loadOrderDetail(String token, String orderNum) {
        HashMap<String,String> map = new HashMap<>();
        // The order number travels as the single order_num parameter; a null orderNum is stored as
        // is, since HashMap accepts null values.
        map.put("order_num",orderNum);
        mModel.loadOrderDetailBean(token,map)
                .subscribe(new Observer<OrderDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OrderDetailBean orderDetailBean) {
                        // Each emitted detail is handed straight to the activity on the thread the
                        // composed schedulers deliver on.
                        mainActivity.returnOrderDetaileBean(orderDetailBean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        Log.i("tag","sss");
                    }
                });
    }

    @Override
    public void loadUpdateData(String token, String versionCode) {
        HashMap<String,String> map = new HashMap<>();
        // The version code is sent under the key versionCode, e.g. loadUpdateData(t, "12") sends
        // {versionCode=12}.
        map.put("versionCode",versionCode);
        mainActivityModel.loadUpdateBean(token,map)
                .subscribe(new Observer<UpdateBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UpdateBean updateBean) {
                        mainActivity.returnUpdateBean(updateBean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        Log.i("tag","sss");
                    }
                });
    }

    @Override
    public void loadRongIMToken(String token) {
        mainActivityModel.loadRongIMBean(token)
                .subscribe(new Observer<RongIMTokenBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RongIMTokenBean tokenBean) {
                        mainActivity.returnRongIMToken(tokenBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only this request logs its failure; MainActivity's callback is not
                        // invoked when the token cannot be fetched.
                        Log.e("tag", "loadRongIMToken failed", e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
