/*
 * Models the profile reply as two read-only parts: UserBean for the account name and mobile, and
 * UserProfileBean for the profile. UserProfile.UserProfileBean extends the profile class here, so
 * a field added to it also appears in the edit reply. The location is held three ways: the address
 * text, three ids, and separate city and district names.
 */
package cn.pelveno.baocar.bean;

/**
 * 个人资料：data{user{name, mobile}, user_profile{头像, 性别, 公司, 简介, 紧急联系人, 所在地区}}
 */
public class SelfCenterBean extends BaseResult<SelfCenterBean> {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private UserBean user;
        private UserProfileBean user_profile;

        public UserBean getUser() {
            return user;
        }

        public UserProfileBean getUser_profile() {
            return user_profile;
        }

        public static class UserBean {
            private String name;
            private String mobile;

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }
        }

        /**
         * sex：0 未填，1 男，2 女；address 为 省-市-区 的名称
         */
        public static class UserProfileBean {
            private String avatar;
            /**
             * An unset value reads 0, the not-filled case.
             */
            private int sex;
            private String company;
            private String introduce;
            private String address;
            /**
             * The emergency contact is two plain strings; the mobile is not checked here.
             */
            private String urgent_name;
            private String urgent_mobile;
            /**
             * Ids for the three levels, kept apart from the address text; there is a city_name and
             * an area_name but no province name field.
             */
            private int province_id;
            private int city_id;
            private int area_id;
            /**
             * city_name and area_name are separate fields holding parts of what address spells out
             * as one string.
             */
            private String city_name;
            private String area_name;

            public String getAvatar() {
                return avatar;
            }

            public int getSex() {
                return sex;
            }

            public String getCompany() {
                return company;
            }

            public String getIntroduce() {
                return introduce;
            }

            public String getAddress() {
                return address;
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

            public String getCity_name() {
                return city_name;
            }

            public String getArea_name() {
                return area_name;
            }
        }
    }
}
