/*
 * Reuses the car-list item as the detail payload: Data inherits every car field from
 * CarListBean.List and adds only the licence photo and the last-change time.
 */
package cn.pelveno.baocar.bean;

/**
 * 车辆详情：data{我的车辆里的一辆车（车型 title, 车牌, 座位数, 购买时间, 照片），另有行驶证照片和修改时间}
 */
public class CarDetailBean extends BaseResult<CarDetailBean> {

    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Extending CarListBean.List also makes Data Serializable, and any field added to the list
     * item appears here too.
     */
    public static class Data extends CarListBean.List {
        private String updated_at;
        private String car_text_img;

        public String getUpdated_at() {
            return updated_at;
        }

        public String getCar_text_img() {
            return car_text_img;
        }
    }
}
