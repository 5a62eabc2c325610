/*
 * Response model for one page of the profit report. data holds the page count, the order rows,
 * totals for profit, money received, daily spending and order spending, and a message for an empty
 * list. Each row covers one order: customer, trip times and content, the received, paid and profit
 * amounts, and a detail list of entries with plate, name, mobile and an outside company id.
 */
package cn.miritor.cheduidingding.profit.bean;

import cn.pelveno.baocar.bean.BaseResult;

import java.util.List;

/**
 * 利润: totals and one row an order (saas/profit/index)
 */
public class ProfitBean extends BaseResult<ProfitBean> {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Primitive int, so an absent page count reads as 0.
         */
        private int pages;
        private List<ListBean> list;
        private String empty_list_message;
        /**
         * The totals arrive as strings and stay as text; nothing here parses or adds them, so they
         * are shown exactly as the server formats them.
         */
        private String profit;//利润
        private String get;//已收款
        private String day_pay;//日常支出
        private String pay;//订单支出

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public String getEmpty_list_message() {
            return empty_list_message;
        }

        public String getProfit() {
            return profit;
        }

        public String getGet() {
            return get;
        }

        public String getDay_pay() {
            return day_pay;
        }

        public String getPay() {
            return pay;
        }

        public static class ListBean {
            /**
             * Primitive int, so a missing order id reads as 0.
             */
            private int order_id;
            private String order_num;
            private String customer_company;
            private String customer_mobile;
            private String travel_begin_at;
            private String travel_end_at;
            private String travel_content;
            /**
             * Per-order amounts are strings too, in the same form as the totals above.
             */
            private String get_money;
            private String pay_money;
            private String profit_money;
            /**
             * One entry per plate, name and mobile record tied to this order; the list may hold
             * several entries.
             */
            private List<DetailBean> detail;

            public int getOrder_id() {
                return order_id;
            }

            public String getOrder_num() {
                return order_num;
            }

            public String getCustomer_company() {
                return customer_company;
            }

            public String getCustomer_mobile() {
                return customer_mobile;
            }

            public String getTravel_begin_at() {
                return travel_begin_at;
            }

            public String getTravel_end_at() {
                return travel_end_at;
            }

            public String getTravel_content() {
                return travel_content;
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

            public List<DetailBean> getDetail() {
                return detail;
            }

            public static class DetailBean {
                private String car_number;
                private String name;
                private String mobile;
                /**
                 * Primitive int, so an absent id reads as 0, which cannot be told apart from a
                 * real id of 0.
                 */
                private int out_company_id;

                public String getCar_number() {
                    return car_number;
                }

                public String getName() {
                    return name;
                }

                public String getMobile() {
                    return mobile;
                }

                public int getOut_company_id() {
                    return out_company_id;
                }
            }
        }
    }
}
