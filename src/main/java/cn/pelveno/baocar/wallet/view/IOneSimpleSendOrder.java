/*
 * Callbacks receiving an OnePriceSendOrderBean after an order is sent, and an
 * OrderHistoryInfoBean.
 */
package cn.pelveno.baocar.wallet.view;

import cn.pelveno.baocar.bean.OnePriceSendOrderBean;
import cn.pelveno.baocar.bean.OrderHistoryInfoBean;

public interface IOneSimpleSendOrder {
    void retrunSendOrderBean(OnePriceSendOrderBean bean);
    void retrunOrderHistoryInfo(OrderHistoryInfoBean bean);
}
