/*
 * Holds a list of quote entries, each Data grouping the driver's details, the car's details and
 * the quote itself as three separate objects. The classes only store values through getters and
 * setters. Nothing sorts, filters or checks the list, so entries keep the order the list was given
 * in. setData keeps the list reference it is given, so later changes made through that reference
 * show in the bean. All nested classes are non-static inner classes and need an enclosing
 * OfferRecodeBean instance to be created.
 */
package cn.pelveno.baocar.bean;

import java.util.List;

public class OfferRecodeBean extends BaseResult<OfferRecodeBean>{
    /**
     * Null until setData runs; an empty list and a null list are different states a caller must
     * handle separately.
     */
    private List<Data> data;

    public void setData(List<Data> data) {
        this.data= data;
    }
    public List<Data> getData() {
        return data;
    }

    /**
     * One quote entry, and any of its three parts may be null. Nothing ties Quote_info's driver_id
     * or driver_car_id to the Driver_info or Car_info held beside it.
     */
    public  class Data {

        private Driver_info driver_info;
        private Car_info car_info;
        private Quote_info quote_info;

        public void setDriver_info(Driver_info driver_info) {
            this.driver_info= driver_info;
        }
        public Driver_info getDriver_info() {
            return driver_info;
        }

        public void setCar_info(Car_info car_info) {
            this.car_info= car_info;
        }
        public Car_info getCar_info() {
            return car_info;
        }

        public void setQuote_info(Quote_info quote_info) {
            this.quote_info= quote_info;
        }
        public Quote_info getQuote_info() {
            return quote_info;
        }

    }
    /**
     * Prices and extras (money, over_km, over_hour, meals, hotel) are Strings, while ids and
     * bidding_times are ints. Comparing or adding quote amounts therefore needs a parse by the
     * caller.
     */
    public class Quote_info {
        private String money;
        private String over_km;
        private String over_hour;
        private String meals;
        private String hotel;
        private String comment;
        /**
         * id, order_id, driver_id and driver_car_id refer to other records only by number; nothing
         * here looks them up.
         */
        private int id;
        private int order_id;
        private int driver_id;
        private int driver_car_id;
        private int bidding_times;

        public void setId(int id) {
            this.id= id;
        }
        public int getId() {
            return id;
        }

        public void setOrder_id(int order_id) {
            this.order_id= order_id;
        }
        public int getOrder_id() {
            return order_id;
        }

        public void setDriver_id(int driver_id) {
            this.driver_id= driver_id;
        }
        public int getDriver_id() {
            return driver_id;
        }

        public void setDriver_car_id(int driver_car_id) {
            this.driver_car_id= driver_car_id;
        }
        public int getDriver_car_id() {
            return driver_car_id;
        }

        public void setMoney(String money) {
            this.money= money;
        }
        public String getMoney() {
            return money;
        }

        public void setBidding_times(int bidding_times) {
            this.bidding_times= bidding_times;
        }
        public int getBidding_times() {
            return bidding_times;
        }

        public void setOver_km(String over_km) {
            this.over_km= over_km;
        }
        public String getOver_km() {
            return over_km;
        }

        public void setOver_hour(String over_hour) {
            this.over_hour= over_hour;
        }
        public String getOver_hour() {
            return over_hour;
        }

        public void setMeals(String meals) {
            this.meals= meals;
        }
        public String getMeals() {
            return meals;
        }

        public void setHotel(String hotel) {
            this.hotel= hotel;
        }
        public String getHotel() {
            return hotel;
        }

        public void setComment(String comment) {
            this.comment= comment;
        }
        public String getComment() {
            return comment;
        }

    }
    /**
     * Driver summary for a quote. driver_score_avg is a String while biz_times and driver_times
     * are ints, and these counts use different field names from biz_num and driver_num in
     * LoginBean's User.
     */
    public  class Driver_info {

        private int user_id;
        private String name;
        private String mobile;
        private int user_type;
        private int biz_type_id;
        private int biz_times;
        private int driver_times;
        private String driver_score_avg;
        private String avatar;

        public void setUser_id(int user_id) {
            this.user_id= user_id;
        }
        public int getUser_id() {
            return user_id;
        }

        public void setName(String name) {
            this.name= name;
        }
        public String getName() {
            return name;
        }

        public void setMobile(String mobile) {
            this.mobile= mobile;
        }
        public String getMobile() {
            return mobile;
        }

        public void setUser_type(int user_type) {
            this.user_type= user_type;
        }
        public int getUser_type() {
            return user_type;
        }

        public void setBiz_type_id(int biz_type_id) {
            this.biz_type_id= biz_type_id;
        }
        public int getBiz_type_id() {
            return biz_type_id;
        }

        public void setBiz_times(int biz_times) {
            this.biz_times= biz_times;
        }
        public int getBiz_times() {
            return biz_times;
        }

        public void setDriver_times(int driver_times) {
            this.driver_times= driver_times;
        }
        public int getDriver_times() {
            return driver_times;
        }

        public void setDriver_score_avg(String driver_score_avg) {
            this.driver_score_avg= driver_score_avg;
        }
        public String getDriver_score_avg() {
            return driver_score_avg;
        }

        public void setAvatar(String avatar) {
            this.avatar= avatar;
        }
        public String getAvatar() {
            return avatar;
        }

    }
    /**
     * Car details for the quote. The three image fields are plain Strings with no format check.
     */
    public  class Car_info {

        private int car_type_id;
        private String car_number;
        private String car_head_img;
        private String car_left_img;
        private String car_interior_img;
        /**
         * buy_at is the only long in Car_info, so a value beyond int range fits. This code does
         * not fix the unit it counts in.
         */
        private long buy_at;
        private String car_type_name;
        private int seat_num;
        /**
         * car_limit is a String and seat_num an int, and neither is checked against the other.
         */
        private String car_limit;

        public void setSeat_num(int seat_num) {
            this.seat_num = seat_num;
        }
        public int getSeat_num() {
            return seat_num;
        }

        public void setCar_type_id(int car_type_id) {
            this.car_type_id= car_type_id;
        }
        public int getCar_type_id() {
            return car_type_id;
        }

        public void setCar_number(String car_number) {
            this.car_number= car_number;
        }
        public String getCar_number() {
            return car_number;
        }

        public void setCar_head_img(String car_head_img) {
            this.car_head_img= car_head_img;
        }
        public String getCar_head_img() {
            return car_head_img;
        }

        public void setCar_left_img(String car_left_img) {
            this.car_left_img= car_left_img;
        }
        public String getCar_left_img() {
            return car_left_img;
        }

        public void setCar_interior_img(String car_interior_img) {
            this.car_interior_img= car_interior_img;
        }
        public String getCar_interior_img() {
            return car_interior_img;
        }

        public void setBuy_at(long buy_at) {
            this.buy_at= buy_at;
        }
        public long getBuy_at() {
            return buy_at;
        }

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
    }
}
