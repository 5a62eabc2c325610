/*
 * Contract for revenue data: a revenue list, an operator reimbursement action that reports only a
 * BaseResult, and operator revenue figures, all driven by string maps.
 */
package cn.miritor.cheduidingding.bills.model;

import cn.pelveno.baocar.bean.BaseResult;
import cn.miritor.cheduidingding.bills.bean.OperatorRevenueBean;
import cn.miritor.cheduidingding.bills.bean.RevenueListBean;

import io.reactivex.Observable;

import java.util.HashMap;

public interface IRevenueModel {
    Observable<RevenueListBean> getRevenueList(HashMap<String, String> map);

    Observable<BaseResult> operatorReimbursed(HashMap<String, String> map);

    Observable<OperatorRevenueBean> operatorRevenue(HashMap<String, String> map);
}
