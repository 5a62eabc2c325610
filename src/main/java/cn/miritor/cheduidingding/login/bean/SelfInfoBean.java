/*
 * Response model for the mini-program home page details: fleet name, contact phone, and two lists
 * of image strings for vehicle photos and qualification proofs, all read through getData().
 */
package cn.miritor.cheduidingding.login.bean;

import java.util.List;

import cn.pelveno.baocar.bean.BaseResult;

/**
 * 小程序首页信息（saas/info）
 */
public class SelfInfoBean extends BaseResult<SelfInfoBean> {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Read-only holder: there are no setters or constructor arguments, so fields change only
     * through reflection and otherwise stay null.
     */
    public static class DataBean {
        private String display_title;               //车队名称
        private String contact_phone;               //联系电话
        private List<String> car_images;            //车辆展示照片
        private List<String> qualification_images;  //资质证明照片

        public String getDisplay_title() {
            return display_title;
        }

        public String getContact_phone() {
            return contact_phone;
        }

        public List<String> getCar_images() {
            return car_images;
        }

        public List<String> getQualification_images() {
            return qualification_images;
        }
    }
}
