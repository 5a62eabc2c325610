/*
 * Connects the grab view to two models. Logged-in list and token requests go through
 * OrderBeanModelImpl, and the list without login goes through OrderBeanModelNotLoginImpl. Each
 * method subscribes at once and registers its Disposable with RxDisposeManager under the key
 * newsDetail. Items go to the matching mView callback. On error, each method hides loading before
 * showing the message.
 */
package cn.pelveno.baocar.grab.presenter.impl;

import cn.pelveno.baocar.base.BasePresenterImpl;
import cn.pelveno.baocar.bean.OrderBean;
import cn.pelveno.baocar.bean.rongim.RongIMTokenBean;
import cn.pelveno.baocar.client.RxDisposeManager;
import cn.pelveno.baocar.grab.model.impl.OrderBeanModelImpl;
import cn.pelveno.baocar.grab.model.impl.OrderBeanModelNotLoginImpl;
import cn.pelveno.baocar.grab.presenter.GrabPresenter;
import cn.pelveno.baocar.grab.view.GrabView;
import cn.pelveno.baocar.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class GrabPresenterImpl extends BasePresenterImpl<GrabView> implements GrabPresenter {
    private static final String TAG = "GrabPresenterImpl";
    /**
     * Both models are created with the presenter and are never reassigned.
     */
    private OrderBeanModelImpl mModel = new OrderBeanModelImpl();
    private OrderBeanModelNotLoginImpl mModelNotLogin = new OrderBeanModelNotLoginImpl();

    @Override
    public void loadGrabOrderListRequest(String action, int page, HashMap params) {
        // Writes the page into the caller's own map, replacing any earlier page entry, so the
        // server receives it with the other parameters; page 2 becomes the string "2".
        params.put("page", "" + page);
        LogUtil.e(TAG, "action:" + action + "|page" + page);
        // The raw HashMap reaches HashMap<String, String> through an unchecked conversion, so
        // callers should put only String values into it.
        mModel.loadGrabOrderList(action, params).subscribe(new Observer<OrderBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.e("asaa", "ssssonSubscribe");
                        // All three requests here use this same key, so RxDisposeManager receives
                        // every one of their Disposables under a single name.
                        RxDisposeManager.get().add("newsDetail", d);
                    }

                    @Override
                    public void onNext(OrderBean orderBean) {
                        mView.returnGrabOrderList(orderBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("asaa", "onError");
                        // Loading is hidden before the error is shown, so the view leaves its
                        // loading state on failure; on success, this method does not call
                        // hideLoading.
                        mView.hideLoading();
                        LogUtil.e("asaa", "onError-hideLoading");
                        mView.showError(e.getMessage());
                        LogUtil.e("asaa", "onError-showError");
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.e("asaa", "onComplete");
                    }
                });
    }

    @Override
    public void loadGrabOrderListRequestNotLogin(String action, int page, HashMap params) {
        params.put("page", "" + page);
        LogUtil.e(TAG, "action:" + action + "|page" + page);
        mModelNotLogin.loadGrabOrderListNotLogin(action, params).subscribe(new Observer<OrderBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.e("asaa", "ssss");
                        RxDisposeManager.get().add("newsDetail", d);
                    }

                    @Override
                    public void onNext(OrderBean orderBean) {
                        mView.returnGrabOrderList(orderBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logs the raw message, which may be null for a Throwable created without
                        // one.
                        LogUtil.e("asaa", e.getMessage());
                        mView.hideLoading();
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void loadRongIMToken(String userId) {
        mModel.loadRongIMBean(userId).subscribe(new Observer<RongIMTokenBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registered under the same key as both list requests.
                RxDisposeManager.get().add("newsDetail", d);
            }

            @Override
            public void onNext(RongIMTokenBean tokenBean) {
                // The token bean is passed on as received, with no check made here.
                mView.returnRongIMToken(tokenBean);
            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
                mView.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
