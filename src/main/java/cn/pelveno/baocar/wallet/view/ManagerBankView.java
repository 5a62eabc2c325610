/*
 * Single callback through which a BankCardListBean of bank cards is delivered.
 */
package cn.pelveno.baocar.wallet.view;

import cn.pelveno.baocar.bean.BankCardListBean;

public interface ManagerBankView {
    void returnBankCardListBean(BankCardListBean bankCardListBean);
}
