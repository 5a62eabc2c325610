/*
 * Pairs an int position with an unread count, both as public fields with no accessors.
 */
package cn.miritor.cheduidingding.dispatch.bean;

public class HomeUnReadMsgBean {

    public int postion;
    public int unReadMsg;

}
