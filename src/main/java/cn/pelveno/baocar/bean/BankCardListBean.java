/*
 * Wraps the bank-card reply as a list of DataBean items directly under data; every card field is
 * read-only except check, which is the only state that changes after parsing and is set per item
 * through setCheck.
 */
package cn.pelveno.baocar.bean;

import java.util.List;

/**
 * 我的银行卡：data:[{id, title 银行名, name 持卡人, bank_num 卡号}]；check 只在本地标记选中的卡
 */
public class BankCardListBean extends BaseResult<BankCardListBean> {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;
        private String name;
        private String bank_num;
        /**
         * Reads false until setCheck is called; nothing here clears the flag on other cards, so
         * keeping a single selection is up to the caller.
         */
        private boolean check;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getBank_num() {
            return bank_num;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
