/*
 * Response body for one salesman: name, mobile and the custom fields filled for them.
 * definable_fields uses CustomFeildListBean's ListBean type, so it can go straight to
 * CustomFeildDetailFragment.init.
 */
package cn.miritor.cheduidingding.customer.bean;

import cn.pelveno.baocar.bean.BaseResult;
import cn.miritor.cheduidingding.customfeild.bean.CustomFeildListBean;

import java.util.List;

/**
 * 业务员详情（saas/salesman/detail）
 */
public class SalesmanDetailBean extends BaseResult<SalesmanDetailBean> {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String mobile;
        /**
         * 自定义字段
         */
        private List<CustomFeildListBean.DataBean.ListBean> definable_fields;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public List<CustomFeildListBean.DataBean.ListBean> getDefinable_fields() {
            return definable_fields;
        }
    }
}
