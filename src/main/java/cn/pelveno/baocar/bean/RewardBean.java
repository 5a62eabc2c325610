package cn.pelveno.baocar.bean;

/**
 * One preset tip amount in the reward grid, and whether it is the chosen one.
 */
public class RewardBean {
    private String money;
    private boolean check;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
