/*
 * Holds one page of a partner fleet's orders: for each order its travel window, route text, type
 * and settlement status, its money figures and the cars and drivers that ran it, plus a total for
 * the page. The type and status codes are ints, while every amount is a String that nothing here
 * adds up. The checked flag is client-side selection state kept on each row.
 */
package cn.miritor.cheduidingding.bills.bean;

import cn.pelveno.baocar.bean.BaseResult;

import java.util.List;

/**
 * 一个外援车队的订单 (saas/foreign/detail)
 */
public class ForeignDetailListBean extends BaseResult<ForeignDetailListBean> {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        private int pages;
        private String total;//本页未结算的合计
        private String empty_list_message;

        public List<ListBean> getList() {
            return list;
        }

        public int getPages() {
            return pages;
        }

        public String getTotal() {
            return total;
        }

        public String getEmpty_list_message() {
            return empty_list_message;
        }

        public static class ListBean {
            /**
             * An int, as in BillDetailListBean.
             */
            private int order_id;
            private String order_num;
            private int type;//1 代收 2 外援
            private int status;//1 未结算 2 已结算
            private String travel_begin_at;
            private String travel_end_at;
            private String travel_content;
            /**
             * receivable means receivable or payable depending on the side of the order. money,
             * collection_money, foreign_money and profit are separate figures from the server and
             * are not derived from each other here.
             */
            private String receivable;//应收(付)
            private String money;//营收
            private String collection_money;//代收
            private String foreign_money;//结算
            private String profit;
            /**
             * Client-side selection flag that the list reads and writes directly on the bean, so
             * it lasts as long as this bean does.
             */
            private boolean checked;//选中(本地)
            /**
             * The cars and drivers of the order; one order can list several.
             */
            private List<DetailBean> detail;

            public int getOrder_id() {
                return order_id;
            }

            public String getOrder_num() {
                return order_num;
            }

            public int getType() {
                return type;
            }

            public int getStatus() {
                return status;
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

            public String getReceivable() {
                return receivable;
            }

            public String getMoney() {
                return money;
            }

            public String getCollection_money() {
                return collection_money;
            }

            public String getForeign_money() {
                return foreign_money;
            }

            public String getProfit() {
                return profit;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public List<DetailBean> getDetail() {
                return detail;
            }

            /**
             * Uses driver_name and driver_mobile where BillDetailListBean's CarInfoBean and
             * RevenueListBean's CarsBean use name and mobile, and it has no out_company_id.
             */
            public static class DetailBean {
                private String car_number;
                private String driver_name;
                private String driver_mobile;

                public String getCar_number() {
                    return car_number;
                }

                public String getDriver_name() {
                    return driver_name;
                }

                public String getDriver_mobile() {
                    return driver_mobile;
                }
            }
        }
    }
}
