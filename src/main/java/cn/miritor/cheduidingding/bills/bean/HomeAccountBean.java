/*
 * Carries the five figures of the finance home page: income, spending, partner settlement and
 * profit as strings, and the number of payouts waiting for approval as an int.
 */
package cn.miritor.cheduidingding.bills.bean;

import cn.pelveno.baocar.bean.BaseResult;

import java.io.Serializable;

/**
 * 财务首页的金额汇总 (saas/money/index)
 */
public class HomeAccountBean extends BaseResult<HomeAccountBean> {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Serializable: NewBillFragment passes it to AccountActivity in the extras.
     */
    public static class DataBean implements Serializable {
        /**
         * Every field is a String or an int, which keeps this Serializable class writable into
         * extras; adding a field of a non-serializable type would make that write fail.
         */
        private String total_income_money;//营收
        private String total_pay_money;//支出
        private String foreign_money;//外援结算
        private String profit;//利润
        private int pay_count;//待审批的支出数量

        public String getTotal_income_money() {
            return total_income_money;
        }

        public String getTotal_pay_money() {
            return total_pay_money;
        }

        public String getForeign_money() {
            return foreign_money;
        }

        public String getProfit() {
            return profit;
        }

        public int getPay_count() {
            return pay_count;
        }
    }
}
