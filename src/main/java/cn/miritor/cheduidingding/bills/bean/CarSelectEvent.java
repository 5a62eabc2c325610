/*
 * Carries a car id and a car number as two public, mutable string fields.
 */
package cn.miritor.cheduidingding.bills.bean;

public class CarSelectEvent {
    public String car_id;
    public String car_number;
}
