package cn.miritor.cheduidingding.bills.bean;

/**
 * 审批/删除支出的结果 (saas/fee/audit); RevenueFrgment also posts one on EventBus with the count of
 * payouts waiting for review.
 */
public class OperatorRevenueBean {

    private int status_code;
    private String message;
    private DataBean data;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int count;//待审批数量
        private String msg;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getMsg() {
            return msg;
        }
    }
}
