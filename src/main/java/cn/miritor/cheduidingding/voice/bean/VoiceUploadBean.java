package cn.miritor.cheduidingding.voice.bean;

import cn.pelveno.baocar.bean.BaseResult;

/**
 * Reply of upload/voice: where the uploaded recording is served.
 */
public class VoiceUploadBean extends BaseResult<VoiceUploadBean> {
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
