/*
 * Models one page of withdrawal records: getData().getList() yields entries, each holding an
 * amount, a numeric status and a creation time. The amount and the time stay strings as received,
 * and nothing here parses them.
 */
package cn.pelveno.baocar.bean;

import java.util.List;

/**
 * 提现记录（分页）：data{list:[{money, status, created_at}]}。
 * status：1 待审核，2 审核成功待转账，3 已打款，4 打款失败，-1 审核失败
 */
public class WithdrawalsRecodeBean extends BaseResult<WithdrawalsRecodeBean> {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String money;
            /**
             * A plain int, so a status that was never set reads as 0, which is none of the codes
             * listed above.
             */
            private int status;
            private String created_at;

            public String getMoney() {
                return money;
            }

            public int getStatus() {
                return status;
            }

            public String getCreated_at() {
                return created_at;
            }
        }
    }
}
