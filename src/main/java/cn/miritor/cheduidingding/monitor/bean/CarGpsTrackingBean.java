/*
 * Response model for live vehicle positions: data.list holds one entry per vehicle, with plate
 * number, latitude, longitude and an optional heading.
 */
package cn.miritor.cheduidingding.monitor.bean;

import cn.pelveno.baocar.bean.BaseResult;

import java.util.List;

/**
 * 车辆实时位置（saas/gps/tracking）
 */
public class CarGpsTrackingBean extends BaseResult<CarGpsTrackingBean> {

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
            private String car_number;
            private double lat;
            private double lng;
            /**
             * 行驶方向（度）
             */
            private Double course;

            public String getCar_number() {
                return car_number;
            }

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }

            public Double getCourse() {
                return course;
            }
        }
    }
}
