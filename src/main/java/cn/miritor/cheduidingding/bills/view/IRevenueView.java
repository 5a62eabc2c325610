package cn.miritor.cheduidingding.bills.view;

import cn.pelveno.baocar.bean.BaseResult;
import cn.miritor.cheduidingding.bills.bean.OperatorRevenueBean;
import cn.miritor.cheduidingding.bills.bean.RevenueListBean;

/**
 * Receives revenue lists per type, the reimbursement result and the operator result with its
 * isDelete flag.
 */
public interface IRevenueView {
    void returnRevenueListBean(int requestType, RevenueListBean revenueListBean);
    void returnOperatorReimbursed(BaseResult baseResult);
    void returnOperatorResult(boolean isDelete, OperatorRevenueBean bean);
}
