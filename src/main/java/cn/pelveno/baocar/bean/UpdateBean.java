/*
 * Holds the version-check answer as two flags, release notes, package size and download address;
 * nothing in this class decides whether to update.
 */
package cn.pelveno.baocar.bean;

/**
 * 版本检查：data{need_update 1 有新版本, force_update 1 强制更新, new_text 更新说明, size 安装包字节数, url 下载地址}
 */
public class UpdateBean extends BaseResult<UpdateBean> {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Flags are ints; the class comment names only the value 1, and an unset flag reads 0.
         */
        private int need_update;
        private int force_update;
        private String new_text;
        /**
         * A byte count held as a double; divide by 1024 twice for megabytes, so 5242880 gives 5.0.
         */
        private double size;
        private String url;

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
