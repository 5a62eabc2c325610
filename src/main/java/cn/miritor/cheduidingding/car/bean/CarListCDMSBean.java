/*
 * Holds one page of the car list. data gives the page count, the entries and a message for an
 * empty list. Each entry carries car and driver details, the own/borrowed source, an expiry flag
 * and the three next service dates. All fields are read-only.
 */
package cn.miritor.cheduidingding.car.bean;

import cn.pelveno.baocar.bean.BaseResult;

import java.util.List;

/**
 * 车辆列表（saas/car/list，saas/fleet/car/list）
 */
public class CarListCDMSBean extends BaseResult<CarListCDMSBean> {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The total number of pages as reported by the server; list holds only this page's
         * entries.
         */
        private int pages;
        private List<ListBean> list;
        /**
         * 列表为空时的提示
         */
        private String empty_list_message;

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Returned as sent; nothing here substitutes a default when it is absent.
         */
        public String getEmpty_list_message() {
            return empty_list_message;
        }

        public static class ListBean {
            private int car_id;
            private int driver_id;
            private String car_number;
            private String driver_name;
            private String driver_mobile;
            private String car_type;
            private int seat_num;
            /**
             * 1 自有车辆，2 外援车辆
             */
            private int car_source;
            /**
             * 不为0表示年检、保养或保险已过期
             */
            private int time_out;
            /**
             * Service due dates kept as strings; whatever format the server sends is passed
             * through unchanged.
             */
            private String next_annual_audit_at;
            private String next_maintain_at;
            private String next_insurance_at;

            public int getCar_id() {
                return car_id;
            }

            public int getDriver_id() {
                return driver_id;
            }

            public String getCar_number() {
                return car_number;
            }

            public String getDriver_name() {
                return driver_name;
            }

            public String getDriver_mobile() {
                return driver_mobile;
            }

            public String getCar_type() {
                return car_type;
            }

            public int getSeat_num() {
                return seat_num;
            }

            public int getCar_source() {
                return car_source;
            }

            /**
             * Compare against zero only; the flag does not say which of the three dates has
             * expired.
             */
            public int getTime_out() {
                return time_out;
            }

            public String getNext_annual_audit_at() {
                return next_annual_audit_at;
            }

            public String getNext_maintain_at() {
                return next_maintain_at;
            }

            public String getNext_insurance_at() {
                return next_insurance_at;
            }
        }
    }
}
