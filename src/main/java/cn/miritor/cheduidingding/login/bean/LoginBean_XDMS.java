/*
 * Login result model. Unlike the other response beans here it does not extend BaseResult, so it
 * carries only data: the token, the user id and the profile avatar.
 */
package cn.miritor.cheduidingding.login.bean;

/**
 * 登录信息（LoginController 以 json 存在 SP "cmds_userinfo" 里）
 */
public class LoginBean_XDMS {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;
        private UserBean user;
        private UserProfileBean user_profile;

        public String getToken() {
            return token;
        }

        public UserBean getUser() {
            return user;
        }

        public UserProfileBean getUser_profile() {
            return user_profile;
        }
    }

    public static class UserBean {
        /**
         * Primitive int, so a missing id reads as 0 rather than null.
         */
        private int user_id;

        public int getUser_id() {
            return user_id;
        }
    }

    public static class UserProfileBean {
        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }
}
