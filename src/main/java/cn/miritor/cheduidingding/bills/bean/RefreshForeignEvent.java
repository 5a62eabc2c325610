package cn.miritor.cheduidingding.bills.bean;

/**
 * Tells the partner order lists what changed: operatorType 1/2 keywords cleared/set, 3/4 month
 * cleared/set, 5 status (the type filter, e.g. "2,5"); witch is the list that shows it.
 */
public class RefreshForeignEvent {

    private int operatorType;
    private String keywords;
    private String time;
    private String status;
    private int witch;

    public int getOperatorType() {
        return operatorType;
    }

    public void setOperatorType(int operatorType) {
        this.operatorType = operatorType;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWitch(int witch) {
        this.witch = witch;
    }
}
