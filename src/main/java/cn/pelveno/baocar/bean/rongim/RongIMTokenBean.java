/*
 * Wraps the token answer; getData() is null when no data came back, so check it before calling
 * getToken().
 */
package cn.pelveno.baocar.bean.rongim;

import cn.pelveno.baocar.bean.BaseResult;

/**
 * 融云 token：data.token
 */
public class RongIMTokenBean extends BaseResult<RongIMTokenBean> {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
