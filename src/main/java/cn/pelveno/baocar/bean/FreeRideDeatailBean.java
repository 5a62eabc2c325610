/*
 * Holds one ride record as plain data: the outer class wraps a single DataBean under data, and
 * DataBean carries the record's ids, status and type codes, price, seats, departure and
 * destination fields, distance, contact count, car number and timestamps. Nothing is computed
 * anywhere. Each getter returns its stored field and each setter overwrites it without checks, so
 * parsing, validation and any link between fields are left to the callers. The outer class extends
 * BaseResult with its own type as the type argument.
 */
package cn.pelveno.baocar.bean;

/**
 * 顺风车详情
 */
public class FreeRideDeatailBean extends BaseResult<FreeRideDeatailBean> {

    /**
     * Stays null until setData runs, and getData returns it as stored, so a caller must check for
     * null before reading any DataBean field.
     */
    private DataBean data;

    /**
     * Returns the stored reference itself, so changes made through it show up in this bean.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Declared static, so a DataBean can be created and used without an enclosing
     * FreeRideDeatailBean instance.
     */
    public static class DataBean {

        /**
         * Every int field here defaults to 0 when never set, so a 0 read back from id, the status
         * and type codes or the region ids cannot be told apart from a value that was never filled
         * in.
         */
        private int id;
        private String tailwind_num;
        private int driver_id;
        private int driver_car_id;
        /**
         * tailwind_status and tailwind_type are bare int codes with no range check and no mapping
         * in this class; a caller that branches on them must bring its own table of meanings.
         */
        private int tailwind_status;
        private int tailwind_type;
        /**
         * Kept as text, as are car_seats and distance, so a caller that needs a number must parse
         * it and handle null or non-numeric text itself; for example "12.50" must be parsed before
         * it can be summed.
         */
        private String money;
        private String car_seats;
        /**
         * Held as an unparsed string, as are created_at and updated_at; no format is enforced, so
         * any date handling belongs to the caller.
         */
        private String travle_at;
        /**
         * The departure place is stored twice, as names in province, city and area and as the
         * matching _id ints below; the setters do not keep the two in step, so setting one leaves
         * the other unchanged.
         */
        private String travle_from_province;
        private String travle_from_city;
        private String travle_from_area;
        private int travle_from_province_id;
        private int travle_from_city_id;
        private int travle_from_area_id;
        private String travle_from_place;
        /**
         * A single string with no format check; any splitting into parts is up to the code that
         * reads it.
         */
        private String travle_from_lnglat;
        /**
         * The destination block mirrors the departure block field for field, with the same split
         * between names and _id ints and the same lack of syncing between them.
         */
        private String travle_to_province;
        private String travle_to_city;
        private String travle_to_area;
        private int travle_to_province_id;
        private int travle_to_city_id;
        private int travle_to_area_id;
        private String travle_to_place;
        private String travle_to_lnglat;
        private String distance;
        private int contact_num;
        private String car_number;
        private int client;
        private String created_at;
        private String updated_at;

        public int getId() {
            return id;
        }

        /**
         * Like every setter in this class, it overwrites the field with no validation, so
         * out-of-range or negative values are stored as given.
         */
        public void setId(int id) {
            this.id = id;
        }

        public String getTailwind_num() {
            return tailwind_num;
        }

        public void setTailwind_num(String tailwind_num) {
            this.tailwind_num = tailwind_num;
        }

        public int getDriver_id() {
            return driver_id;
        }

        public void setDriver_id(int driver_id) {
            this.driver_id = driver_id;
        }

        public int getDriver_car_id() {
            return driver_car_id;
        }

        public void setDriver_car_id(int driver_car_id) {
            this.driver_car_id = driver_car_id;
        }

        public int getTailwind_status() {
            return tailwind_status;
        }

        public void setTailwind_status(int tailwind_status) {
            this.tailwind_status = tailwind_status;
        }

        public int getTailwind_type() {
            return tailwind_type;
        }

        public void setTailwind_type(int tailwind_type) {
            this.tailwind_type = tailwind_type;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getCar_seats() {
            return car_seats;
        }

        public void setCar_seats(String car_seats) {
            this.car_seats = car_seats;
        }

        public String getTravle_at() {
            return travle_at;
        }

        public void setTravle_at(String travle_at) {
            this.travle_at = travle_at;
        }

        public String getTravle_from_province() {
            return travle_from_province;
        }

        public void setTravle_from_province(String travle_from_province) {
            this.travle_from_province = travle_from_province;
        }

        public String getTravle_from_city() {
            return travle_from_city;
        }

        public void setTravle_from_city(String travle_from_city) {
            this.travle_from_city = travle_from_city;
        }

        public String getTravle_from_area() {
            return travle_from_area;
        }

        public void setTravle_from_area(String travle_from_area) {
            this.travle_from_area = travle_from_area;
        }

        public int getTravle_from_province_id() {
            return travle_from_province_id;
        }

        public void setTravle_from_province_id(int travle_from_province_id) {
            this.travle_from_province_id = travle_from_province_id;
        }

        public int getTravle_from_city_id() {
            return travle_from_city_id;
        }

        public void setTravle_from_city_id(int travle_from_city_id) {
            this.travle_from_city_id = travle_from_city_id;
        }

        public int getTravle_from_area_id() {
            return travle_from_area_id;
        }

        public void setTravle_from_area_id(int travle_from_area_id) {
            this.travle_from_area_id = travle_from_area_id;
        }

        public String getTravle_from_place() {
            return travle_from_place;
        }

        public void setTravle_from_place(String travle_from_place) {
            this.travle_from_place = travle_from_place;
        }

        public String getTravle_from_lnglat() {
            return travle_from_lnglat;
        }

        public void setTravle_from_lnglat(String travle_from_lnglat) {
            this.travle_from_lnglat = travle_from_lnglat;
        }

        public String getTravle_to_province() {
            return travle_to_province;
        }

        public void setTravle_to_province(String travle_to_province) {
            this.travle_to_province = travle_to_province;
        }

        public String getTravle_to_city() {
            return travle_to_city;
        }

        public void setTravle_to_city(String travle_to_city) {
            this.travle_to_city = travle_to_city;
        }

        public String getTravle_to_area() {
            return travle_to_area;
        }

        public void setTravle_to_area(String travle_to_area) {
            this.travle_to_area = travle_to_area;
        }

        public int getTravle_to_province_id() {
            return travle_to_province_id;
        }

        public void setTravle_to_province_id(int travle_to_province_id) {
            this.travle_to_province_id = travle_to_province_id;
        }

        public int getTravle_to_city_id() {
            return travle_to_city_id;
        }

        public void setTravle_to_city_id(int travle_to_city_id) {
            this.travle_to_city_id = travle_to_city_id;
        }

        public int getTravle_to_area_id() {
            return travle_to_area_id;
        }

        public void setTravle_to_area_id(int travle_to_area_id) {
            this.travle_to_area_id = travle_to_area_id;
        }

        public String getTravle_to_place() {
            return travle_to_place;
        }

        public void setTravle_to_place(String travle_to_place) {
            this.travle_to_place = travle_to_place;
        }

        public String getTravle_to_lnglat() {
            return travle_to_lnglat;
        }

        public void setTravle_to_lnglat(String travle_to_lnglat) {
            this.travle_to_lnglat = travle_to_lnglat;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public int getContact_num() {
            return contact_num;
        }

        public void setContact_num(int contact_num) {
            this.contact_num = contact_num;
        }

        public String getCar_number() {
            return car_number;
        }

        public void setCar_number(String car_number) {
            this.car_number = car_number;
        }

        public int getClient() {
            return client;
        }

        public void setClient(int client) {
            this.client = client;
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
    }
}
