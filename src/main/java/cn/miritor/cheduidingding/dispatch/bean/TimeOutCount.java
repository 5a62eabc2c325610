/*
 * Holds the home screen badge counts reply. Unlike the other reply beans it does not extend
 * BaseResult and carries status_code and message itself.
 */
package cn.miritor.cheduidingding.dispatch.bean;

/**
 * 首页角标数（saas/home/count）
 */
public class TimeOutCount {

    private int status_code;
    private String message;
    /**
     * Null when no data was set, so check it before reading the counts; each count stays 0 unless
     * set.
     */
    private DataBean data;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int receive_order_num;   //待接单数
        private int car_time_out_num;    //车辆证件到期数
        private int pay_count;           //待付款数
        private int role_id;             //角色，2 时不显示财务

        public int getReceive_order_num() {
            return receive_order_num;
        }

        public int getCar_time_out_num() {
            return car_time_out_num;
        }

        public int getPay_count() {
            return pay_count;
        }

        public int getRole_id() {
            return role_id;
        }
    }
}
