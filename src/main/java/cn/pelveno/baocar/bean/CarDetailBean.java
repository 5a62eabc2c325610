package cn.pelveno.baocar.bean;

/**
 * 车辆详情：data{车型 title, 车牌, 座位数, 购买时间, 四张照片（车头、侧身、内饰、行驶证）}
 */
public class CarDetailBean extends BaseResult<CarDetailBean> {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String title;
        private String car_number;
        private int seat_num;
        private int car_type_id;
        private String buy_at;
        private String updated_at;
        private String car_head_img;
        private String car_left_img;
        private String car_interior_img;
        private String car_text_img;

        public String getTitle() {
            return title;
        }

        public String getCar_number() {
            return car_number;
        }

        public int getSeat_num() {
            return seat_num;
        }

        public int getCar_type_id() {
            return car_type_id;
        }

        public String getBuy_at() {
            return buy_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public String getCar_head_img() {
            return car_head_img;
        }

        public String getCar_left_img() {
            return car_left_img;
        }

        public String getCar_interior_img() {
            return car_interior_img;
        }

        public String getCar_text_img() {
            return car_text_img;
        }
    }
}
