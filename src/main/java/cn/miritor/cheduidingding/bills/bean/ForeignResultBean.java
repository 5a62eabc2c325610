package cn.miritor.cheduidingding.bills.bean;

import cn.pelveno.baocar.bean.BaseResult;

/**
 * 外援结算的结果 (saas/foreign/balance)
 */
public class ForeignResultBean extends BaseResult<ForeignResultBean> {
}
