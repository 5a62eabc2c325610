package cn.miritor.cheduidingding.bills.bean;

/**
 * 按时间的账单 (saas/customer/bill/list/time): the same list as one customer's bill orders
 * (saas/customer/bill/list/customer), over all customers.
 */
public class TimeBillListBean extends BillDetailListBean {
}
