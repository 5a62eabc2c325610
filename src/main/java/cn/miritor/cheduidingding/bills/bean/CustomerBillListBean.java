/*
 * Holds one page of the per-customer bill summary: the overall settled and unsettled amounts, and
 * for each customer the order totals split into settled and unsettled counts and money. Its
 * InfoBean is also the totals type of BillDetailListBean, and BillListBean subclasses this class,
 * so a field change here reaches both. Amounts are strings passed through for display.
 */
package cn.miritor.cheduidingding.bills.bean;

import cn.pelveno.baocar.bean.BaseResult;

import java.util.List;

/**
 * 客户账单列表 (saas/customer/bill/list)
 */
public class CustomerBillListBean extends BaseResult<CustomerBillListBean> {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The two totals shown above the list, kept as the strings received.
         */
        private InfoBean info;
        private List<ListBean> list;
        /**
         * Server-reported page count, used for paging the list.
         */
        private int pages;
        private String empty_list_message;

        public InfoBean getInfo() {
            return info;
        }

        public List<ListBean> getList() {
            return list;
        }

        public int getPages() {
            return pages;
        }

        public String getEmpty_list_message() {
            return empty_list_message;
        }

        public static class InfoBean {
            private String has_pay_money;//已结
            private String not_pay_money;//未结

            public String getHas_pay_money() {
                return has_pay_money;
            }

            public String getNot_pay_money() {
                return not_pay_money;
            }
        }

        /**
         * One row of CustomerBillAdapter; through inheritance it is also the row type of
         * BillListBean.
         */
        public static class ListBean {
            /**
             * An int here, whereas the partner-fleet rows of ForeignMoneyListBean carry
             * customer_id as a String.
             */
            private int customer_id;
            private String company;
            private String name;
            private String mobile;
            private String total_order_money;//总金额
            private int total_order_num;//总单数
            /**
             * Month strings for the settled and unsettled parts, kept apart from the count and
             * money pairs below.
             */
            private String payed_month;//已结的月份
            private String not_pay_month;//未结的月份
            private int has_pay_order_num;
            private int not_pay_order_num;
            private String has_pay_money;
            private String not_pay_money;

            public int getCustomer_id() {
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

            public String getTotal_order_money() {
                return total_order_money;
            }

            public int getTotal_order_num() {
                return total_order_num;
            }

            public String getPayed_month() {
                return payed_month;
            }

            public String getNot_pay_month() {
                return not_pay_month;
            }

            public int getHas_pay_order_num() {
                return has_pay_order_num;
            }

            public int getNot_pay_order_num() {
                return not_pay_order_num;
            }

            public String getHas_pay_money() {
                return has_pay_money;
            }

            public String getNot_pay_money() {
                return not_pay_money;
            }
        }
    }
}
