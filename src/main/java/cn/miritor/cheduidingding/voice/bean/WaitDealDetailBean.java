/*
 * Holds one parsed to-do reply. The result fields come from BaseResult, and the item itself sits
 * in data. DataBean carries the customer, vehicles, start time, amount, trip content, remark and
 * assigned yardman, each read through a getter. Only customer_id is a number; money and the start
 * time stay the strings the reply gave.
 */
package cn.miritor.cheduidingding.voice.bean;

import cn.pelveno.baocar.bean.BaseResult;

/**
 * Reply of saas/backlog/detail: one to-do.
 */
public class WaitDealDetailBean extends BaseResult<WaitDealDetailBean> {
    /**
     * Null until something fills it, and getData returns it as is, so callers test it for null
     * before reading.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String customer;
        /**
         * An int, so it reads as 0 when it was never set.
         */
        private int customer_id;
        private String car_infos;
        private String travel_begin_at;
        private String money;
        private String travel_content;
        private String remark;
        private String saas_yardman_id;
        private String saas_yardman_name;

        public String getCustomer() {
            return customer;
        }

        public int getCustomer_id() {
            return customer_id;
        }

        public String getCar_infos() {
            return car_infos;
        }

        public String getTravel_begin_at() {
            return travel_begin_at;
        }

        public String getMoney() {
            return money;
        }

        public String getTravel_content() {
            return travel_content;
        }

        public String getRemark() {
            return remark;
        }

        public String getSaas_yardman_id() {
            return saas_yardman_id;
        }

        public String getSaas_yardman_name() {
            return saas_yardman_name;
        }
    }
}
