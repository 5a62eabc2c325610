/*
 * Personal information response body: owning company name, name and mobile, read only through
 * getters with no client-side processing.
 */
package cn.miritor.cheduidingding.customer.bean;

import cn.pelveno.baocar.bean.BaseResult;

/**
 * 个人信息（saas/info）
 */
public class PersonBean extends BaseResult<PersonBean> {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * 所属公司名称
         */
        private String saas_company_name;
        private String name;
        private String mobile;

        public String getSaas_company_name() {
            return saas_company_name;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
