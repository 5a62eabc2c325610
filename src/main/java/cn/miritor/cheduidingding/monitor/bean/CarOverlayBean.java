/*
 * Response model for one order vehicle's track. order_car holds the addresses, start and end
 * coordinates as text, speed, totals and the refresh interval. history holds the ordered track
 * points and the stop points with their waiting times. Coordinates in history are numeric doubles,
 * while the order's endpoints are strings that must be split and parsed before use.
 */
package cn.miritor.cheduidingding.monitor.bean;

import cn.pelveno.baocar.bean.BaseResult;

import java.util.List;

/**
 * 订单车辆的行驶轨迹（saas/gps/history）
 */
public class CarOverlayBean extends BaseResult<CarOverlayBean> {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private OrderCarBean order_car;
        private HistoryBean history;

        public OrderCarBean getOrder_car() {
            return order_car;
        }

        public HistoryBean getHistory() {
            return history;
        }

        public static class OrderCarBean {
            private String start_address;
            private String end_address;
            /**
             * "经度,纬度"；行程未结束时终点为空
             */
            private String start_lnglat;
            /**
             * Same "lng,lat" text as start_lnglat: "116.39,39.90" splits into longitude 116.39 and
             * then latitude 39.90. Check for an empty value first, because it is empty while the
             * trip runs.
             */
            private String end_lnglat;
            /**
             * Speed, distance and time are all kept as strings; converting them to numbers is left
             * to the caller.
             */
            private String speed;
            /**
             * 总公里数
             */
            private String totalmilestat;
            private String totaltime;
            /**
             * 刷新间隔（秒），-1 不再刷新
             */
            private int refresh_seconds;

            public String getStart_address() {
                return start_address;
            }

            public String getEnd_address() {
                return end_address;
            }

            public String getStart_lnglat() {
                return start_lnglat;
            }

            public String getEnd_lnglat() {
                return end_lnglat;
            }

            public String getSpeed() {
                return speed;
            }

            public String getTotalmilestat() {
                return totalmilestat;
            }

            public String getTotaltime() {
                return totaltime;
            }

            public int getRefresh_seconds() {
                return refresh_seconds;
            }
        }

        public static class HistoryBean {
            /**
             * 轨迹点
             */
            private List<ListBean> list;
            /**
             * 停留点
             */
            private List<RemarkBean> remark;

            public List<ListBean> getList() {
                return list;
            }

            public List<RemarkBean> getRemark() {
                return remark;
            }

            public static class ListBean {
                private double lat;
                private double lng;
                /**
                 * Heading in degrees as a primitive double, so a missing value reads as 0, unlike
                 * the nullable course in CarGpsTrackingBean.
                 */
                private double course;

                public double getLat() {
                    return lat;
                }

                public double getLng() {
                    return lng;
                }

                public double getCourse() {
                    return course;
                }
            }

            public static class RemarkBean {
                private double lat;
                private double lng;
                /**
                 * 停留时长
                 */
                private String wait_time;

                public double getLat() {
                    return lat;
                }

                public double getLng() {
                    return lng;
                }

                public String getWait_time() {
                    return wait_time;
                }
            }
        }
    }
}
