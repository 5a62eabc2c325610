/*
 * View callbacks a presenter uses to hand an order list and an IM token back to the screen.
 */
package cn.pelveno.baocar.grab.view;

import cn.pelveno.baocar.base.BaseView;
import cn.pelveno.baocar.bean.OrderBean;
import cn.pelveno.baocar.bean.rongim.RongIMTokenBean;

public interface GrabView extends BaseView {

    void returnGrabOrderList(OrderBean orderBean);

    void returnRongIMToken(RongIMTokenBean tokenBean);

}
