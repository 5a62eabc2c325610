/*
 * Models the ratings reply: DataBean pairs one summary of the rated user with a list of entries,
 * and each entry pairs a CommentBean with the ObserverBean who wrote it. The summary and the
 * comment body have getters only, while ListBean and ObserverBean have setters, so entries can be
 * assembled or changed locally. Averages and timestamps are strings and must be parsed before
 * comparing.
 */
package cn.pelveno.baocar.bean;

import java.util.List;

/**
 * A user's ratings: the rated user's summary (user_info) and a page of comments, each with the
 * user who wrote it (observer).
 */
public class JudgDetailBean extends BaseResult<JudgDetailBean> {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * One summary of the rated user, shared by every entry in list.
         */
        private UserInfoBean user_info;
        /**
         * Holds only what one reply carries; nothing here merges entries from several pages.
         */
        private List<ListBean> list;

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class UserInfoBean {
            private int id;
            private String name;
            private String avatar;
            private int biz_times;
            private int driver_times;
            /**
             * biz_score_avg and driver_score_avg are separate averages kept beside the matching
             * biz_times and driver_times counts.
             */
            private String biz_score_avg;
            private String driver_score_avg;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getBiz_times() {
                return biz_times;
            }

            public int getDriver_times() {
                return driver_times;
            }

            public String getBiz_score_avg() {
                return biz_score_avg;
            }

            public String getDriver_score_avg() {
                return driver_score_avg;
            }
        }

        /**
         * Each entry couples a comment with its author, so both are read from the same item.
         */
        public static class ListBean {
            private CommentBean comment;
            private ObserverBean observer;

            public CommentBean getComment() {
                return comment;
            }

            /**
             * Replaces the whole comment object; after setComment(null), getComment returns null.
             */
            public void setComment(CommentBean comment) {
                this.comment = comment;
            }

            public ObserverBean getObserver() {
                return observer;
            }

            /**
             * Replaces the whole author object; after setObserver(null), getObserver returns null.
             */
            public void setObserver(ObserverBean observer) {
                this.observer = observer;
            }

            /**
             * Read-only comment body: text, creation time and three image slots.
             */
            public static class CommentBean {
                private String comment;
                private String created_at;
                /**
                 * Named img1 to img3 here, unlike image1 to image3 in CommentDetailBean.
                 */
                private String img1;
                private String img2;
                private String img3;

                public String getComment() {
                    return comment;
                }

                public String getCreated_at() {
                    return created_at;
                }

                public String getImg1() {
                    return img1;
                }

                public String getImg2() {
                    return img2;
                }

                public String getImg3() {
                    return img3;
                }
            }

            /**
             * Author summary; unlike UserInfoBean it carries the industry fields and a single biz
             * average, and every field has a setter.
             */
            public static class ObserverBean {
                private int id;
                private String name;
                private String avatar;
                /**
                 * biz_name is text kept beside the numeric biz_type_id; nothing here checks one
                 * against the other.
                 */
                private String biz_name;
                private int biz_type_id;
                private int biz_times;
                private String biz_score_avg;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public String getBiz_name() {
                    return biz_name;
                }

                public void setBiz_name(String biz_name) {
                    this.biz_name = biz_name;
                }

                public int getBiz_type_id() {
                    return biz_type_id;
                }

                public void setBiz_type_id(int biz_type_id) {
                    this.biz_type_id = biz_type_id;
                }

                public int getBiz_times() {
                    return biz_times;
                }

                public void setBiz_times(int biz_times) {
                    this.biz_times = biz_times;
                }

                public String getBiz_score_avg() {
                    return biz_score_avg;
                }

                public void setBiz_score_avg(String biz_score_avg) {
                    this.biz_score_avg = biz_score_avg;
                }
            }
        }
    }
}
