/*
 * Plain carrier pairing a salesman id with a salesname string through getters and setters, with no
 * validation or defaults.
 */
package cn.miritor.cheduidingding.customer.bean;

public class SalesmanBeanEvent {

    private String salesman_id;
    private String salesname;

    public String getSalesman_id() {
        return salesman_id;
    }

    public void setSalesman_id(String salesman_id) {
        this.salesman_id = salesman_id;
    }

    public String getSalesname() {
        return salesname;
    }

    public void setSalesname(String salesname) {
        this.salesname = salesname;
    }
}
