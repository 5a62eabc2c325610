/*
 * Collects one chosen car, its driver and the chosen days for submission. It has setters but no
 * getters, so nothing in this class reads the values back.
 */
package cn.miritor.cheduidingding.car.bean;

import java.util.List;

/**
 * 提交的选中车辆及其选中的日期
 */
public class SelectedCarDayBean {
    private String car_id;
    private String driver_id;
    private String car_number;
    private String driver_name;
    private String driver_mobile;
    /**
     * car_source is a String here although the response beans hold it as an int, so it must be
     * converted when copied.
     */
    private String car_source;
    private List<String> days;

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }

    public void setCar_number(String car_number) {
        this.car_number = car_number;
    }

    public void setDriver_name(String driver_name) {
        this.driver_name = driver_name;
    }

    public void setDriver_mobile(String driver_mobile) {
        this.driver_mobile = driver_mobile;
    }

    public void setCar_source(String car_source) {
        this.car_source = car_source;
    }

    public void setDays(List<String> days) {
        this.days = days;
    }
}
