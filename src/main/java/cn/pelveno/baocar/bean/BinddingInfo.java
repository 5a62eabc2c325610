/*
 * Holds a response whose data field wraps a single bidding record, following the JSON sample in
 * the comment below. BinddingInfo owns a Data, and Data owns a Bidding. Both are non-static inner
 * classes, so creating one in code needs an enclosing BinddingInfo instance. Ids and counters are
 * ints, and money amounts stay as decimal strings. The sample's attach field has no matching field
 * here.
 */
package cn.pelveno.baocar.bean;

/**
 * Extends BaseResult with no type argument, unlike AddBankBean and DriverListBean.
 */
public class BinddingInfo extends BaseResult{


    /**
     * data : {"bidding":{"id":2243,"order_id":60,"driver_id":235516411,"driver_car_id":27,"money":"3000.00","bidding_times":1,"over_km":"0.50","over_hour":"0.20","meals":"2.00","hotel":"3.00","comment":"","bidding_status":12,"is_valid":1,"attach":null,"created_at":"2018-01-31 19:43:43","updated_at":"2018-01-31 19:43:43"}}
     */

    private Data data;

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Returns null until setData runs, so a chained getData().getBidding() can throw.
     */
    public Data getData() {
        return data;
    }

    /**
     * Wrapper for the data object; its only content is the bidding entry.
     */
    public class Data {
        /**
         * id : 2243
         * order_id : 60
         * driver_id : 235516411
         * driver_car_id : 27
         * money : 3000.00
         * bidding_times : 1
         * over_km : 0.50
         * over_hour : 0.20
         * meals : 2.00
         * hotel : 3.00
         * comment :
         * bidding_status : 12
         * is_valid : 1
         * attach : null
         * created_at : 2018-01-31 19:43:43
         * updated_at : 2018-01-31 19:43:43
         */

        private Bidding bidding;

        public void setBidding(Bidding bidding) {
            this.bidding = bidding;
        }

        public Bidding getBidding() {
            return bidding;
        }


    }

    /**
     * Flat record of one bid, declared on BinddingInfo itself rather than inside Data, although
     * Data is what references it.
     */
    public class Bidding{
        /**
         * The ids are ints; the sample's driver_id of 235516411 fits below the int limit of
         * 2147483647.
         */
        private int id;
        private int order_id;
        private int driver_id;
        private int driver_car_id;
        /**
         * Amounts such as 3000.00 stay strings, so two decimal places survive as sent and no
         * floating-point rounding happens here.
         */
        private String money;
        private int bidding_times;
        /**
         * over_km, over_hour, meals and hotel follow the same string convention as money.
         */
        private String over_km;
        private String over_hour;
        private String meals;
        private String hotel;
        private String comment;
        /**
         * Bare int status whose codes this class does not define.
         */
        private int bidding_status;
        /**
         * Timestamps are kept as the response's text, and nothing here parses them.
         */
        private String created_at;
        private String updated_at;
        /**
         * int flag that Java leaves at 0 until it is set.
         */
        private int is_valid;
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

        public void setBidding_status(int bidding_status) {
            this.bidding_status = bidding_status;
        }
        public int getBidding_status() {
            return bidding_status;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setIs_valid(int is_valid) {
            this.is_valid = is_valid;
        }
        public int getIs_valid() {
            return is_valid;
        }
    }
}
