package cn.pelveno.baocar.bean;

/**
 * Answer to saving an order: data carries the new order's number; an edited order comes back
 * without data.
 */
public class OnePriceSendOrderBean extends BaseResult<OnePriceSendOrderBean> {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
    }
}
