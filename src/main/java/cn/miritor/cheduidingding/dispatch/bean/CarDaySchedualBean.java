/*
 * Models one car's day schedule reply: data carries the hourly slots in times and the tasks in
 * list, each task with its drivers in car_info. The nested classes are Serializable so the data
 * can travel in an Intent or Bundle; this relies on every field inside them being a primitive, a
 * String, a List or another Serializable bean.
 */
package cn.miritor.cheduidingding.dispatch.bean;

import cn.pelveno.baocar.bean.BaseResult;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of saas/schedule/day: one car's day as 24 hourly slots and the tasks it runs that day.
 */
public class CarDaySchedualBean extends BaseResult<CarDaySchedualBean> {
    /**
     * Null until filled, so callers need to check it before reading times or list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * The number of entries comes from the reply and is not checked here.
         */
        private List<TimesBean> times;
        private List<ListBean> list;

        public List<TimesBean> getTimes() {
            return times;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * is_busy: 0 free, 1 busy, 2 busy part of the hour
         */
        public static class TimesBean implements Serializable {
            /**
             * Compare against 0, 1 and 2 as listed above; no other value is given a meaning.
             */
            private int is_busy;
            private String text;

            public int getIs_busy() {
                return is_busy;
            }

            public String getText() {
                return text;
            }
        }

        /**
         * One task in the day; can_edit is an int flag as received, and car_info holds the driver
         * name, phone and status entries for the task.
         */
        public static class ListBean implements Serializable {
            private int order_id;
            private int order_type;
            private String travel_time;
            private String company;
            private String travel_content;
            private String customer_mobile;
            private int can_edit;
            /**
             * May be null; java.util.List is not itself Serializable, so serialising works only
             * through the concrete list type, such as ArrayList.
             */
            private List<CarInfoBean> car_info;

            public int getOrder_id() {
                return order_id;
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

            public List<CarInfoBean> getCar_info() {
                return car_info;
            }

            /**
             * Driver state comes as both a code and display text, so the text can be shown without
             * mapping the code.
             */
            public static class CarInfoBean implements Serializable {
                private int driver_status;
                private String driver_status_text;
                private String driver_name;
                private String driver_mobile;

                public int getDriver_status() {
                    return driver_status;
                }

                public String getDriver_status_text() {
                    return driver_status_text;
                }

                public String getDriver_name() {
                    return driver_name;
                }

                public String getDriver_mobile() {
                    return driver_mobile;
                }
            }
        }
    }
}
