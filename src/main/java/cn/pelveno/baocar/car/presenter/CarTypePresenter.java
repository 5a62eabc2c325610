/*
 * Declares the request a presenter makes to load the car-type list for an action.
 */
package cn.pelveno.baocar.car.presenter;

public interface CarTypePresenter {
    /**
     * 车型列表
     */
    void requestCarTypeList(String action);
}
