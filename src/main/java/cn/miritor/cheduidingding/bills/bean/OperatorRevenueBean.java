package cn.miritor.cheduidingding.bills.bean;

import cn.pelveno.baocar.bean.BaseResult;

/**
 * 审批/删除支出的结果 (saas/fee/audit); RevenueFrgment also posts one on EventBus with the count of
 * payouts waiting for review.
 */
public class OperatorRevenueBean extends BaseResult<OperatorRevenueBean> {

    private DataBean data;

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
