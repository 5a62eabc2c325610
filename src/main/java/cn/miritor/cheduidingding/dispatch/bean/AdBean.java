/*
 * Holds the startup ad reply: a status code, a message and a list of ad entries, with getters
 * only, so code holding a reply cannot change it.
 */
package cn.miritor.cheduidingding.dispatch.bean;

import java.util.List;

/**
 * 启动页广告（ad/setting）
 */
public class AdBean {

    private int status_code;
    private String message;
    private List<DataBean> data;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One entry of data; ad_id and is_always are handed out exactly as they were filled.
     */
    public static class DataBean {
        private int ad_id;
        private int is_show;        //1 显示
        private int is_always;
        private String url;         //点击打开的地址
        private int show_time;      //显示秒数
        private String img;

        public int getAd_id() {
            return ad_id;
        }

        public int getIs_show() {
            return is_show;
        }

        public int getIs_always() {
            return is_always;
        }

        public String getUrl() {
            return url;
        }

        public int getShow_time() {
            return show_time;
        }

        public String getImg() {
            return img;
        }
    }
}
