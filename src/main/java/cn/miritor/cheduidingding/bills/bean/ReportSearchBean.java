package cn.miritor.cheduidingding.bills.bean;

/**
 * Month chosen on the report screen: type 1 for the daily report, 2 for the expense detail.
 */
public class ReportSearchBean {

    private int type;
    private String date;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
