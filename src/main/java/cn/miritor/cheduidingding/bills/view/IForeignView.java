package cn.miritor.cheduidingding.bills.view;

import cn.miritor.cheduidingding.bills.bean.ForeignMoneyListBean;

/**
 * Receives one page of foreign money entries, tagged with its request type.
 */
public interface IForeignView {
    void returnForeignBean(int requestType, ForeignMoneyListBean foreignMoneyListBean);
}
