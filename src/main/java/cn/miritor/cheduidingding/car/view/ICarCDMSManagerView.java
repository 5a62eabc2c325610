/*
 * Callback on a BaseView that receives a CarListCDMSBean together with an int id.
 */
package cn.miritor.cheduidingding.car.view;

import cn.pelveno.baocar.base.BaseView;
import cn.miritor.cheduidingding.car.bean.CarListCDMSBean;

public interface ICarCDMSManagerView extends BaseView {
    void returnCarListCDMSBean(int id,CarListCDMSBean carListCDMSBean);
}
