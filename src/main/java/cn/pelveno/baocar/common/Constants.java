/*
 * Holds string keys that name the order-list pages. Each constant's value equals its own field
 * name, so a key is compared against these fields with equals. grabFragment sits apart from both
 * the taker group and the sender group.
 */
package cn.pelveno.baocar.common;

/**
 * 订单列表所在的页面，OrderListAdapter 据此区分发单方和接单方
 */
public class Constants {
    public static final String grabFragment = "grabFragment";

    //接单方
    public static final String gettingOrderFragment = "gettingOrderFragment";
    public static final String hasGrabOrdersFragment = "hasGrabOrdersFragment";
    public static final String completeOrderFragment = "completeOrderFragment";
    public static final String notEvaluatedOrderFragment = "notEvaluatedOrderFragment";

    //发单方
    public static final String sendingOrderFragment = "sendingOrderFragment";
    public static final String hasSendOrdersFragment = "hasSendOrdersFragment";
    public static final String sCompleteOrderFragment = "sCompleteOrderFragment";
    public static final String sNotEvaluatedOrderFragment = "sNotEvaluatedOrderFragment";
}
