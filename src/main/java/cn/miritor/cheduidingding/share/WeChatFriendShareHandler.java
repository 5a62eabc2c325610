/*
 * Sends text, images or web pages to WeChat friends by filling in a Umeng ShareAction with the
 * platform, content and callback, then starting the share. Images and web thumbnails are converted
 * from CdShareImage into UMImage. Web pages are wrapped into UMWeb. Umeng's callbacks are relayed
 * through an adapter that reports every event to the caller's CdShareListener as
 * CdPlatform.WeChatFriend.
 */
package cn.miritor.cheduidingding.share;

import android.content.Context;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class WeChatFriendShareHandler extends BaseShareHandler {

    @Override
    protected void shareText(Context activity, ShareAction action, CdShareParamsText params, CdShareListener listener) {
        action.setPlatform(SHARE_MEDIA.WEIXIN)
                .withText(params.getSimpleText())
                .setCallback(new MyShareListener(listener))
                .share();
    }

    @Override
    protected void shareImage(Context activity, ShareAction action, CdShareParamsImage params, CdShareListener listener) {
        action.setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(generateThumb(activity, params.getImage()))
                .setCallback(new MyShareListener(listener))
                .share();
    }

    @Override
    protected void shareWebPage(Context activity, ShareAction action, CdShareParamsWebPage params, CdShareListener listener) {
        action.setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(generateUMWeb(activity, params))
                .setCallback(new MyShareListener(listener))
                .share();
    }

    /**
     * Builds the web card from the page's target URL, title and content. A thumb is attached only
     * when the params carry one, so a page without a thumb is shared with no image.
     */
    UMWeb generateUMWeb(Context context, CdShareParamsWebPage params) {
        UMWeb web = new UMWeb(params.getTargetUrl());
        web.setTitle(params.getTitle());
        web.setDescription(params.getContent());
        if (params.getThumb() != null) web.setThumb(generateThumb(context, params.getThumb()));
        return web;
    }

    /**
     * Checks the image kinds in a fixed order and uses the first that matches: local file, then
     * bitmap, then remote URL, then resource id. An image that reports none of these kinds yields
     * null.
     */
    UMImage generateThumb(Context context, CdShareImage image) {
        if (image.isLocalImage()) {
            return new UMImage(context, image.getLocalFile());
        } else if (image.isBitmapImage()) {
            return new UMImage(context, image.getBitmap());
        } else if (image.isRemoteImage()) {
            return new UMImage(context, image.getRemoteUrl());
        } else if (image.isResImage()) {
            return new UMImage(context, image.getResId());
        }
        return null;
    }

    /**
     * Turns each of Umeng's four callbacks into the matching CdShareListener call, mapping
     * onResult to onSucceed. The Umeng platform argument is dropped and the fixed WeChatFriend
     * value is passed instead.
     */
    private static class MyShareListener implements UMShareListener {

        private CdShareListener mCdShareListener;

        MyShareListener(CdShareListener cdShareListener) {
            this.mCdShareListener = cdShareListener;
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            mCdShareListener.onStart(CdPlatform.WeChatFriend);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            mCdShareListener.onSucceed(CdPlatform.WeChatFriend);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            mCdShareListener.onError(CdPlatform.WeChatFriend, throwable);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            mCdShareListener.onCancel(CdPlatform.WeChatFriend);
        }
    }
}
