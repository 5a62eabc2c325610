/*
 * Carries WeChat share content as four Strings, namely title, content, image and url, inside a
 * Data object held by the bean. ShareBean extends BaseResult parameterized with itself and adds
 * its own data field with a setter and a getter.
 */
package cn.pelveno.baocar.bean;

/**
 * 分享信息
 */

public class ShareBean extends BaseResult<ShareBean> {

    private Data data;


    public void setData(Data data) {
        this.data = data;
    }

    public Data getData()    //获取JavaBean结构
    {
        return data;
    }

    /**
     * Data is a non-static inner class, so creating one needs an existing ShareBean, as in
     * shareBean.new Data(), and each Data holds a hidden reference to that outer instance.
     */
    public class Data {
        private String wechat_share_title;            //共享微信title
        private String wechat_share_content;        //获取content
        private String wechat_share_image;        //获取图像
        private String wechat_share_url;            //获取url

        public void setWechat_share_title(String wechat_share_title) {
            this.wechat_share_title = wechat_share_title;
        }

        public String getWechat_share_title() {
            return wechat_share_title;
        }


        public void setWechat_share_content(String wechat_share_content) {
            this.wechat_share_content = wechat_share_content;
        }

        public String getWechat_share_content() {
            return wechat_share_content;
        }


        public void setWechat_share_image(String wechat_share_image) {
            this.wechat_share_image = wechat_share_image;
        }

        public String getWechat_share_image() {
            return wechat_share_image;
        }


        public void setWechat_share_url(String wechat_share_url) {
            this.wechat_share_url = wechat_share_url;
        }

        public String getWechat_share_url() {
            return wechat_share_url;
        }
    }


}
