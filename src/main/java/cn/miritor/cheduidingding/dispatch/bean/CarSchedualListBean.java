/*
 * Holds one page of the task list reply as nested beans: data holds the page count, a message for
 * an empty page and the tasks, and each task holds its cars with their drivers. Only getters are
 * declared, so every field is set from outside the class's methods and stays 0 or null until then.
 * Callers walk data, then list, then car_info.
 */
package cn.miritor.cheduidingding.dispatch.bean;

import cn.pelveno.baocar.bean.BaseResult;

import java.util.List;

/**
 * Reply of saas/order/list: one page of tasks (orders) with the cars and drivers on each.
 */
public class CarSchedualListBean extends BaseResult<CarSchedualListBean> {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Count of pages the list spans, kept as given; nothing here checks it against the size of
         * list.
         */
        private int pages;
        /**
         * Text to show when list is empty, kept apart from list so that an empty page can still
         * carry a message.
         */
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
         * order_type: 1 charter, 2 pick-up/drop-off, 3 shuttle
         */
        public static class ListBean {
            /**
             * order_id is the numeric key while order_num is kept as a String, so the two are not
             * interchangeable.
             */
            private int order_id;
            private String order_num;
            private int order_type;
            private String travel_time;
            private String company;
            private String travel_content;
            private String customer_mobile;
            /**
             * can_edit and finished are ints, not booleans; their values are passed through as
             * received and nothing here maps them to true or false.
             */
            private int can_edit;
            private int finished;
            /**
             * Null, not an empty list, when no cars were set, since the field has no default.
             */
            private List<CarInfoBean> car_info;

            public int getOrder_id() {
                return order_id;
            }

            public String getOrder_num() {
                return order_num;
            }

            public int getOrder_type() {
                return order_type;
            }

            public String getTravel_time() {
                return travel_time;
            }

            public String getCompany() {
                return company;
            }

            public String getTravel_content() {
                return travel_content;
            }

            public String getCustomer_mobile() {
                return customer_mobile;
            }

            public int getCan_edit() {
                return can_edit;
            }

            public int getFinished() {
                return finished;
            }

            public List<CarInfoBean> getCar_info() {
                return car_info;
            }

            /**
             * driver_status: 0 not started, 1 under way, 2 done
             */
            public static class CarInfoBean {
                private String car_number;
                private int car_source;
                private String driver_name;
                private String driver_mobile;
                private int driver_status;
                private String driver_status_text;

                public String getCar_number() {
                    return car_number;
                }

                public int getCar_source() {
                    return car_source;
                }

                public String getDriver_name() {
                    return driver_name;
                }

                public String getDriver_mobile() {
                    return driver_mobile;
                }

                public int getDriver_status() {
                    return driver_status;
                }

                public String getDriver_status_text() {
                    return driver_status_text;
                }
            }
        }
    }
}
