/*
 * View callback that receives the loaded car-type list from its presenter.
 */
package cn.pelveno.baocar.car.view;

import cn.pelveno.baocar.base.BaseView;
import cn.pelveno.baocar.bean.CarTypeListBean;

public interface CarTypeView extends BaseView {
    void returnCarTypeList(CarTypeListBean carTypeListBean);
}
