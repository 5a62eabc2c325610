/*
 * Sends text, images and web pages to WeChat moments by overriding the friend handler's three
 * content methods. Each one sets the Umeng platform, attaches the content, registers a callback
 * and calls share() on the ShareAction it is given. The media come from the inherited
 * generateThumb and generateUMWeb. Umeng's results reach the caller's CdShareListener through
 * MyShareListener.
 */
package cn.miritor.cheduidingding.share;

import android.content.Context;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享到微信朋友圈：与分享给好友的做法相同，只是平台不同
 */
public class WeChatCircleShareHandler extends WeChatFriendShareHandler {

    @Override
    protected void shareText(Context activity, ShareAction action, CdShareParamsText params, CdShareListener listener) {
        action.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withText(params.getSimpleText())
                .setCallback(new MyShareListener(listener))
                .share();
    }

    @Override
    protected void shareImage(Context activity, ShareAction action, CdShareParamsImage params, CdShareListener listener) {
        action.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(generateThumb(activity, params.getImage()))
                .setCallback(new MyShareListener(listener))
                .share();
    }

    @Override
    protected void shareWebPage(Context activity, ShareAction action, CdShareParamsWebPage params, CdShareListener listener) {
        action.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(generateUMWeb(activity, params))
                .setCallback(new MyShareListener(listener))
                .share();
    }

    /**
     * Turns Umeng callbacks into CdShareListener calls. It always reports WeChatCircle, whatever
     * SHARE_MEDIA arrives, and it turns onResult into onSucceed.
     */
    private static class MyShareListener implements UMShareListener {

        private final CdShareListener mCdShareListener;

        /**
         * Every callback calls the wrapped listener without a null check, so callers must pass a
         * non-null one.
         */
        MyShareListener(CdShareListener cdShareListener) {
            this.mCdShareListener = cdShareListener;
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            mCdShareListener.onStart(CdPlatform.WeChatCircle);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            mCdShareListener.onSucceed(CdPlatform.WeChatCircle);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            mCdShareListener.onError(CdPlatform.WeChatCircle, throwable);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            mCdShareListener.onCancel(CdPlatform.WeChatCircle);
        }
    }
}
