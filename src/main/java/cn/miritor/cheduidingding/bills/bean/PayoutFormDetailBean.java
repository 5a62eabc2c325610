package cn.miritor.cheduidingding.bills.bean;

import java.util.List;

/**
 * 一类支出的明细 (saas/profit/payDetail)
 */
public class PayoutFormDetailBean {

    private int status_code;
    private String message;
    private DataBean data;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        private int pages;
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
            private String money;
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
