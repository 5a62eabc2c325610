/*
 * Withdrawal screen callbacks with the same names WithdrawPresenterImpl calls on
 * WithdrawalsActivity: bank card list, withdrawal result and verification code.
 */
package cn.pelveno.baocar.wallet.view;

import cn.pelveno.baocar.bean.BankCardListBean;
import cn.pelveno.baocar.bean.LoginCode;
import cn.pelveno.baocar.bean.WithdrawRequestBean;

public interface WithdrawView {
    void returnBankCardListBean(BankCardListBean bankCardListBean);
    void returnWithdrawRequest(WithdrawRequestBean bean);
    void returnWithdrawCode(LoginCode loginCode);

}
