/*
 * Model for a track test file: the order's start and end coordinates as text, and a flat list of
 * history points, each with a flag that marks the points that get a marker. It does not extend
 * BaseResult, and its history is a list rather than the HistoryBean object used by the live track
 * response.
 */
package cn.miritor.cheduidingding.monitor.bean;

import java.util.List;

/**
 * 轨迹测试数据（assets 中的 json 文件）
 */
public class TestJsonBean1 {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private OrderCarBean order_car;
        private List<HistoryBean> history;

        public OrderCarBean getOrder_car() {
            return order_car;
        }

        public List<HistoryBean> getHistory() {
            return history;
        }

        public static class OrderCarBean {
            private String start_lnglat;
            private String end_lnglat;

            public String getStart_lnglat() {
                return start_lnglat;
            }

            public String getEnd_lnglat() {
                return end_lnglat;
            }
        }

        public static class HistoryBean {
            private double lat;
            private double lng;
            /**
             * 大于0的点画标记
             */
            private String need_draw;

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }

            public String getNeed_draw() {
                return need_draw;
            }
        }
    }
}
