package cn.miritor.cheduidingding.login.bean;

/**
 * 保存小程序首页（saas/save/info），url 为小程序页面路径
 */
public class CreatePageBean {

    private int status_code;
    private String message;
    private DataBean data;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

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
