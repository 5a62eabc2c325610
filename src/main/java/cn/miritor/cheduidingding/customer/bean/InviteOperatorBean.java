/*
 * Response body for inviting a member. data carries the title, link, text and image for a share
 * message, exposed through getters only, exactly as received.
 */
package cn.miritor.cheduidingding.customer.bean;

import cn.pelveno.baocar.bean.BaseResult;

/**
 * 邀请成员的分享内容（saas/fleet/yardman/add）
 */
public class InviteOperatorBean extends BaseResult<InviteOperatorBean> {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String share_title;
        private String share_url;
        private String share_content;
        private String share_img;

        public String getShare_title() {
            return share_title;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getShare_content() {
            return share_content;
        }

        public String getShare_img() {
            return share_img;
        }
    }
}
