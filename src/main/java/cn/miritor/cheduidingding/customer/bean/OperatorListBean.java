/*
 * Paged member list response. data holds a page count and one page of members, each with an int
 * id, a name and a mobile number.
 */
package cn.miritor.cheduidingding.customer.bean;

import cn.pelveno.baocar.bean.BaseResult;

import java.util.List;

/**
 * 成员列表（saas/fleet/yardman/list）
 */
public class OperatorListBean extends BaseResult<OperatorListBean> {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The total number of pages reported with the response, not the number of entries in list.
         */
        private int pages;
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int yardman_id;
            private String name;
            private String mobile;

            public int getYardman_id() {
                return yardman_id;
            }

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }
        }
    }
}
