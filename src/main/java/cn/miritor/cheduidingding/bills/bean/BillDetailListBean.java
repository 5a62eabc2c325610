/*
 * Holds one page of a customer's bill orders as the server returns it: the page count and
 * empty-list text for paging, the settled and unsettled totals, and for each order its money
 * fields and the cars that ran it. Amounts stay strings and are shown as given, with no arithmetic
 * done here. Some fields change on the client: bill_status and money have setters, and checked is
 * the list's own selection state.
 */
package cn.miritor.cheduidingding.bills.bean;

import cn.pelveno.baocar.bean.BaseResult;

import java.util.List;

/**
 * 一个客户的账单订单 (saas/customer/bill/list/customer)
 */
public class BillDetailListBean extends BaseResult<BillDetailListBean> {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Typed as CustomerBillListBean's InfoBean, so any change to that class also changes this
         * response's totals.
         */
        private CustomerBillListBean.DataBean.InfoBean info;
        private List<ListBean> list;
        private int pages;
        private String empty_list_message;

        public CustomerBillListBean.DataBean.InfoBean getInfo() {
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

        public static class ListBean {
            /**
             * An int here, whereas DriverCarItemDelagate takes the order id as a String.
             */
            private int order_id;
            private String order_num;
            private String customer_yardman_name;//客户调度
            private String customer_mobile;
            private String money;//营收金额
            private String receivable;//应收
            private String travel_time;
            private int bill_status;//1 未结款 2 已结款
            private boolean checked;//选中(本地)
            private List<CarInfoBean> car_info;

            public int getOrder_id() {
                return order_id;
            }

            public String getOrder_num() {
                return order_num;
            }

            public String getCustomer_yardman_name() {
                return customer_yardman_name;
            }

            public String getCustomer_mobile() {
                return customer_mobile;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getReceivable() {
                return receivable;
            }

            public String getTravel_time() {
                return travel_time;
            }

            public int getBill_status() {
                return bill_status;
            }

            public void setBill_status(int bill_status) {
                this.bill_status = bill_status;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public List<CarInfoBean> getCar_info() {
                return car_info;
            }

            /**
             * Bound by DriverCarItemDelagate: car_number and name fill the row, mobile goes to the
             * call listener, and an out_company_id above zero shows the partner-car icon.
             */
            public static class CarInfoBean {
                private String car_number;
                private String name;//司机
                private String mobile;
                private int out_company_id;//外援车队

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
