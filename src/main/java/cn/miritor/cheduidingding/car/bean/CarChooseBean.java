/*
 * Holds the car list for choosing cars by day. data.list has one entry per car, each pairing
 * car_info (car and driver details) with a days list of per-day busy states. Only text and choose
 * can be changed after parsing: choose marks the days the user picked, and text lets a day's label
 * be replaced.
 */
package cn.miritor.cheduidingding.car.bean;

import cn.pelveno.baocar.bean.BaseResult;

import java.util.List;

/**
 * 选择车辆及其空闲日期（saas/schedule/list）
 */
public class CarChooseBean extends BaseResult<CarChooseBean> {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * car_info is read-only; its car_id, driver_id and seat_num are ints, unlike the
             * String ids of CarIdelTimeListBean and SelectedCarDayBean.
             */
            private CarInfoBean car_info;
            /**
             * 第0项是"全选/取消"，之后每项是一天
             */
            private List<DaysBean> days;

            public CarInfoBean getCar_info() {
                return car_info;
            }

            public List<DaysBean> getDays() {
                return days;
            }

            /**
             * Car and driver details for one entry; car_source uses the same 1/2 codes as the
             * other car beans.
             */
            public static class CarInfoBean {
                private int car_id;
                private int driver_id;
                private String car_number;
                private String driver_name;
                private String driver_mobile;
                /**
                 * 1 自有车辆，2 外援车辆
                 */
                private int car_source;
                private int seat_num;

                public int getCar_id() {
                    return car_id;
                }

                public int getDriver_id() {
                    return driver_id;
                }

                public String getCar_number() {
                    return car_number;
                }

                public String getDriver_name() {
                    return driver_name;
                }

                public String getDriver_mobile() {
                    return driver_mobile;
                }

                public int getCar_source() {
                    return car_source;
                }

                public int getSeat_num() {
                    return seat_num;
                }
            }

            public static class DaysBean {
                /**
                 * yyyy-MM-dd
                 */
                private String date;
                /**
                 * The only field sent by the server here that has a setter, so the app may
                 * overwrite it after parsing.
                 */
                private String text;
                /**
                 * 0 空闲，1 繁忙，2 半天繁忙
                 */
                private int is_busy;
                /**
                 * 是否选中（本地）
                 */
                private boolean choose;

                public String getDate() {
                    return date;
                }

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public int getIs_busy() {
                    return is_busy;
                }

                public boolean isChoose() {
                    return choose;
                }

                /**
                 * choose is false until set, since Java zero-initializes a boolean field.
                 */
                public void setChoose(boolean choose) {
                    this.choose = choose;
                }
            }
        }
    }
}
