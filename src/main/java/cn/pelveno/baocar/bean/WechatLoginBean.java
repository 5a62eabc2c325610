/*
 * Holds a login response as plain mutable objects: top-level message, status and status_code
 * fields plus a Data object, which carries a token string, a User and a User_profile. The nested
 * classes are non-static inner classes, so creating one with new requires an enclosing
 * WechatLoginBean instance, as in outer.new Data(). No accessor validates or converts anything.
 * Each getter returns the field as last set, and unset fields keep the Java defaults: null for
 * strings and objects, 0 for ints.
 */
package cn.pelveno.baocar.bean;

public class WechatLoginBean {

    /**
     * Read and written only through getMessgae and setMessgae, which are the sole accessors for
     * this field.
     */
    private String message;
    /**
     * Kept as a string, separate from the numeric status_code; the two are stored independently
     * and nothing here keeps them consistent.
     */
    private String status;
    /**
     * Defaults to 0 when never set, so a caller cannot tell an unset code from a code of 0.
     */
    private int status_code;
    /**
     * Null until setData is called, so callers chaining getData().getUser() must check it first.
     */
    private Data data;

    public String getMessgae() {
        return message;
    }

    public void setMessgae(String messgae) {
        this.message = messgae;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public int getStatus_code() {
        return status_code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /**
     * Account details for the user. As an inner class, each instance holds a hidden reference to
     * the WechatLoginBean that created it. Monetary amounts and scores are strings rather than
     * numbers, so any arithmetic or comparison needs the caller to parse them first.
     */
    public class User {
        /**
         * The company id and name are set separately, and nothing ties saas_company_name to
         * saas_company_id.
         */
        private int saas_company_id;
        private String saas_company_name;

        private int user_id;
        private String name;
        private String mobile;
        private int user_type;
        private int biz_type_id;
        /**
         * balance and balance_freeze are held exactly as given to their setters, so details such
         * as decimal places depend entirely on the caller.
         */
        private String balance;
        private String balance_freeze;
        private int is_subscribe;
        /**
         * An int, unlike the outer class's String status of the same name; the two are unrelated
         * fields.
         */
        private int status;
        private int idcard_status;
        private int biz_status;
        /**
         * biz_num and driver_num are ints, while the money and score fields beside them are
         * strings.
         */
        private int biz_num;
        /**
         * Three score strings plus an average. The average is stored as given and is not computed
         * from biz_score1 to biz_score3.
         */
        private String biz_score1;
        private String biz_score2;
        private String biz_score3;
        private String biz_score_avg;
        private String biz_money;
        private int driver_num;
        private String driver_money;
        /**
         * Same layout as the biz scores: driver_score_avg is stored, not derived from the three
         * values.
         */
        private String driver_score1;
        private String driver_score2;
        private String driver_score3;
        private String driver_score_avg;
        /**
         * Held as one string with no parsing or splitting.
         */
        private String driver_citys;
        private String union_id;
        private String open_id;

        public int getSaas_company_id() {
            return saas_company_id;
        }

        public void setSaas_company_id(int saas_company_id) {
            this.saas_company_id = saas_company_id;
        }

        public String getSaas_company_name() {
            return saas_company_name;
        }

        public void setSaas_company_name(String saas_company_name) {
            this.saas_company_name = saas_company_name;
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
    }

    /**
     * Profile details for the user. Location is kept twice, as int ids and as names, and the two
     * are set independently. A caller changing province_id must also update province_name to keep
     * them matching.
     */
    public class User_profile {
        private String province_name;
        private String city_name;
        private String area_name;
        /**
         * Duplicates User.user_id, and nothing here checks that the two agree.
         */
        private int user_id;
        private String urgent_name;
        private String urgent_mobile;
        /**
         * A plain int defaulting to 0; no set of allowed values is enforced here.
         */
        private int sex;
        /**
         * Stored as a plain string, not a parsed URI.
         */
        private String avatar;
        private int province_id;
        private int city_id;
        private int area_id;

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
     * Payload of the response: the token plus the two nested objects. Each reference stays null
     * until its setter runs, so code reaching getData().getUser_profile().getCity_name() must
     * check every step.
     */
    public class Data {

        /**
         * Stored as received; no format or expiry is checked here.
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
