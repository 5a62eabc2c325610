package cn.miritor.cheduidingding.bills.bean;

/**
 * Tells the payout lists to reload (type 11 after a change) or to search with keywords and month.
 */
public class RevenueOperatorEvent {

    private int type;
    private String keywords;
    private String time;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
