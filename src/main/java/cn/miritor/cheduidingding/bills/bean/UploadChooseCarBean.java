package cn.miritor.cheduidingding.bills.bean;

/**
 * The car chosen for a vehicle payout (posted by the car list in choose mode).
 */
public class UploadChooseCarBean {

    private int car_id;
    private String car_number;

    public void setCar_id(int car_id) {
        this.car_id = car_id;
    }

    public String getCar_number() {
        return car_number;
    }

    public void setCar_number(String car_number) {
        this.car_number = car_number;
    }
}
