/*
 * Holds a web-page share. The constructor is private, so the nested Builder is the only way to
 * fill it, and any field that is never set stays null.
 */
package cn.miritor.cheduidingding.share;

/**
 * 分享网页：标题、链接、描述、缩略图
 */
public class CdShareParamsWebPage extends CdShareParams {

    private String title;
    private String targetUrl;
    private String content;
    private CdShareImage thumb;

    private CdShareParamsWebPage() {
    }

    public String getTitle() {
        return title;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getContent() {
        return content;
    }

    public CdShareImage getThumb() {
        return thumb;
    }

    public static class Builder {
        /**
         * The builder writes straight into this one instance, and build() returns that same
         * object. Setters called after build() still change it, and a second build() returns the
         * same instance, not a copy.
         */
        private final CdShareParamsWebPage params = new CdShareParamsWebPage();

        public Builder setTitle(String title) {
            params.title = title;
            return this;
        }

        public Builder setTargetUrl(String targetUrl) {
            params.targetUrl = targetUrl;
            return this;
        }

        public Builder setContent(String content) {
            params.content = content;
            return this;
        }

        public Builder setThumb(CdShareImage thumb) {
            params.thumb = thumb;
            return this;
        }

        public CdShareParamsWebPage build() {
            return params;
        }
    }
}
