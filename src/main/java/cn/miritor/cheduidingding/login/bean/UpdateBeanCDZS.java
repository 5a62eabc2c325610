/*
 * Version-check response whose data extends UpdateBean.DataBean, so the inherited version fields
 * and the agreement and help-document addresses arrive in one object.
 */
package cn.miritor.cheduidingding.login.bean;

import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.bean.UpdateBean;

/**
 * 版本检查（system/saas/android/version）：data 为 UpdateBean 的版本字段，另带注册协议和帮助文档地址
 */
public class UpdateBeanCDZS extends BaseResult<UpdateBeanCDZS> {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Adds two string fields; every inherited member comes from UpdateBean.DataBean unchanged.
     */
    public static class DataBean extends UpdateBean.DataBean {
        private String registration_agreement;  //注册协议地址
        private String user_guide;              //帮助文档地址

        public String getRegistration_agreement() {
            return registration_agreement;
        }

        public String getUser_guide() {
            return user_guide;
        }
    }
}
