/*
 * Holds one existing rating as read-only strings: three separate scores, the comment text and
 * three image fields, each its own field rather than a list.
 */
package cn.pelveno.baocar.bean;

/**
 * A rating already given on an order: three scores, the comment and up to three photos.
 */
public class CommentDetailBean extends BaseResult<CommentDetailBean> {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Scores are strings, so a caller must parse them before any arithmetic; no total or
         * average is kept here.
         */
        private String score1;
        private String score2;
        private String score3;
        private String comment;
        private String image1;
        private String image2;
        private String image3;

        public String getScore1() {
            return score1;
        }

        public String getScore2() {
            return score2;
        }

        public String getScore3() {
            return score3;
        }

        public String getComment() {
            return comment;
        }

        public String getImage1() {
            return image1;
        }

        public String getImage2() {
            return image2;
        }

        public String getImage3() {
            return image3;
        }
    }
}
