/*
 * Callbacks delivering bank search results and the result of adding a bank card.
 */
package cn.pelveno.baocar.wallet.view;

import cn.pelveno.baocar.bean.AddBankBean;
import cn.pelveno.baocar.bean.SearchBankListBean;

public interface AddBankCardView {
    void returnBankListBean(SearchBankListBean bankCardListBean);
    void addBankCardBean(AddBankBean addBankBean);
}
