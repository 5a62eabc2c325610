package cn.miritor.cheduidingding.bills.view;

import cn.miritor.cheduidingding.bills.bean.PayoutFormDetailBean;

/**
 * Receives one page of payout details, tagged with its request type.
 */
public interface IPayoutView {
    void returnPayoutDetailBean(int requestType, PayoutFormDetailBean payoutFormDetailBean);
}
