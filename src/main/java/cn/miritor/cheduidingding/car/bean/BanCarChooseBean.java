/*
 * Holds the bus-schedule car list response. data.list has one entry per car with its driver. Every
 * field is read-only except choose, which the app toggles to mark picked cars.
 */
package cn.miritor.cheduidingding.car.bean;

import cn.pelveno.baocar.bean.BaseResult;

import java.util.List;

/**
 * 班车选择车辆（saas/schedule/bus/list）
 */
public class BanCarChooseBean extends BaseResult<BanCarChooseBean> {

    /**
     * getData returns this field as is, null included, so callers must check it before reading
     * list.
     */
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
             * user_car_id is an int here, while CarIdelTimeListBean keeps the same key as a
             * String.
             */
            private int user_car_id;
            /**
             * 1 自有车辆，2 外援车辆
             */
            private int car_source;
            private String car_number;
            /**
             * seat_num is a String here, while CarChooseBean and CarInfoCDMSBean hold it as an
             * int.
             */
            private String seat_num;
            private String car_type;
            private int driver_id;
            private String driver_name;
            private String driver_mobile;
            /**
             * 是否选中（本地）
             */
            private boolean choose;

            public int getUser_car_id() {
                return user_car_id;
            }

            public int getCar_source() {
                return car_source;
            }

            public String getCar_number() {
                return car_number;
            }

            public String getSeat_num() {
                return seat_num;
            }

            public String getCar_type() {
                return car_type;
            }

            public int getDriver_id() {
                return driver_id;
            }

            public String getDriver_name() {
                return driver_name;
            }

            public String getDriver_mobile() {
                return driver_mobile;
            }

            public boolean isChoose() {
                return choose;
            }

            public void setChoose(boolean choose) {
                this.choose = choose;
            }
        }
    }
}
