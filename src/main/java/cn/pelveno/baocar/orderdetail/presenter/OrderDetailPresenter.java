/*
 * Declares the action of loading one order's details by its order number.
 */
package cn.pelveno.baocar.orderdetail.presenter;

public interface OrderDetailPresenter {
    /**
     * 获取订单详情
     */
    void loadOrderDetail(String token,String orderNum);
}
