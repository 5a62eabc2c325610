/*
 * Models one reply of the mini-program order list: a status code and message from BaseResult, plus
 * a page of orders in data. TakeOrderFragment uses pages as the last page for load more, count for
 * the waiting tab's title and empty_list_message for the empty view. It also passes single orders
 * into the task form, which is why ListBean is Serializable.
 */
package cn.miritor.cheduidingding.takeorder.bean;

import cn.pelveno.baocar.bean.BaseResult;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of saas/receive/list: one page of the orders customers placed through the mini program.
 */
public class ReceiverOrderListBean extends BaseResult<ReceiverOrderListBean> {
    /**
     * Can be null; the fragment treats a null data like a non-200 status and only shows the
     * message.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Total number of pages. Load more stops once the requested page reaches it, and a value
         * of 0 stops it after the first page.
         */
        private int pages;
        /**
         * Read only when the waiting tab refreshes, where it becomes the number posted for the 未排班
         * tab title.
         */
        private int count;
        private String empty_list_message;
        /**
         * Can be null, which the fragment treats as an empty page.
         */
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public int getCount() {
            return count;
        }

        public String getEmpty_list_message() {
            return empty_list_message;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * receive_status: 1 not yet scheduled, 2 scheduled, 3 rejected (the 接单 tab indexes); begin_at and end_at are days (yyyy-MM-dd), travel_begin_at the start time (HH:mm)
         */
        public static class ListBean implements Serializable {
            private int tour_order_id;
            private int receive_status;
            private String begin_at;
            private String end_at;
            private String travel_begin_at;
            private String travel_content;
            private int customer_id;
            private String company;
            private String name;
            /**
             * The number that the row's call button dials.
             */
            private String mobile;
            private String contact_name;
            private String contact_mobile;
            private String team_num;
            /**
             * Money and team_num are text. The list adds 元 and 人 after them, or shows 未填写 when
             * they are empty.
             */
            private String money;
            /**
             * Shown as the number of cars needed, and passed with the order to the smart-schedule
             * request.
             */
            private String car_count_info;

            public int getTour_order_id() {
                return tour_order_id;
            }

            public int getReceive_status() {
                return receive_status;
            }

            public String getBegin_at() {
                return begin_at;
            }

            public String getEnd_at() {
                return end_at;
            }

            public String getTravel_begin_at() {
                return travel_begin_at;
            }

            public String getTravel_content() {
                return travel_content;
            }

            public int getCustomer_id() {
                return customer_id;
            }

            public String getCompany() {
                return company;
            }

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getContact_name() {
                return contact_name;
            }

            public String getContact_mobile() {
                return contact_mobile;
            }

            public String getTeam_num() {
                return team_num;
            }

            public String getMoney() {
                return money;
            }

            public String getCar_count_info() {
                return car_count_info;
            }
        }
    }
}
