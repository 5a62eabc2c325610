package cn.miritor.cheduidingding.bills.view;

import cn.miritor.cheduidingding.bills.bean.ForeignDetailListBean;
import cn.miritor.cheduidingding.bills.bean.ForeignResultBean;

/**
 * Receives a balance result, and pages of foreign detail entries tagged by number.
 */
public interface IForeignDetailView {
    void returnBalanceBean(ForeignResultBean baseResult);
    void returnForeignBean(int page, ForeignDetailListBean foreignMoneyListBean);
}
