/*
 * Plain holder for the signed-in user's row: a nullable Long id, a session token, profile and
 * contact strings, numeric region and business ids with the region names, and two int settings.
 * The empty constructor leaves every int at 0 and every object field null. The full constructor
 * sets all nineteen fields in declaration order, and each getter and setter reads or writes one
 * field with no checks.
 */
package cn.pelveno.baocar.database.greendao;

/**
 * 登录用户，表 USER（见 UserDao）
 */
public class User {

    /**
     * A boxed Long, so an object not yet given an id can hold null here, unlike the int fields,
     * which default to 0 and cannot be absent.
     */
    private Long id;
    /**
     * Stored exactly as given; setToken accepts null or an empty string without complaint, so
     * callers must check it before using it in a request.
     */
    private String token;
    /**
     * Independent of id: the Long id and this int are separate fields, and nothing in this class
     * keeps them in step.
     */
    private int user_userid;
    private String user_mobile;
    private String user_avatar;
    private String user_nickname;
    /**
     * user_type and user_sex are bare ints, and this class defines no constants for their allowed
     * values.
     */
    private int user_type;
    private int user_sex;
    private String user_urgent_name;
    private String user_urgent_mobile;
    /**
     * The three region ids and the province, city and area names are set separately; nothing ties
     * a name to its id, so a caller that changes one must change the other.
     */
    private int user_province_id;
    private int user_city_id;
    private int user_area_id;
    private int user_biz_type_id;
    private String province;
    private String city;
    private String area;
    /**
     * No range is checked, so 0 is both the default and the value of anything never set.
     */
    private int biz_status;
    private int max_car_seat_num;

    public User() {
    }

    /**
     * Arguments follow field order. Several neighbours share a type, e.g. the four int ids from
     * user_province_id to user_biz_type_id, so swapping two of them still compiles but stores
     * wrong values.
     */
    public User(Long id, String token, int user_userid, String user_mobile, String user_avatar, String user_nickname, int user_type, int user_sex, String user_urgent_name, String user_urgent_mobile, int user_province_id, int user_city_id, int user_area_id, int user_biz_type_id, String province, String city, String area, int biz_status, int max_car_seat_num) {
        this.id = id;
        this.token = token;
        this.user_userid = user_userid;
        this.user_mobile = user_mobile;
        this.user_avatar = user_avatar;
        this.user_nickname = user_nickname;
        this.user_type = user_type;
        this.user_sex = user_sex;
        this.user_urgent_name = user_urgent_name;
        this.user_urgent_mobile = user_urgent_mobile;
        this.user_province_id = user_province_id;
        this.user_city_id = user_city_id;
        this.user_area_id = user_area_id;
        this.user_biz_type_id = user_biz_type_id;
        this.province = province;
        this.city = city;
        this.area = area;
        this.biz_status = biz_status;
        this.max_car_seat_num = max_car_seat_num;
    }

    /**
     * Returns null until setId or the full constructor supplies a value.
     */
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getUser_userid() {
        return this.user_userid;
    }

    public void setUser_userid(int user_userid) {
        this.user_userid = user_userid;
    }

    public String getUser_mobile() {
        return this.user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public String getUser_avatar() {
        return this.user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getUser_nickname() {
        return this.user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public int getUser_type() {
        return this.user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public int getUser_sex() {
        return this.user_sex;
    }

    public void setUser_sex(int user_sex) {
        this.user_sex = user_sex;
    }

    public String getUser_urgent_name() {
        return this.user_urgent_name;
    }

    public void setUser_urgent_name(String user_urgent_name) {
        this.user_urgent_name = user_urgent_name;
    }

    public String getUser_urgent_mobile() {
        return this.user_urgent_mobile;
    }

    public void setUser_urgent_mobile(String user_urgent_mobile) {
        this.user_urgent_mobile = user_urgent_mobile;
    }

    public int getUser_province_id() {
        return this.user_province_id;
    }

    public void setUser_province_id(int user_province_id) {
        this.user_province_id = user_province_id;
    }

    public int getUser_city_id() {
        return this.user_city_id;
    }

    public void setUser_city_id(int user_city_id) {
        this.user_city_id = user_city_id;
    }

    public int getUser_area_id() {
        return this.user_area_id;
    }

    public void setUser_area_id(int user_area_id) {
        this.user_area_id = user_area_id;
    }

    public int getUser_biz_type_id() {
        return this.user_biz_type_id;
    }

    public void setUser_biz_type_id(int user_biz_type_id) {
        this.user_biz_type_id = user_biz_type_id;
    }

    public String getProvince() {
        return this.province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return this.city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return this.area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getBiz_status() {
        return this.biz_status;
    }

    public void setBiz_status(int biz_status) {
        this.biz_status = biz_status;
    }

    /**
     * Returns whatever was last stored; no minimum or maximum is applied on the way in or out.
     */
    public int getMax_car_seat_num() {
        return this.max_car_seat_num;
    }

    public void setMax_car_seat_num(int max_car_seat_num) {
        this.max_car_seat_num = max_car_seat_num;
    }
}
