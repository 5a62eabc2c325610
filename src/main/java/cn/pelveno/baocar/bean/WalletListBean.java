/*
 * Models one wallet reply: a page of transactions plus two balance snapshots, the account totals
 * and today's figures. Money values are strings throughout, so any arithmetic needs parsing first.
 * Transaction items have setters, while the two snapshot classes are read-only.
 */
package cn.pelveno.baocar.bean;

import java.util.List;

/**
 * 钱包：data{list 明细（分页）, user_money{余额, 冻结}, today_profit_freeze{今日收入, 今日冻结}}
 */
public class WalletListBean extends BaseResult<WalletListBean> {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        /**
         * Totals for the whole account, unlike today_profit_freeze, which holds today's figures
         * only.
         */
        private UserMoneyBean user_money;
        private TodayProfitFreezeBean today_profit_freeze;

        public List<ListBean> getList() {
            return list;
        }

        public UserMoneyBean getUser_money() {
            return user_money;
        }

        public TodayProfitFreezeBean getToday_profit_freeze() {
            return today_profit_freeze;
        }

        /**
         * 一条明细；type 0 支出，1 收入；bill_type 为明细的说明
         */
        public static class ListBean {
            /**
             * An unset type reads 0, the spending case, so a missing value shows as spending.
             */
            private int type;
            private String bill_type;
            /**
             * Amount as text; a value such as "12.50" must be parsed before it is added to a
             * total.
             */
            private String money;
            private String comment;
            private String created_at;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getBill_type() {
                return bill_type;
            }

            public void setBill_type(String bill_type) {
                this.bill_type = bill_type;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }
        }

        public static class UserMoneyBean {
            /**
             * balance and balance_freeze are separate strings; nothing here adds them into a
             * total.
             */
            private String balance;
            private String balance_freeze;

            public String getBalance() {
                return balance;
            }

            public String getBalance_freeze() {
                return balance_freeze;
            }
        }

        public static class TodayProfitFreezeBean {
            /**
             * Today's income and frozen amount, both strings and independent of the page in list.
             */
            private String today_profit;
            private String today_freeze;

            public String getToday_profit() {
                return today_profit;
            }

            public String getToday_freeze() {
                return today_freeze;
            }
        }
    }
}
