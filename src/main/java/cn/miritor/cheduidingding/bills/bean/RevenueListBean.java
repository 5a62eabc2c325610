/*
 * Holds one page of recorded expenses. Each row has its fee id, order number, description,
 * approval state, fee type, reimbursed and total amounts, start time, and the cars it concerns;
 * count gives the number of rows alongside pages. Its CarsBean is the base of
 * PayoutFormDetailBean's car type, so a change to it reaches that bean as well.
 */
package cn.miritor.cheduidingding.bills.bean;

import cn.pelveno.baocar.bean.BaseResult;

import java.util.List;

/**
 * 支出(费用)列表 (saas/fee/query)
 */
public class RevenueListBean extends BaseResult<RevenueListBean> {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int pages;
        /**
         * A row count kept apart from pages; neither is checked against the list size here.
         */
        private int count;//条数
        private List<ListBean> list;
        private String empty_list_message;

        public int getPages() {
            return pages;
        }

        public int getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public String getEmpty_list_message() {
            return empty_list_message;
        }

        public static class ListBean {
            private int fee_id;
            private String order_num;
            private String str;//费用说明
            /**
             * Three states rather than a boolean: code that tests only for 1 treats both 0 and -1
             * as not approved.
             */
            private int audit_status;//0 待审批 1 审批通过 -1 审批失败
            /**
             * fee_type is a String, so it has to be compared with "4" rather than with the number
             * 4.
             */
            private String fee_type;//4 返点
            private String paid_money;//已报销
            private String begin_at;
            private String total_money;
            private List<CarsBean> cars;

            public int getFee_id() {
                return fee_id;
            }

            public String getOrder_num() {
                return order_num;
            }

            public String getStr() {
                return str;
            }

            public int getAudit_status() {
                return audit_status;
            }

            public String getFee_type() {
                return fee_type;
            }

            public String getPaid_money() {
                return paid_money;
            }

            public String getBegin_at() {
                return begin_at;
            }

            public String getTotal_money() {
                return total_money;
            }

            public List<CarsBean> getCars() {
                return cars;
            }

            /**
             * Shared with PayoutFormDetailBean's CarsBean through inheritance, so removing or
             * renaming a field here changes both.
             */
            public static class CarsBean {
                private String name;
                private String car_number;
                private String mobile;
                private int out_company_id;

                public String getName() {
                    return name;
                }

                public String getCar_number() {
                    return car_number;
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
