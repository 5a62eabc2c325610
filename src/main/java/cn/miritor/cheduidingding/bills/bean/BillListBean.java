package cn.miritor.cheduidingding.bills.bean;

/**
 * The older name of the customer bill list (getBillList reads the same saas/customer/bill/{action}
 * as getCustomerBillList): the same bean, so BillListBean.DataBean.ListBean is
 * CustomerBillListBean's.
 */
public class BillListBean extends CustomerBillListBean {
}
