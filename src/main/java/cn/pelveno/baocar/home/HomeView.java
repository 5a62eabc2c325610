/*
 * Callbacks a home-screen view implements to receive an order detail, an update-check result and
 * an IM token.
 */
package cn.pelveno.baocar.home;

import cn.pelveno.baocar.bean.OrderDetailBean;
import cn.pelveno.baocar.bean.UpdateBean;
import cn.pelveno.baocar.bean.rongim.RongIMTokenBean;

public interface HomeView {

    void returnOrderDetaileBean(OrderDetailBean bean);

    void returnUpdateBean(UpdateBean bean);

    void returnRongIMToken(RongIMTokenBean tokenBean);

}
