/*
 * Holds one order's car, driver, time and money values as plain strings, plus an int car_source
 * and a list of Drivers, with no Android parceling. Every field of BusOrderCarsBean.DriverCarsBean
 * has a same-named field here. However, user_car_id is a String here and the nested Drivers is a
 * separate, non-Parcelable class, so values must be copied field by field rather than shared.
 */
package cn.miritor.cheduidingding.dispatch.bean;

import java.util.List;

public class OrderCarsBean {


    private String begin_at_date;
    /**
     * The two backup fields are separate slots from begin_at_time and end_at_time; nothing in this
     * class copies values between them.
     */
    private String begin_at_time_backup;
    private String end_at_time_backup;
    /**
     * start_time and end_time are also independent of begin_at_time and end_at_time; each setter
     * stores whatever string it is given.
     */
    private String start_time;
    private String end_time;
    /**
     * Starts as an empty string rather than null, unlike most string fields here, so calls such as
     * isEmpty() work before any setter runs.
     */
    private String begin_at_time = "";
    private String end_at_date;
    /**
     * Has the same empty-string default as begin_at_time.
     */
    private String end_at_time = "";
    private String car_num;
    private String user_car_id;
    private String driver_id;
    private String driver_name;
    private String driver_mobile;
    private String remark_to_driver;
    /**
     * Money amounts are kept as strings; nothing here parses or checks them.
     */
    private String foreign_money;
    private String collection_money;
    private String my_collection_money;
    //车辆来源
    private int car_source;
    /**
     * Null until set. The getter returns the stored list itself.
     */
    private List<Drivers> vice_drivers;

    public String getMy_collection_money() {
        return my_collection_money;
    }

    public void setMy_collection_money(String my_collection_money) {
        this.my_collection_money = my_collection_money;
    }

    public List<Drivers> getVice_drivers() {
        return vice_drivers;
    }

    public void setVice_drivers(List<Drivers> vice_drivers) {
        this.vice_drivers = vice_drivers;
    }

    public String getCollection_money() {
        return collection_money;
    }

    public void setCollection_money(String collection_money) {
        this.collection_money = collection_money;
    }

    public int getCar_source() {
        return car_source;
    }

    public void setCar_source(int car_source) {
        this.car_source = car_source;
    }

    public String getForeign_money() {
        return foreign_money;
    }

    public void setForeign_money(String foreign_money) {
        this.foreign_money = foreign_money;
    }

    public String getBegin_at_time_backup() {
        return begin_at_time_backup;
    }

    public void setBegin_at_time_backup(String begin_at_time_backup) {
        this.begin_at_time_backup = begin_at_time_backup;
    }

    public String getEnd_at_time_backup() {
        return end_at_time_backup;
    }

    public void setEnd_at_time_backup(String end_at_time_backup) {
        this.end_at_time_backup = end_at_time_backup;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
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

    public void setBegin_at_time(String begin_at_time) {
        this.begin_at_time = begin_at_time;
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

    public void setEnd_at_time(String end_at_time) {
        this.end_at_time = end_at_time;
    }

    public String getCar_num() {
        return car_num;
    }

    public void setCar_num(String car_num) {
        this.car_num = car_num;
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

    public String getRemark_to_driver() {
        return remark_to_driver;
    }

    public void setRemark_to_driver(String remark_to_driver) {
        this.remark_to_driver = remark_to_driver;
    }

    public String getUser_car_id() {
        return user_car_id;
    }

    /**
     * Takes a String, whereas DriverCarsBean takes an int under the same name, so copying needs
     * parsing in one direction and formatting in the other.
     */
    public void setUser_car_id(String user_car_id) {
        this.user_car_id = user_car_id;
    }

    /**
     * Holds three driver strings with the same names as BusOrderCarsBean.Drivers. It is a distinct
     * class, so an instance of one cannot be assigned to a variable of the other.
     */
    public static class Drivers {
        private String driver_id;
        private String driver_name;
        private String driver_mobile;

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
    }
}
