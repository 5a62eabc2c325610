package cn.pelveno.baocar.bean;

/**
 * Answer to an Alipay payment request: data.params is the signed order string handed to Alipay.
 */
public class PayBean extends BaseResult<PayBean> {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String params;

        public String getParams() {
            return params;
        }
    }
}
