package cn.miritor.cheduidingding.takeorder.bean;

/**
 * Asks the order lists of the 接单 tab to reload with these search keywords and month (yyyy-MM); type tells who asked.
 */
public class TakeOrderRefreshEvent {
    private String keywords;
    private String date;
    private int type;

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
