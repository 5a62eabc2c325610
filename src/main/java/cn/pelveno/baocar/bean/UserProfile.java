/*
 * Answers a profile edit by reusing SelfCenterBean's profile class and adding only user_id, so its
 * getters match those of the profile reply.
 */
package cn.pelveno.baocar.bean;

/**
 * 修改个人资料的返回：data{user_profile{修改后的资料，带 user_id}}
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

    /**
     * Shares its simple name with the parent class it extends; qualify each with its outer class
     * to keep them apart.
     */
    public static class UserProfileBean extends SelfCenterBean.DataBean.UserProfileBean {
        private int user_id;

        public int getUser_id() {
            return user_id;
        }
    }
}
