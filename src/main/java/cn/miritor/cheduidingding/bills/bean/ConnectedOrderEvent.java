/*
 * Holds four order-related strings (an order id, go_car, go_time and an order number), each behind
 * a plain getter and setter with no validation.
 */
package cn.miritor.cheduidingding.bills.bean;

/**
 * Only the implicit no-argument constructor exists, so every field starts null until its setter
 * runs.
 */
public class ConnectedOrderEvent {

    private String order_id;
    private String go_car;
    private String go_time;
    private String order_num;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getGo_car() {
        return go_car;
    }

    public void setGo_car(String go_car) {
        this.go_car = go_car;
    }

    public String getGo_time() {
        return go_time;
    }

    public void setGo_time(String go_time) {
        this.go_time = go_time;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }


}
