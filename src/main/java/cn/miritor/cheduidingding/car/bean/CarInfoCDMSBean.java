/*
 * Holds one car's detail response. data carries the car and its driver, and whether the car is own
 * or borrowed, with the lending fleet's name. It also holds service due dates, mileage, imei and
 * user-defined fields. Every field is read-only; there are no setters.
 */
package cn.miritor.cheduidingding.car.bean;

import cn.pelveno.baocar.bean.BaseResult;
import cn.miritor.cheduidingding.customfeild.bean.CustomFeildListBean;

import java.util.List;

/**
 * 车辆详情（saas/car/info）
 */
public class CarInfoCDMSBean extends BaseResult<CarInfoCDMSBean> {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int car_id;
        private int driver_id;
        private String car_number;
        private String car_type;
        /**
         * seat_num is an int here, as in CarChooseBean, but a String in BanCarChooseBean.
         */
        private int seat_num;
        private String driver_name;
        private String driver_mobile;
        /**
         * 1 自有车辆，2 外援车辆
         */
        private int car_source;
        /**
         * 外援车队名称
         */
        private String out_company;
        /**
         * customer_id is a String here, while CarOtherGroupBean holds the same key as an int.
         */
        private String customer_id;
        /**
         * The next_*_at dates and run_km arrive as strings and are returned unparsed.
         */
        private String next_annual_audit_at;
        private String next_maintain_at;
        private String next_insurance_at;
        private String run_km;
        private String imei;
        /**
         * 自定义字段
         */
        private List<CustomFeildListBean.DataBean.ListBean> definable_fields;

        public int getCar_id() {
            return car_id;
        }

        public int getDriver_id() {
            return driver_id;
        }

        public String getCar_number() {
            return car_number;
        }

        public String getCar_type() {
            return car_type;
        }

        public int getSeat_num() {
            return seat_num;
        }

        public String getDriver_name() {
            return driver_name;
        }

        public String getDriver_mobile() {
            return driver_mobile;
        }

        public int getCar_source() {
            return car_source;
        }

        public String getOut_company() {
            return out_company;
        }

        public String getCustomer_id() {
            return customer_id;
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

        public String getRun_km() {
            return run_km;
        }

        public String getImei() {
            return imei;
        }

        /**
         * Reuses the list entry type of CustomFeildListBean, so custom fields have one shape in
         * both responses.
         */
        public List<CustomFeildListBean.DataBean.ListBean> getDefinable_fields() {
            return definable_fields;
        }
    }
}
