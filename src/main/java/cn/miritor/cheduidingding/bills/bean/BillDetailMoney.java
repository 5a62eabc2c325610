/*
 * Response model for bill money totals. The outer class holds one DataBean, and that DataBean
 * carries the total receivable, paid and unpaid amounts as strings with plain getters and setters.
 */
package cn.miritor.cheduidingding.bills.bean;

import cn.pelveno.baocar.bean.BaseResult;

/**
 * Passes itself as BaseResult's type argument. The only state added here is the data reference,
 * which stays null until setData is called.
 */
public class BillDetailMoney extends BaseResult<BillDetailMoney> {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * not_pay_money : 未支付金额
         * has_pay_money : 已支付金额
         * total_order_money:总应收
         */
        private String total_order_money;//总应收

        public String getTotal_order_money() {
            return total_order_money;
        }

        public void setTotal_order_money(String total_order_money) {
            this.total_order_money = total_order_money;
        }

        private String not_pay_money;
        private String has_pay_money;

        public String getNot_pay_money() {
            return not_pay_money;
        }

        public void setNot_pay_money(String not_pay_money) {
            this.not_pay_money = not_pay_money;
        }

        public String getHas_pay_money() {
            return has_pay_money;
        }

        public void setHas_pay_money(String has_pay_money) {
            this.has_pay_money = has_pay_money;
        }
    }
}
