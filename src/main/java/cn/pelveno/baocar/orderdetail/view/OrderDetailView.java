/*
 * Callback through which the order detail screen receives loaded details, in addition to the
 * BaseView methods.
 */
package cn.pelveno.baocar.orderdetail.view;

import cn.pelveno.baocar.base.BaseView;
import cn.pelveno.baocar.bean.OrderDetailBean;

public interface OrderDetailView extends BaseView{
    void returnOrderDetailBean(OrderDetailBean orderDetailBean);
}
