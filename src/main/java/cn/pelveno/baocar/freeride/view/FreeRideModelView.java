/*
 * Callbacks that the free-ride presenter delivers to its view: the loaded order bean, or the
 * result of an order request.
 */
package cn.pelveno.baocar.freeride.view;

import cn.pelveno.baocar.base.BaseView;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.bean.FreeRideOrderBean;

public interface FreeRideModelView extends BaseView {
    void returnFreeRideList(FreeRideOrderBean freeRideBeanList);

    void returnResult(BaseResult result);
}
