/*
 * View callback that receives the loaded car list from its presenter.
 */
package cn.pelveno.baocar.car.view;

import cn.pelveno.baocar.base.BaseView;
import cn.pelveno.baocar.bean.CarListBean;

public interface CarView extends BaseView {
    void returnCarList(CarListBean carListBean);
}
