/*
 * Paged salesman list response, with each salesman's order count and an empty-list message sent
 * alongside the page.
 */
package cn.miritor.cheduidingding.customer.bean;

import cn.pelveno.baocar.bean.BaseResult;

import java.util.List;

/**
 * 业务员列表（saas/salesman/list）
 */
public class SalesmanListBean extends BaseResult<SalesmanListBean> {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int pages;
        private List<ListBean> list;
        private String empty_list_message;

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public String getEmpty_list_message() {
            return empty_list_message;
        }

        public static class ListBean {
            /**
             * salesman_id is a String here, unlike the int ids of customers and members, so
             * compare it with equals, not ==.
             */
            private String salesman_id;
            private String name;
            private String mobile;
            /**
             * 所选月份的订单数
             */
            private int order_count;

            public String getSalesman_id() {
                return salesman_id;
            }

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public int getOrder_count() {
                return order_count;
            }
        }
    }
}
