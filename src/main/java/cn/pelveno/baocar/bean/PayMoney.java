package cn.pelveno.baocar.bean;

/**
 * Amount due for a payment step of an order (money) and the payer's wallet balance (balance).
 */
public class PayMoney extends BaseResult<PayMoney> {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String money;
        private String balance;

        public String getMoney() {
            return money;
        }

        public String getBalance() {
            return balance;
        }
    }
}
