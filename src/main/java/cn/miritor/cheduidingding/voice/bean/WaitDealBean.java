/*
 * Models one reply of the to-do list: a status and message from BaseResult, plus a page of to-dos
 * in data. Each to-do has a customer, car needs, a journey, an assigned dispatcher and a voice
 * recording address.
 */
package cn.miritor.cheduidingding.voice.bean;

import cn.pelveno.baocar.bean.BaseResult;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of saas/backlog/list: one page of to-dos.
 */
public class WaitDealBean extends BaseResult<WaitDealBean> {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * None of its fields has a setter, so the reply's values are read-only to the rest of the app.
     */
    public static class DataBean {
        /**
         * Total number of pages in the to-do list, like in the other paged replies.
         */
        private int pages;
        private String empty_list_message;
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public String getEmpty_list_message() {
            return empty_list_message;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * plan_type: 1 not yet arranged, 2 arranged (saas_order_id is then the task made from it); car_infos is a JSON list of SelecteCarSeatBean
         */
        public static class ListBean implements Serializable {
            private int backlog_id;
            private int saas_order_id;
            private int plan_type;
            /**
             * Kept as the server's text; no date parsing happens here.
             */
            private String created_at;
            private String customer;
            private String customer_id;
            private String customer_name;
            private String customer_mobile;
            /**
             * Kept as raw text, which callers must parse into SelecteCarSeatBean items themselves.
             */
            private String car_infos;
            /**
             * Already a list: the driver and plate of each assigned car.
             */
            private List<CarInfoBean> car_info;
            private String travel_begin_at;
            private String money;
            private String travel_content;
            private String remark;
            /**
             * The dispatcher assigned to the to-do, given by id and name.
             */
            private String saas_yardman_id;
            private String saas_yardman_name;
            private String voice_url;
            /**
             * The only field with a setter, so it is the only value here that the app changes
             * after the reply is read.
             */
            private boolean playing;

            public int getBacklog_id() {
                return backlog_id;
            }

            public int getSaas_order_id() {
                return saas_order_id;
            }

            public int getPlan_type() {
                return plan_type;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getCustomer() {
                return customer;
            }

            public String getCustomer_id() {
                return customer_id;
            }

            public String getCustomer_name() {
                return customer_name;
            }

            public String getCustomer_mobile() {
                return customer_mobile;
            }

            public String getCar_infos() {
                return car_infos;
            }

            public List<CarInfoBean> getCar_info() {
                return car_info;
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

            public String getVoice_url() {
                return voice_url;
            }

            public boolean isPlaying() {
                return playing;
            }

            public void setPlaying(boolean playing) {
                this.playing = playing;
            }
        }
    }

    /**
     * Nested in WaitDealBean, not in ListBean. It is Serializable because ListBean holds a list of
     * it, and Java serialization writes every field of a Serializable row.
     */
    public static class CarInfoBean implements Serializable {
        private String driver_name;
        private String car_number;
        private String driver_mobile;

        public String getDriver_name() {
            return driver_name;
        }

        public String getCar_number() {
            return car_number;
        }

        public String getDriver_mobile() {
            return driver_mobile;
        }
    }
}
