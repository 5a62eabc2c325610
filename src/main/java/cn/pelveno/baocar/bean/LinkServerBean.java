/*
 * Holds the customer-service contacts as three plain strings under data: a phone number, a
 * messaging account and the address of a QR-code image; none is validated here.
 */
package cn.pelveno.baocar.bean;

/**
 * 客服信息：data{service_phone 客服电话, service_wechat 客服微信, service_qrcode 微信二维码图片}
 */
public class LinkServerBean extends BaseResult<LinkServerBean> {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String service_phone;
        private String service_wechat;
        private String service_qrcode;

        public String getService_phone() {
            return service_phone;
        }

        public String getService_wechat() {
            return service_wechat;
        }

        public String getService_qrcode() {
            return service_qrcode;
        }
    }
}
