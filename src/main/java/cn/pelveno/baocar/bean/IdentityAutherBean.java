/*
 * Holds the industry identity record with getters only; the location is kept both as address text
 * and as province, city and district ids, and biz_status carries the review state using the codes
 * in the class comment.
 */
package cn.pelveno.baocar.bean;

/**
 * 行业身份认证信息：data{姓名, 公司, 所在地区, 行业类型, 认证照片, biz_status 审核状态}。
 * biz_status：1 未提交，2 审核中，3 已认证，-1 未通过
 */
public class IdentityAutherBean extends BaseResult<IdentityAutherBean> {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String company;
        private String address;
        private int province_id;
        private int city_id;
        private int area_id;
        /**
         * An unset value reads 0, which is none of the listed states.
         */
        private int biz_status;
        private int biz_type_id;
        /**
         * Typed Object, so callers must check its runtime type before casting it.
         */
        private Object biz_type_name;
        /**
         * Only one photo field, unlike the three in CommentDetailBean.
         */
        private String image1;

        public String getName() {
            return name;
        }

        public String getCompany() {
            return company;
        }

        public String getAddress() {
            return address;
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

        public int getBiz_status() {
            return biz_status;
        }

        public int getBiz_type_id() {
            return biz_type_id;
        }

        public Object getBiz_type_name() {
            return biz_type_name;
        }

        public String getImage1() {
            return image1;
        }
    }
}
