/*
 * Holds one page of the rows that make up one expense category, together with the category total.
 * Each row has a fee id, an order link, a description, a start time, an amount and its cars. The
 * car type reuses RevenueListBean's car fields by inheritance.
 */
package cn.miritor.cheduidingding.bills.bean;

import cn.pelveno.baocar.bean.BaseResult;

import java.util.List;

/**
 * 一类支出的明细 (saas/profit/payDetail)
 */
public class PayoutFormDetailBean extends BaseResult<PayoutFormDetailBean> {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        private int pages;
        /**
         * The category total arrives on its own and is not summed from this page's rows.
         */
        private String total;//这一类的合计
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
            private int fee_id;//0: 订单的外援费用, 不是一条支出
            private int saas_order_id;
            private String order_num;
            private String str;//日常支出的说明
            private String begin_at;
            /**
             * A single money field, where RevenueListBean's rows have total_money and paid_money,
             * so the two row types are not interchangeable.
             */
            private String money;
            /**
             * Its CarsBean inherits RevenueListBean's car fields, so name, plate, mobile and
             * out_company_id match the expense list's.
             */
            private List<CarsBean> cars;

            public int getFee_id() {
                return fee_id;
            }

            public int getSaas_order_id() {
                return saas_order_id;
            }

            public String getOrder_num() {
                return order_num;
            }

            public String getStr() {
                return str;
            }

            public String getBegin_at() {
                return begin_at;
            }

            public String getMoney() {
                return money;
            }

            public List<CarsBean> getCars() {
                return cars;
            }

            /**
             * 同费用列表里的车辆
             */
            public static class CarsBean extends RevenueListBean.DataBean.ListBean.CarsBean {
            }
        }
    }
}
