/*
 * Loads one order's details for the view held by BasePresenterImpl. It wraps the order number as
 * the order_num parameter, subscribes to OrderDetailModelImpl, and passes the result or the error
 * message to that view.
 */
package cn.pelveno.baocar.orderdetail.presenter.impl;

import android.util.Log;

import cn.pelveno.baocar.base.BasePresenterImpl;
import cn.pelveno.baocar.bean.OrderDetailBean;
import cn.pelveno.baocar.orderdetail.model.impl.OrderDetailModelImpl;
import cn.pelveno.baocar.orderdetail.presenter.OrderDetailPresenter;
import cn.pelveno.baocar.orderdetail.view.OrderDetailView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class OrderDetailPresenterImpl extends BasePresenterImpl<OrderDetailView> implements OrderDetailPresenter {
    /**
     * One model instance is created with the presenter and reused by every load.
     */
    private OrderDetailModelImpl mModel = new OrderDetailModelImpl();
    @Override
    public void loadOrderDetail(String token,String orderNum) {
        HashMap<String, String> map = new HashMap<>();
        map.put("order_num",orderNum);
        mModel.loadOrderDetailBean(token,map).subscribe(new Observer<OrderDetailBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(OrderDetailBean orderDetailBean) {
                // The details are delivered before the loading indicator is hidden, so the view is
                // filled while loading still shows.
                mView.returnOrderDetailBean(orderDetailBean);
                mView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                // An error also hides loading, because onComplete never follows onError and does
                // nothing visible anyway.
                mView.hideLoading();
                mView.showError(e.getMessage());
            }

            @Override
            public void onComplete() {
                Log.i("tag","sss");
            }
        });
    }
}
