package cn.pelveno.baocar.bean;

/**
 * 修改个人资料的返回：data{user_profile{修改后的资料}}
 */
public class UserProfile extends BaseResult<UserProfile> {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private UserProfileBean user_profile;

        public UserProfileBean getUser_profile() {
            return user_profile;
        }
    }

    public static class UserProfileBean {
        private int user_id;
        private String avatar;
        private int sex;
        private String urgent_name;
        private String urgent_mobile;
        private int province_id;
        private int city_id;
        private int area_id;

        public int getUser_id() {
            return user_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getSex() {
            return sex;
        }

        public String getUrgent_name() {
            return urgent_name;
        }

        public String getUrgent_mobile() {
            return urgent_mobile;
        }

        public int getProvince_id() {
            return province_id;
        }

        public int getCity_id() {
            return city_id;
        }

        public int getArea_id() {
            return area_id;
        }
    }
}
