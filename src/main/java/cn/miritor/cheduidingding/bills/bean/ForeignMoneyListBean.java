/*
 * Holds one page of partner fleets. Each row carries four settlement buckets, each an amount and
 * an order count: partner orders received and not yet received, and borrowed cars paid and not yet
 * paid, plus the offset figures. Amounts are strings and counts are ints, so a count can be tested
 * directly while an amount has to be parsed first.
 */
package cn.miritor.cheduidingding.bills.bean;

import cn.pelveno.baocar.bean.BaseResult;

import java.util.List;

/**
 * 外援结算: one row per partner fleet (saas/foreign/list)
 */
public class ForeignMoneyListBean extends BaseResult<ForeignMoneyListBean> {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * pages and empty_list_message serve paging and the empty view, as in the other list
         * beans.
         */
        private List<ListBean> list;
        private int pages;
        private String empty_list_message;

        public List<ListBean> getList() {
            return list;
        }

        public int getPages() {
            return pages;
        }

        public String getEmpty_list_message() {
            return empty_list_message;
        }

        public static class ListBean {
            /**
             * A String here, though CustomerBillListBean's customer_id is an int.
             */
            private String customer_id;
            private String company;
            private String name;
            private String mobile;
            /**
             * Each money field pairs with the count that follows it. Both come from the server and
             * are not checked against each other here.
             */
            private String yes_get_money;//外援单 已收
            private int yes_get_count;
            private String not_get_money;//外援单 未收
            private int not_get_count;
            private String yes_pay_money;//借车 已付
            private int yes_pay_count;
            private String not_pay_money;//借车 未付
            private int not_pay_count;
            /**
             * The only money fields without a matching count.
             */
            private String yes_hedging;//对冲
            private String not_hedging;//对冲后的结果

            public String getCustomer_id() {
                return customer_id;
            }

            public String getCompany() {
                return company;
            }

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getYes_get_money() {
                return yes_get_money;
            }

            public int getYes_get_count() {
                return yes_get_count;
            }

            public String getNot_get_money() {
                return not_get_money;
            }

            public int getNot_get_count() {
                return not_get_count;
            }

            public String getYes_pay_money() {
                return yes_pay_money;
            }

            public int getYes_pay_count() {
                return yes_pay_count;
            }

            public String getNot_pay_money() {
                return not_pay_money;
            }

            public int getNot_pay_count() {
                return not_pay_count;
            }

            public String getYes_hedging() {
                return yes_hedging;
            }

            public String getNot_hedging() {
                return not_hedging;
            }
        }
    }
}
