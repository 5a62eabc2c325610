/*
 * Response wrapper whose only payload is the saved page path, read as getData().getUrl().
 */
package cn.miritor.cheduidingding.login.bean;

import cn.pelveno.baocar.bean.BaseResult;

/**
 * 保存小程序首页（saas/save/info），url 为小程序页面路径
 */
public class CreatePageBean extends BaseResult<CreatePageBean> {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
