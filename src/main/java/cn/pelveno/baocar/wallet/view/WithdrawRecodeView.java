/*
 * Withdrawal record callback; error display comes from BaseView, which the records presenter calls
 * through mView.
 */
package cn.pelveno.baocar.wallet.view;

import cn.pelveno.baocar.base.BaseView;
import cn.pelveno.baocar.bean.WithdrawalsRecodeBean;

public interface WithdrawRecodeView extends BaseView {

    void returnWithdrawRecode(WithdrawalsRecodeBean withdrawalsRecodeBean);
}
