/*
 * Pairs a seat label String with a checked flag, exposed as a bean property named check through
 * isCheck and setCheck.
 */
package cn.pelveno.baocar.bean;

/**
 * 座位类
 */

public class SeatCheckBean {
    private boolean isCheck;
    private String seat;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getSeat() {
        return seat;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }
}
