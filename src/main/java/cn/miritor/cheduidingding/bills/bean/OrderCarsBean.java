/*
 * Lists an order's cars as id and plate pairs. Here data is the list itself, with no page count or
 * empty-list text like the paged beans have.
 */
package cn.miritor.cheduidingding.bills.bean;

import cn.pelveno.baocar.bean.BaseResult;

import java.util.List;

/**
 * 订单的车辆 (saas/order/car)
 */
public class OrderCarsBean extends BaseResult<OrderCarsBean> {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String car_id;
        private String car_number;

        public String getCar_id() {
            return car_id;
        }

        public String getCar_number() {
            return car_number;
        }
    }
}
