package cn.miritor.cheduidingding.bills.bean;

/**
 * Posted when a payout was saved, so the lists showing it reload.
 */
public class BillDetailEvent {
}
