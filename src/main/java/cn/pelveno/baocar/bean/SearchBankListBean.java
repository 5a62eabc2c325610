/*
 * Lists the banks offered for selection as id and title pairs directly in data, with getters only
 * and no selection flag, unlike BankCardListBean.
 */
package cn.pelveno.baocar.bean;

import java.util.List;

/**
 * 可选的银行：data:[{id, title}]
 */
public class SearchBankListBean extends BaseResult<SearchBankListBean> {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
