package cn.miritor.cheduidingding.bills.bean;

/**
 * One expense category of the category popup: request key and label.
 */
public class PayoutFormIndexBean {

    public String key;
    public String value;
    private boolean checked;

    public PayoutFormIndexBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
