/*
 * Carries one user's chat profile, reached through getData().getUserinfo(). Either level may be
 * null when unset, so each must be checked before use.
 */
package cn.pelveno.baocar.bean.rongim;

import cn.pelveno.baocar.bean.BaseResult;

/**
 * 融云用户信息：data.userinfo{id, name, avatar}
 */
public class RongServiceBean extends BaseResult<RongServiceBean> {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private Userinfo userinfo;

        public Userinfo getUserinfo() {
            return userinfo;
        }

        public static class Userinfo {
            /**
             * An int, so an id that was never set reads as 0 rather than null.
             */
            private int id;
            private String name;
            private String avatar;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
