/*
 * The two-argument constructor sets both fields for good; the empty one leaves them at 0, and no
 * setter can change them later.
 */
package cn.pelveno.baocar.eventbus.eventbean;

/**
 * 主页面的消息：type 为 2 时切换到第 select_number 个标签
 */
public class MessageEvent {

    private int type;
    private int select_number;

    public MessageEvent() {
    }

    public MessageEvent(int type, int select_number) {
        this.type = type;
        this.select_number = select_number;
    }

    public int getType() {
        return type;
    }

    public int getSelect_number() {
        return select_number;
    }
}
