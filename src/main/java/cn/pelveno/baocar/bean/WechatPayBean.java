/*
 * Holds the body of a WeChat Pay answer: getData().getParams() leads to seven string fields that a
 * caller copies into a payment request. There are no setters, so the fields can only be set
 * reflectively, and each getter returns null if its field was never set.
 */
package cn.pelveno.baocar.bean;

/**
 * Answer to a WeChat Pay request: data.params holds the signed request fields for WeChat.
 */
public class WechatPayBean extends BaseResult<WechatPayBean> {
    /**
     * Null when the answer carried no data, so check it before calling getParams().
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private Params params;

        public Params getParams() {
            return params;
        }
    }

    public static class Params {
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * Read through getPackage1(); the name is used as it stands.
         */
        private String package1;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackage1() {
            return package1;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
