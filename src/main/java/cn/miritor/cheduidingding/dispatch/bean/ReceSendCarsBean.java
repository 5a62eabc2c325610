/*
 * Holds begin and end dates and times as strings, an int shuttle_type and two untyped values, with
 * no logic beyond getters and setters.
 */
package cn.miritor.cheduidingding.dispatch.bean;

public class ReceSendCarsBean {


    private String begin_at_date;
    private String begin_at_time;
    private String end_at_date;
    private String end_at_time;
    /**
     * Defaults to 0 when never set; nothing here gives any value a meaning.
     */
    private int shuttle_type;
    /**
     * Typed as Object, so any value can be stored and the getter returns it unchanged. Callers
     * must cast it back to the type they stored, and a wrong cast throws ClassCastException at run
     * time.
     */
    private Object driver_cars;
    private Object travels;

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

    public int getShuttle_type() {
        return shuttle_type;
    }

    public void setShuttle_type(int shuttle_type) {
        this.shuttle_type = shuttle_type;
    }

    public Object getDriver_cars() {
        return driver_cars;
    }

    public void setDriver_cars(Object driver_cars) {
        this.driver_cars = driver_cars;
    }

    public Object getTravels() {
        return travels;
    }

    public void setTravels(Object travels) {
        this.travels = travels;
    }


}
