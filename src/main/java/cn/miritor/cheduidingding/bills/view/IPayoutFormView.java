/*
 * Callback that receives one loaded payout form bean from its source.
 */
package cn.miritor.cheduidingding.bills.view;

import cn.miritor.cheduidingding.bills.bean.PayoutFormBean;

public interface IPayoutFormView {
    void returnPayoutBean(PayoutFormBean payoutFormBean);
}
