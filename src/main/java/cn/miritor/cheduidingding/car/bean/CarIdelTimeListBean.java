/*
 * Carries the idle time slots of selected cars. data is a list of DataBean, one per car and
 * driver, with begin and end date and time plus optional vice drivers. The class and both nested
 * types implement Serializable so the whole object can be serialized together. type is a local
 * value stored beside the server data.
 */
package cn.miritor.cheduidingding.car.bean;

import cn.pelveno.baocar.bean.BaseResult;

import java.io.Serializable;
import java.util.List;

/**
 * 选中车辆的空闲时间段（saas/schedule/split/car/days，saas/smart/schedule）
 */
public class CarIdelTimeListBean extends BaseResult<CarIdelTimeListBean> implements Serializable {

    /**
     * 打开选车页面时的任务类型（本地）
     */
    private int type;
    /**
     * Has a setter, unlike the list fields of the other car beans, so a list can be assembled
     * locally.
     */
    private List<DataBean> data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Ids and car number are Strings here, while the other car beans hold ids as ints; car_source
     * stays an int.
     */
    public static class DataBean implements Serializable {
        private String user_car_id;
        private String car_number;
        private int car_source;
        private String driver_id;
        private String driver_name;
        private String driver_mobile;
        /**
         * 副司机
         */
        private List<Drivers> vice_drivers;
        /**
         * Begin and end dates have setters but their times do not, so only the date half can be
         * changed after parsing.
         */
        private String begin_at_date;
        private String begin_at_time;
        private String end_at_date;
        private String end_at_time;

        public String getUser_car_id() {
            return user_car_id;
        }

        public void setUser_car_id(String user_car_id) {
            this.user_car_id = user_car_id;
        }

        public String getCar_number() {
            return car_number;
        }

        public void setCar_number(String car_number) {
            this.car_number = car_number;
        }

        public int getCar_source() {
            return car_source;
        }

        public String getDriver_id() {
            return driver_id;
        }

        public void setDriver_id(String driver_id) {
            this.driver_id = driver_id;
        }

        public String getDriver_name() {
            return driver_name;
        }

        public void setDriver_name(String driver_name) {
            this.driver_name = driver_name;
        }

        public String getDriver_mobile() {
            return driver_mobile;
        }

        public void setDriver_mobile(String driver_mobile) {
            this.driver_mobile = driver_mobile;
        }

        public List<Drivers> getVice_drivers() {
            return vice_drivers;
        }

        public String getBegin_at_date() {
            return begin_at_date;
        }

        public void setBegin_at_date(String begin_at_date) {
            this.begin_at_date = begin_at_date;
        }

        public String getBegin_at_time() {
            return begin_at_time;
        }

        public String getEnd_at_date() {
            return end_at_date;
        }

        public void setEnd_at_date(String end_at_date) {
            this.end_at_date = end_at_date;
        }

        public String getEnd_at_time() {
            return end_at_time;
        }
    }

    /**
     * A vice driver entry with only id, name and mobile, all read-only after parsing. It
     * implements Serializable because it sits inside DataBean.
     */
    public static class Drivers implements Serializable {
        private String driver_id;
        private String driver_name;
        private String driver_mobile;

        public String getDriver_id() {
            return driver_id;
        }

        public String getDriver_name() {
            return driver_name;
        }

        public String getDriver_mobile() {
            return driver_mobile;
        }
    }
}
