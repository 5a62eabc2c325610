/*
 * Carries a login result as a tree of plain objects: LoginBean holds one Data, and Data holds a
 * token string plus one User and one User_profile. Each class only stores values through getter
 * and setter pairs. None of them computes, validates or copies anything, so every field keeps its
 * Java default (0 for int, null for String and object references) until a setter assigns it. The
 * three nested classes are non-static inner classes, so outside code must create them through an
 * existing LoginBean, as in bean.new Data().
 */
package cn.pelveno.baocar.bean;

/**
 * Passes its own type as the type argument of BaseResult, the same pattern LoginCode and
 * OfferRecodeBean follow, while the login payload itself lives in the data field declared here.
 */
public class LoginBean extends BaseResult<LoginBean>{

    /**
     * Null until setData runs, so callers that walk getData().getUser() must check each level,
     * since any link in that chain may be unset.
     */
    private Data data;
    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /**
     * Account record for the logged-in user. Ids, counts and status flags are ints, while
     * balances, money amounts and scores are Strings. Any arithmetic on those values needs a parse
     * by the caller, and a null String means the value was never set.
     */
    public  class User {

        private int user_id;
        private String name;
        private String mobile;
        private int user_type;
        private int biz_type_id;
        /**
         * Kept as text like the other amounts below; nothing here checks that it holds a number.
         */
        private String balance;
        private String balance_freeze;
        private int is_subscribe;
        private int status;
        private int idcard_status;
        private int biz_status;
        /**
         * The biz_ and driver_ groups mirror each other: an int count, then a money amount, three
         * scores and an average, all as Strings.
         */
        private int biz_num;
        private String biz_score1;
        private String biz_score2;
        private String biz_score3;
        private String biz_score_avg;
        private String biz_money;
        private int driver_num;
        private String driver_money;
        private String driver_score1;
        private String driver_score2;
        private String driver_score3;
        private String driver_score_avg;
        private String driver_citys;

        private int max_car_seat_num;
        /**
         * union_id and open_id are two separate Strings, and nothing here links one to the other
         * or requires both to be set.
         */
        private String union_id;
        private String open_id;
        private String saas_company_name;

        public String getSaas_company_name() {
            return saas_company_name;
        }

        public void setSaas_company_name(String saas_company_name) {
            this.saas_company_name = saas_company_name;
        }




        /**
         * Declared apart from the other fields but held the same way; it stays 0 until
         * setSaas_company_id is called, so a stored 0 cannot be told apart from an unset id.
         */
        private int saas_company_id;

        public int getSaas_company_id() {
            return saas_company_id;
        }

        public void setSaas_company_id(int saas_company_id) {
            this.saas_company_id = saas_company_id;
        }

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

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance_freeze(String balance_freeze) {
            this.balance_freeze = balance_freeze;
        }

        public String getBalance_freeze() {
            return balance_freeze;
        }

        public void setIs_subscribe(int is_subscribe) {
            this.is_subscribe = is_subscribe;
        }

        public int getIs_subscribe() {
            return is_subscribe;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }

        public void setIdcard_status(int idcard_status) {
            this.idcard_status = idcard_status;
        }

        public int getIdcard_status() {
            return idcard_status;
        }

        public void setBiz_status(int biz_status) {
            this.biz_status = biz_status;
        }

        public int getBiz_status() {
            return biz_status;
        }

        public void setBiz_num(int biz_num) {
            this.biz_num = biz_num;
        }

        public int getBiz_num() {
            return biz_num;
        }

        public void setBiz_score1(String biz_score1) {
            this.biz_score1 = biz_score1;
        }

        public String getBiz_score1() {
            return biz_score1;
        }

        public void setBiz_score2(String biz_score2) {
            this.biz_score2 = biz_score2;
        }

        public String getBiz_score2() {
            return biz_score2;
        }

        public void setBiz_score3(String biz_score3) {
            this.biz_score3 = biz_score3;
        }

        public String getBiz_score3() {
            return biz_score3;
        }

        public void setBiz_score_avg(String biz_score_avg) {
            this.biz_score_avg = biz_score_avg;
        }

        public String getBiz_score_avg() {
            return biz_score_avg;
        }

        public void setBiz_money(String biz_money) {
            this.biz_money = biz_money;
        }

        public String getBiz_money() {
            return biz_money;
        }

        public void setDriver_num(int driver_num) {
            this.driver_num = driver_num;
        }

        public int getDriver_num() {
            return driver_num;
        }

        public void setDriver_money(String driver_money) {
            this.driver_money = driver_money;
        }

        public String getDriver_money() {
            return driver_money;
        }

        public void setDriver_score1(String driver_score1) {
            this.driver_score1 = driver_score1;
        }

        public String getDriver_score1() {
            return driver_score1;
        }

        public void setDriver_score2(String driver_score2) {
            this.driver_score2 = driver_score2;
        }

        public String getDriver_score2() {
            return driver_score2;
        }

        public void setDriver_score3(String driver_score3) {
            this.driver_score3 = driver_score3;
        }

        public String getDriver_score3() {
            return driver_score3;
        }

        public void setDriver_score_avg(String driver_score_avg) {
            this.driver_score_avg = driver_score_avg;
        }

        public String getDriver_score_avg() {
            return driver_score_avg;
        }

        public void setDriver_citys(String driver_citys) {
            this.driver_citys = driver_citys;
        }

        public String getDriver_citys() {
            return driver_citys;
        }

        public int getMax_car_seat_num() {
            return max_car_seat_num;
        }

        public void setMax_car_seat_num(int max_car_seat_num) {
            this.max_car_seat_num = max_car_seat_num;
        }

        public String getUnion_id() {
            return union_id;
        }

        public void setUnion_id(String union_id) {
            this.union_id = union_id;
        }

        public String getOpen_id() {
            return open_id;
        }

        public void setOpen_id(String open_id) {
            this.open_id = open_id;
        }
    }

    /**
     * Personal details that sit beside User inside Data. user_id appears again here, and nothing
     * ties it to User's user_id, so the two can disagree if they are set separately.
     */
    public  class User_profile {

        private int user_id;
        /**
         * urgent_name and urgent_mobile are stored independently of the name and mobile held in
         * User.
         */
        private String urgent_name;
        private String urgent_mobile;
        /**
         * sex is a raw int; no constants or checks here limit its values.
         */
        private int sex;
        private String avatar;
        /**
         * Each place level has an int id and a separate name String. Setting one never updates the
         * other, so both must be set to stay consistent.
         */
        private int province_id;
        private int city_id;
        private int area_id;
        private String province_name;
        private String city_name;
        private String area_name;


        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
        public int getUser_id() {
            return user_id;
        }

        public void setUrgent_name(String urgent_name) {
            this.urgent_name = urgent_name;
        }
        public String getUrgent_name() {
            return urgent_name;
        }

        public void setUrgent_mobile(String urgent_mobile) {
            this.urgent_mobile = urgent_mobile;
        }
        public String getUrgent_mobile() {
            return urgent_mobile;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }
        public int getSex() {
            return sex;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
        public String getAvatar() {
            return avatar;
        }

        public void setProvince_id(int province_id) {
            this.province_id = province_id;
        }
        public int getProvince_id() {
            return province_id;
        }

        public void setCity_id(int city_id) {
            this.city_id = city_id;
        }
        public int getCity_id() {
            return city_id;
        }

        public void setArea_id(int area_id) {
            this.area_id = area_id;
        }
        public int getArea_id() {
            return area_id;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }
    }

    /**
     * Top-level payload of the login result: the token plus the account and profile objects, each
     * of which stays null if never set.
     */
    public  class Data {

        /**
         * The token is only stored here; nothing in these classes reads, refreshes or clears it.
         */
        private String token;
        private User user;
        private User_profile user_profile;

        public void setToken(String token) {
            this.token = token;
        }
        public String getToken() {
            return token;
        }

        public void setUser(User user) {
            this.user = user;
        }
        public User getUser() {
            return user;
        }

        public void setUser_profile(User_profile user_profile) {
            this.user_profile = user_profile;
        }
        public User_profile getUser_profile() {
            return user_profile;
        }

    }
}
