/*
 * Carries one chosen driver back to a task form, keyed by row position, an inner position within
 * that row, the form type and the task type. The picker fills it through the setters, and the
 * receiving form reads it through the getters to put the driver in the right slot.
 */
package cn.miritor.cheduidingding.dispatch.bean;

/**
 * A driver picked for row position (and positionInner) of a task form; mainDriver tells the main driver from an extra one.
 */
public class EventChooseCustomerBean {
    private int position;
    /**
     * Index inside the row at position; it stays 0 when the sender never sets it.
     */
    private int positionInner;
    private int type;
    private int taskType;
    /**
     * Defaults to false, so a sender that never calls setMainDriver marks the driver as an extra
     * one.
     */
    private boolean mainDriver;
    private String driver_id;
    private String driver_name;
    private String driver_mobile;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPositionInner() {
        return positionInner;
    }

    public void setPositionInner(int positionInner) {
        this.positionInner = positionInner;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public boolean isMainDriver() {
        return mainDriver;
    }

    public void setMainDriver(boolean mainDriver) {
        this.mainDriver = mainDriver;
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
}
