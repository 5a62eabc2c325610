/*
 * Callback on a BaseView that receives a CarOtherGroupBean together with an int id.
 */
package cn.miritor.cheduidingding.car.view;

import cn.pelveno.baocar.base.BaseView;
import cn.miritor.cheduidingding.car.bean.CarOtherGroupBean;

public interface ICarGroupView extends BaseView {
    void returnCarGroupList(int id,CarOtherGroupBean carOtherGroupBean);
}
