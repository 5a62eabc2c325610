package cn.miritor.cheduidingding.bills.view;

import cn.miritor.cheduidingding.bills.bean.ForeignDetailListBean;
import cn.miritor.cheduidingding.bills.bean.ForeignResultBean;

/**
 * Receives a balance result, and pages of foreign detail entries tagged by request type.
 */
public interface IForeignDetailView {
    void returnBalanceBean(ForeignResultBean balanceBean);
    void returnForeignBean(int requestType, ForeignDetailListBean foreignDetailListBean);
}
