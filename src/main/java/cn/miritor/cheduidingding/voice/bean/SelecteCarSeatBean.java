package cn.miritor.cheduidingding.voice.bean;

import java.io.Serializable;

/**
 * How many cars of one seat class a to-do asks for.
 */
public class SelecteCarSeatBean implements Serializable {
    private String seat_num;
    private int car_num;

    public String getSeat_num() {
        return seat_num;
    }

    public void setSeat_num(String seat_num) {
        this.seat_num = seat_num;
    }

    public int getCar_num() {
        return car_num;
    }

    public void setCar_num(int car_num) {
        this.car_num = car_num;
    }
}
