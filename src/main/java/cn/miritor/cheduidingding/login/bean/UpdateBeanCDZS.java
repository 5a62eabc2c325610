package cn.miritor.cheduidingding.login.bean;

/**
 * 版本检查（system/saas/android/version）
 */
public class UpdateBeanCDZS {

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
        private String registration_agreement;  //注册协议地址
        private String user_guide;              //帮助文档地址
        private int need_update;                //1 有新版本
        private int force_update;               //1 必须更新
        private String new_text;                //更新说明
        private double size;                    //安装包字节数
        private String url;                     //安装包地址

        public String getRegistration_agreement() {
            return registration_agreement;
        }

        public String getUser_guide() {
            return user_guide;
        }

        public int getNeed_update() {
            return need_update;
        }

        public int getForce_update() {
            return force_update;
        }

        public String getNew_text() {
            return new_text;
        }

        public double getSize() {
            return size;
        }

        public String getUrl() {
            return url;
        }
    }
}
