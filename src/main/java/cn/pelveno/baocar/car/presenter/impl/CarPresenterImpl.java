/*
 * Presenter that turns an order number into a request body, asks CarModelImpl for the car list,
 * and passes the result to the CarView held in mView by BasePresenterImpl. Loading is shown when
 * the subscription starts and hidden on either a result or an error. The view must be attached
 * before requestCarList is called.
 */
package cn.pelveno.baocar.car.presenter.impl;

import cn.pelveno.baocar.base.BasePresenterImpl;
import cn.pelveno.baocar.bean.CarListBean;
import cn.pelveno.baocar.car.model.impl.CarModelImpl;
import cn.pelveno.baocar.car.presenter.CarPresenter;
import cn.pelveno.baocar.car.view.CarView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class CarPresenterImpl extends BasePresenterImpl<CarView> implements CarPresenter {

    private CarModelImpl carModel;
    public CarPresenterImpl() {
        carModel = new CarModelImpl();
    }

    @Override
    public void requestCarList(String action, String orderNum) {

        HashMap<String, String> bodys = new HashMap<>();
        // orderNum must be non-null because equals is called on it. The value "1" is sent under
        // audit and any other value under order_num: "1" gives {audit=1}, and "25" gives
        // {order_num=25}.
        if (orderNum.equals("1")){
            bodys.put("audit",orderNum);
        }else {
            bodys.put("order_num",orderNum);
        }

        carModel.loadCarList(action,bodys)
                .subscribe((Observer<? super CarListBean.Data>) (Observer) new Observer<CarListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading("正在加载");
                    }

                    @Override
                    public void onNext(CarListBean carListBean) {
                        // Loading is hidden before the list is handed over. On error the message
                        // is shown first, and String.valueOf turns a null message into the text
                        // "null".
                        mView.hideLoading();
                        mView.returnCarList(carListBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(String.valueOf(e.getMessage()));
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
