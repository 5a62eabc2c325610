package cn.miritor.cheduidingding.takeorder.bean;

/**
 * How many orders still wait to be scheduled, for the 未排班 tab title.
 */
public class ReceiverOrderRefreshEvent {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
