/*
 * Holds a list response in which each entry joins three parts, driver, car and quote, following
 * the JSON sample in the comment below. DriverListBean owns a List of Data, and each Data
 * references one Driver_info, one Car_info and one Quote_info. All four are non-static inner
 * classes of DriverListBean, so creating one in code needs an enclosing instance. Each field is a
 * plain get/set pair with no validation. Money amounts and the score average are strings, buy_at
 * is a long, and ids are ints.
 */
package cn.pelveno.baocar.bean;

import java.util.List;

/**
 * Parameterizes BaseResult with its own type, the same pattern as AddBankBean.
 */
public class DriverListBean extends BaseResult<DriverListBean>{

    /**
     * data : [{"driver_info":{"user_id":"100000001","name":"示例司机","mobile":"13000000000","user_type":2,"biz_type_id":1,"biz_times":1,"driver_times":1,"driver_score_avg":"5.00","avatar":"http://img.example/avatar.png"},"car_info":{"car_limit":"无限制","seat_num":4,"car_type_id":8,"car_number":"冀A 00000","car_head_img":"https://img.example/driver/car/head.jpg","car_left_img":"https://img.example/driver/car/left.jpg","car_interior_img":"https://img.example/driver/car/interior.jpg","buy_at":1516708285,"car_type_name":"思帕克特"},"quote_info":{"id":2293,"order_id":"50","driver_id":"100000001","driver_car_id":27,"money":"2000.00","bidding_times":1,"over_km":"0.00","over_hour":"0.00","meals":"0.00","hotel":"0.00","comment":"1"}}]
     */

    private List<Data> data;

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it show up here.
     */
    public List<Data> getData() {
        return data;
    }



    /**
     * One list entry; each of its three parts stays null if it is never set.
     */
    public class Data{
        /**
         * driver_info : {"user_id":"100000001","name":"示例司机","mobile":"13000000000","user_type":2,"biz_type_id":1,"biz_times":1,"driver_times":1,"driver_score_avg":"5.00","avatar":"http://img.example/avatar.png"}
         * car_info : {"car_limit":"无限制","seat_num":4,"car_type_id":8,"car_number":"冀A 00000","car_head_img":"https://img.example/driver/car/head.jpg","car_left_img":"https://img.example/driver/car/left.jpg","car_interior_img":"https://img.example/driver/car/interior.jpg","buy_at":1516708285,"car_type_name":"思帕克特"}
         * quote_info : {"id":2293,"order_id":"50","driver_id":"100000001","driver_car_id":27,"money":"2000.00","bidding_times":1,"over_km":"0.00","over_hour":"0.00","meals":"0.00","hotel":"0.00","comment":"1"}
         */

        private Driver_info driver_info;
        private Car_info car_info;
        private Quote_info quote_info;

        public void setDriver_info(Driver_info driver_info) {
            this.driver_info = driver_info;
        }

        public Driver_info getDriver_info() {
            return driver_info;
        }

        public void setCar_info(Car_info car_info) {
            this.car_info = car_info;
        }

        public Car_info getCar_info() {
            return car_info;
        }

        public void setQuote_info(Quote_info quote_info) {
            this.quote_info = quote_info;
        }

        public Quote_info getQuote_info() {
            return quote_info;
        }


    }

    /**
     * Driver profile part of an entry: ids and counters are ints, while name, mobile, score and
     * avatar are strings.
     */
    public class Driver_info{
        /**
         * user_id : 100000001
         * name : 示例司机
         * mobile : 13000000000
         * user_type : 2
         * biz_type_id : 1
         * biz_times : 1
         * driver_times : 1
         * driver_score_avg : 5.00
         * avatar : http://img.example/avatar.png
         */

        private int user_id;
        private String name;
        /**
         * A String, so leading digits and formatting are kept as given.
         */
        private String mobile;
        private int user_type;
        private int biz_type_id;
        private int biz_times;
        private int driver_times;
        /**
         * Average score stays text, such as 5.00, rather than a number.
         */
        private String driver_score_avg;
        /**
         * Image address kept as a string; nothing here loads it.
         */
        private String avatar;

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getMobile() {
            return mobile;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }

        public int getUser_type() {
            return user_type;
        }

        public void setBiz_type_id(int biz_type_id) {
            this.biz_type_id = biz_type_id;
        }

        public int getBiz_type_id() {
            return biz_type_id;
        }

        public void setBiz_times(int biz_times) {
            this.biz_times = biz_times;
        }

        public int getBiz_times() {
            return biz_times;
        }

        public void setDriver_times(int driver_times) {
            this.driver_times = driver_times;
        }

        public int getDriver_times() {
            return driver_times;
        }

        public void setDriver_score_avg(String driver_score_avg) {
            this.driver_score_avg = driver_score_avg;
        }

        public String getDriver_score_avg() {
            return driver_score_avg;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAvatar() {
            return avatar;
        }


    }

    /**
     * Car part of an entry; compared with CarBean it adds car_limit and car_type_name and has no
     * car_text_img.
     */
    public class Car_info{
        /**
         * car_limit : 无限制
         * seat_num : 4
         * car_type_id : 8
         * car_number : 冀A 00000
         * car_head_img : https://img.example/driver/car/head.jpg
         * car_left_img : https://img.example/driver/car/left.jpg
         * car_interior_img : https://img.example/driver/car/interior.jpg
         * buy_at : 1516708285
         * car_type_name : 思帕克特
         */

        private String car_limit;
        private int seat_num;
        private int car_type_id;
        private String car_number;
        private String car_head_img;
        private String car_left_img;
        private String car_interior_img;

        public void setSeat_num(int seat_num) {
            this.seat_num = seat_num;
        }

        public int getSeat_num() {
            return seat_num;
        }

        public void setCar_type_id(int car_type_id) {
            this.car_type_id = car_type_id;
        }

        public int getCar_type_id() {
            return car_type_id;
        }

        public void setCar_number(String car_number) {
            this.car_number = car_number;
        }

        public String getCar_number() {
            return car_number;
        }

        public void setCar_head_img(String car_head_img) {
            this.car_head_img = car_head_img;
        }

        public String getCar_head_img() {
            return car_head_img;
        }

        public void setCar_left_img(String car_left_img) {
            this.car_left_img = car_left_img;
        }

        public String getCar_left_img() {
            return car_left_img;
        }

        public void setCar_interior_img(String car_interior_img) {
            this.car_interior_img = car_interior_img;
        }

        public String getCar_interior_img() {
            return car_interior_img;
        }

        public void setBuy_at(long buy_at) {
            this.buy_at = buy_at;
        }

        public long getBuy_at() {
            return buy_at;
        }

        /**
         * Declared after its accessors, which Java allows; a long holding the numeric value, for
         * example 1516708285 in the sample.
         */
        private long buy_at;

        public String getCar_limit() {
            return car_limit;
        }

        public void setCar_limit(String car_limit) {
            this.car_limit = car_limit;
        }

        public void setCar_type_name(String car_type_name) {
            this.car_type_name = car_type_name;
        }

        public String getCar_type_name() {
            return car_type_name;
        }

        /**
         * Like buy_at, declared below its accessors, which the field order does not affect.
         */
        private String car_type_name;


    }

    /**
     * Quote part of an entry; its fields match BinddingInfo.Bidding except that it has no
     * bidding_status, is_valid or timestamps.
     */
    public class Quote_info{
        /**
         * id : 2293
         * order_id : 50
         * driver_id : 100000001
         * driver_car_id : 27
         * money : 2000.00
         * bidding_times : 1
         * over_km : 0.00
         * over_hour : 0.00
         * meals : 0.00
         * hotel : 0.00
         * comment : 1
         */

        private int id;
        private int order_id;
        private int driver_id;
        private int driver_car_id;
        /**
         * money, over_km, over_hour, meals and hotel are strings holding two-decimal text such as
         * 2000.00 and 0.00.
         */
        private String money;
        private int bidding_times;
        private String over_km;
        private String over_hour;
        private String meals;
        private String hotel;
        /**
         * A String even when the sample's value is 1.
         */
        private String comment;

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setDriver_id(int driver_id) {
            this.driver_id = driver_id;
        }

        public int getDriver_id() {
            return driver_id;
        }

        public void setDriver_car_id(int driver_car_id) {
            this.driver_car_id = driver_car_id;
        }

        public int getDriver_car_id() {
            return driver_car_id;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getMoney() {
            return money;
        }

        public void setBidding_times(int bidding_times) {
            this.bidding_times = bidding_times;
        }

        public int getBidding_times() {
            return bidding_times;
        }

        public void setOver_km(String over_km) {
            this.over_km = over_km;
        }

        public String getOver_km() {
            return over_km;
        }

        public void setOver_hour(String over_hour) {
            this.over_hour = over_hour;
        }

        public String getOver_hour() {
            return over_hour;
        }

        public void setMeals(String meals) {
            this.meals = meals;
        }

        public String getMeals() {
            return meals;
        }

        public void setHotel(String hotel) {
            this.hotel = hotel;
        }

        public String getHotel() {
            return hotel;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getComment() {
            return comment;
        }


    }
}
