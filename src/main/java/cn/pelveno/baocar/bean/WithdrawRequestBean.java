package cn.pelveno.baocar.bean;

/**
 * 提现申请的返回：只有 status_code 和 message
 */
public class WithdrawRequestBean extends BaseResult<WithdrawRequestBean> {
}
