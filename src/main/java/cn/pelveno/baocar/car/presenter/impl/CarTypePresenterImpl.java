/*
 * Presenter that loads the car-type list through CarTypeModelImpl and passes it to the CarTypeView
 * in mView. It implements the car-list presenter contract, so callers reach it through
 * requestCarList. It shows no loading state, and errors go to a long toast rather than to the
 * view.
 */
package cn.pelveno.baocar.car.presenter.impl;

import cn.pelveno.baocar.base.BasePresenterImpl;
import cn.pelveno.baocar.bean.CarListBean;
import cn.pelveno.baocar.bean.CarTypeListBean;
import cn.pelveno.baocar.car.model.impl.CarTypeModelImpl;
import cn.pelveno.baocar.car.presenter.CarPresenter;
import cn.pelveno.baocar.car.view.CarTypeView;
import cn.pelveno.baocar.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class CarTypePresenterImpl extends BasePresenterImpl<CarTypeView> implements CarPresenter {
    private CarTypeModelImpl carTypeModel;

    public CarTypePresenterImpl() {
        carTypeModel = new CarTypeModelImpl();
    }

    @Override
    public void requestCarList(String action, String orderNum) {

        HashMap<String, String> bodys = new HashMap<>();
        // HashMap accepts a null value, so a null orderNum is stored here without an exception.
        bodys.put("order_num",orderNum);

        carTypeModel.loadCarTypeList(action,bodys)
                .subscribe((Observer<? super CarListBean.Data>) (Observer) new Observer<CarTypeListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CarTypeListBean carTypeList) {
                        // This is the only place the view is called; the presenter makes no
                        // hideLoading or showError calls.
                        mView.returnCarTypeList(carTypeList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf turns a null message into the text "null", so the toast
                        // always receives a string.
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
