package cn.miritor.cheduidingding.bills.view;

import cn.miritor.cheduidingding.bills.bean.PayoutFormDetailBean;

/**
 * Receives one page of payout details, tagged with its page number.
 */
public interface IPayoutView {
    void returnPayoutDetailBean(int page, PayoutFormDetailBean payoutFormDetailBean);
}
