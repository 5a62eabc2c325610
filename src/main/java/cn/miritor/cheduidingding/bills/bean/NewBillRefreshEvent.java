/*
 * Holds one private int field named type and declares no methods of its own.
 */
package cn.miritor.cheduidingding.bills.bean;

public class NewBillRefreshEvent {

    private int type;
}
