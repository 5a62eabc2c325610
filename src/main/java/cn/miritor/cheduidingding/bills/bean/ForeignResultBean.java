package cn.miritor.cheduidingding.bills.bean;

/**
 * 外援结算的结果 (saas/foreign/balance)
 */
public class ForeignResultBean {

    private int status_code;
    private String message;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }
}
