/*
 * WXPayBuilder collects the seven signed pay fields, and its setters return the builder so calls
 * can chain. build() wraps that builder in a WXPayUtils. toWXPayNotSign registers the given app id
 * with the WeChat API, copies the builder's fields into a PayReq and sends it. Because the builder
 * is held by reference, fields set after build() still change what a later toWXPayNotSign sends.
 */
package cn.pelveno.baocar.pay;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Opens WeChat Pay with the parameters the server signed (appid, partnerid, prepayid, package,
 * noncestr, timestamp, sign). The outcome arrives later through the WeChat pay callback screen.
 */
public class WXPayUtils {

    private final WXPayBuilder builder;

    /**
     * Private, so instances come only from WXPayBuilder.build().
     */
    private WXPayUtils(WXPayBuilder builder) {
        this.builder = builder;
    }

    /**
     * Sends the already signed request to WeChat (nothing opens when WeChat is not installed).
     */
    public void toWXPayNotSign(Context context, String appId) {
        // The appId argument creates and registers the API object, while the request's appId comes
        // from the builder; these are two separate values, and both must be set.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, appId, false);
        // registerApp runs before sendReq, the order the SDK expects.
        iwxapi.registerApp(appId);
        PayReq request = new PayReq();
        request.appId = builder.getAppId();
        request.partnerId = builder.getPartnerId();
        request.prepayId = builder.getPrepayId();
        // The builder's packageValue fills the request's packageValue field and is passed through
        // unchanged.
        request.packageValue = builder.getPackageValue();
        request.nonceStr = builder.getNonceStr();
        request.timeStamp = builder.getTimeStamp();
        request.sign = builder.getSign();
        iwxapi.sendReq(request);
    }

    public static class WXPayBuilder {
        private String appId;
        private String partnerId;
        private String prepayId;
        private String packageValue;
        private String nonceStr;
        private String timeStamp;
        private String sign;

        /**
         * Each call makes a new WXPayUtils that shares this same builder.
         */
        public WXPayUtils build() {
            return new WXPayUtils(this);
        }

        public String getAppId() {
            return appId;
        }

        /**
         * Each setter stores its value as given, null included, and returns this for chaining.
         */
        public WXPayBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public WXPayBuilder setPartnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public WXPayBuilder setPrepayId(String prepayId) {
            this.prepayId = prepayId;
            return this;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public WXPayBuilder setPackageValue(String packageValue) {
            this.packageValue = packageValue;
            return this;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public WXPayBuilder setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
            return this;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public WXPayBuilder setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public String getSign() {
            return sign;
        }

        public WXPayBuilder setSign(String sign) {
            this.sign = sign;
            return this;
        }
    }
}
