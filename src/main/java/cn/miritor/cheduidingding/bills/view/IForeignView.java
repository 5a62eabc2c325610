package cn.miritor.cheduidingding.bills.view;

import cn.miritor.cheduidingding.bills.bean.ForeignMoneyListBean;

/**
 * Receives one page of foreign money entries, tagged with its number.
 */
public interface IForeignView {
    void returnForeignBean(int page, ForeignMoneyListBean foreignMoneyListBean);
}
