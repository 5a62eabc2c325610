/*
 * Carries one chosen car and its driver from a picker back to the form row that asked, named by
 * type and position. Only setters are declared, so the sender fills each field in turn before
 * handing the object on.
 */
package cn.miritor.cheduidingding.dispatch.bean;

/**
 * A car picked for row position of a form (type says which form asked).
 */
public class EventChooseCarBean {
    private int type;
    private int position;
    private int car_id;
    /**
     * driver_id is a String while car_id is an int, so the two ids are stored in different forms.
     */
    private String driver_id;
    private String car_number;
    private String driver_name;
    private String car_type;
    private String driver_mobile;

    public void setType(int type) {
        this.type = type;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setCar_id(int car_id) {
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

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    public void setDriver_mobile(String driver_mobile) {
        this.driver_mobile = driver_mobile;
    }
}
