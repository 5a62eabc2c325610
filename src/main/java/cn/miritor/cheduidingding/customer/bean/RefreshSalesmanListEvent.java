/*
 * Empty marker type with no fields, so an instance carries no data beyond its type.
 */
package cn.miritor.cheduidingding.customer.bean;

public class RefreshSalesmanListEvent {
}
