/*
 * Customer list response grouped by first letter, plus ListChar, the row type for an indexed list.
 * Each map in list ties a group key to its customers. ListChar wraps one ObjBean with an optional
 * group label, and getTarget gives the index bar the company name to convert to pinyin.
 */
package cn.miritor.cheduidingding.customer.bean;

import cn.pelveno.baocar.bean.BaseResult;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;
import java.util.Map;

/**
 * 客户列表（saas/customer/list），按首字母分组：list 的每项是 {首字母: [客户...]}，置顶的客户在 "top" 组
 */
public class CustomerList extends BaseResult<CustomerList> {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A list of maps, each keyed by group label, so the groups keep the order in which they
         * arrive.
         */
        private List<Map<String, List<ListChar.ObjBean>>> list;
        private String empty_list_message;

        public List<Map<String, List<ListChar.ObjBean>>> getList() {
            return list;
        }

        public String getEmpty_list_message() {
            return empty_list_message;
        }

        /**
         * 列表的一行：分组的第一行带首字母，其余为空；侧边索引的数据；选择客户时作为事件发出
         */
        public static class ListChar extends BaseIndexPinyinBean {
            private String firstName;
            private ObjBean objBean;

            public String getFirstName() {
                return firstName;
            }

            public void setFirstName(String firstName) {
                this.firstName = firstName;
            }

            public ObjBean getObjBean() {
                return objBean;
            }

            public void setObjBean(ObjBean objBean) {
                this.objBean = objBean;
            }

            /**
             * 侧边索引按单位名称的拼音首字母，与服务端分组的首字母一致
             */
            @Override
            public String getTarget() {
                // Dereferences objBean with no check, so setObjBean must be called before the row
                // reaches the index bar or this throws NullPointerException.
                return objBean.getCompany();
            }

            public static class ObjBean {
                /**
                 * One customer as delivered inside a letter group. There are getters only, no
                 * setters.
                 */
                private int customer_id;
                /**
                 * 单位名称
                 */
                private String company;
                private String customer_name;
                private String customer_mobile;
                /**
                 * 置顶时间，未置顶为空或 "0"
                 */
                private String top_time;

                public int getCustomer_id() {
                    return customer_id;
                }

                public String getCompany() {
                    return company;
                }

                public String getCustomer_name() {
                    return customer_name;
                }

                public String getCustomer_mobile() {
                    return customer_mobile;
                }

                /**
                 * Returned as a raw string, so deciding whether a customer is pinned means
                 * checking for null or empty and also for "0".
                 */
                public String getTop_time() {
                    return top_time;
                }
            }
        }
    }
}
