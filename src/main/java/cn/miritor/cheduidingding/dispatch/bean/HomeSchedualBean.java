/*
 * Holds one page of the fleet board reply as nested beans: data holds the page count, a message
 * for an empty page and the cars, and each car row pairs its car and driver with a list of days.
 * The row and day beans are read-only. The car bean has setters and is Serializable, so it can be
 * filled or changed by hand and passed where Java serialization is used, such as an Intent extra.
 */
package cn.miritor.cheduidingding.dispatch.bean;

import cn.pelveno.baocar.bean.BaseResult;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of saas/schedule/list: one page of cars, each with its run of days and how busy each day is.
 */
public class HomeSchedualBean extends BaseResult<HomeSchedualBean> {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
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

        public static class ListBean {
            private CarInfoBean car_info;
            /**
             * One entry per day the board shows for this car, kept in list order; null when none
             * were set.
             */
            private List<DaysBean> days;

            public CarInfoBean getCar_info() {
                return car_info;
            }

            public List<DaysBean> getDays() {
                return days;
            }

            /**
             * car_source: 1 own car, 2 partner fleet's car
             */
            public static class CarInfoBean implements Serializable {
                /**
                 * Only this nested bean is Serializable; its fields are all ints and Strings, so
                 * serializing it pulls in nothing else.
                 */
                private int car_id;
                private String car_number;
                /**
                 * car_type is the one field here with a getter but no setter, so code that builds
                 * this bean by hand cannot set it.
                 */
                private String car_type;
                private int seat_num;
                private int car_source;
                /**
                 * driver_id is an int here, while the chosen-car and chosen-driver event beans
                 * hold it as a String, so it has to be converted when passed between them.
                 */
                private int driver_id;
                private String driver_name;
                private String driver_mobile;

                public int getCar_id() {
                    return car_id;
                }

                public void setCar_id(int car_id) {
                    this.car_id = car_id;
                }

                public String getCar_number() {
                    return car_number;
                }

                public void setCar_number(String car_number) {
                    this.car_number = car_number;
                }

                public String getCar_type() {
                    return car_type;
                }

                public int getSeat_num() {
                    return seat_num;
                }

                public void setSeat_num(int seat_num) {
                    this.seat_num = seat_num;
                }

                public int getCar_source() {
                    return car_source;
                }

                public void setCar_source(int car_source) {
                    this.car_source = car_source;
                }

                public int getDriver_id() {
                    return driver_id;
                }

                public void setDriver_id(int driver_id) {
                    this.driver_id = driver_id;
                }

                public String getDriver_name() {
                    return driver_name;
                }

                public void setDriver_name(String driver_name) {
                    this.driver_name = driver_name;
                }

                public String getDriver_mobile() {
                    return driver_mobile;
                }

                public void setDriver_mobile(String driver_mobile) {
                    this.driver_mobile = driver_mobile;
                }
            }

            /**
             * is_busy: 0 idle, 1 busy, 2 busy part of the day
             */
            public static class DaysBean {
                /**
                 * Kept as the raw int; only the three values in the comment above are named, and
                 * any other value is passed through unchanged.
                 */
                private int is_busy;
                private String date;
                private String text;
                private String customer_name;

                public int getIs_busy() {
                    return is_busy;
                }

                public String getDate() {
                    return date;
                }

                public String getText() {
                    return text;
                }

                public String getCustomer_name() {
                    return customer_name;
                }
            }
        }
    }
}
