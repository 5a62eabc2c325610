/*
 * Plain carrier for a car group name and a customer id, with getters and setters that neither
 * check nor default either value.
 */
package cn.miritor.cheduidingding.customer.bean;

public class AddOtnerCarEvent {

    /**
     * 分组名称
     */
    private String carGroupName;
    private String customer_id;

    public String getCarGroupName() {
        return carGroupName;
    }

    public void setCarGroupName(String carGroupName) {
        this.carGroupName = carGroupName;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }
}
