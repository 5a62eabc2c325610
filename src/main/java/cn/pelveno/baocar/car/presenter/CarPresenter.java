package cn.pelveno.baocar.car.presenter;

public interface CarPresenter {

    /**
     * 车辆列表
     *
     * @param action
     * @param orderNum
     *
     */
    void requestCarList(String action, String orderNum);
}
