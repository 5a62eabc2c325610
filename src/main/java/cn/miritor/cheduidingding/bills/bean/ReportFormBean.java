/*
 * Lists the daily report rows, each with a date and that day's income, spending and profit as
 * strings.
 */
package cn.miritor.cheduidingding.bills.bean;

import cn.pelveno.baocar.bean.BaseResult;

import java.util.List;

/**
 * 日常报表: one row a day (saas/profit/day)
 */
public class ReportFormBean extends BaseResult<ReportFormBean> {

    /**
     * A plain list with no paging fields, unlike the other list beans.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String date;
        private String get_money;//收入
        private String pay_money;//支出
        /**
         * Sent by the server next to the other two figures; nothing here checks that it equals
         * income minus spending.
         */
        private String profit_money;//利润

        public String getDate() {
            return date;
        }

        public String getGet_money() {
            return get_money;
        }

        public String getPay_money() {
            return pay_money;
        }

        public String getProfit_money() {
            return profit_money;
        }
    }
}
