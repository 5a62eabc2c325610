/*
 * Holds one page of the borrowed-fleet list in the same page shape as CarListCDMSBean: a page
 * count, entries and an empty-list message. Each entry names a fleet with its contact and mobile,
 * keyed by an int customer_id.
 */
package cn.miritor.cheduidingding.car.bean;

import cn.pelveno.baocar.bean.BaseResult;

import java.util.List;

/**
 * 外援车队列表（saas/car/fleet/list）
 */
public class CarOtherGroupBean extends BaseResult<CarOtherGroupBean> {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int pages;
        private List<ListBean> list;
        /**
         * Returned unchanged by getEmpty_list_message, with no default when absent.
         */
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
             * An int here, while CarInfoCDMSBean carries customer_id as a String.
             */
            private int customer_id;
            /**
             * 车队名称
             */
            private String out_company;
            /**
             * 联系人
             */
            private String name;
            private String mobile;

            public int getCustomer_id() {
                return customer_id;
            }

            public String getOut_company() {
                return out_company;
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
