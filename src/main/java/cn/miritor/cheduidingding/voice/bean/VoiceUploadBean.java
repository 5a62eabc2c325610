package cn.miritor.cheduidingding.voice.bean;

/**
 * Reply of upload/voice: where the uploaded recording is served.
 */
public class VoiceUploadBean {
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
