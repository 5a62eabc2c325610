package cn.miritor.cheduidingding.bills.bean;

/**
 * One order to settle, sent in the "orders" list of saas/foreign/balance.
 */
public class ForeignBalanceBean {

    private String type;
    private String order_id;

    public void setType(String type) {
        this.type = type;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
