/*
 * Routes a share to the moments handler for WeChatCircle, and to the friend handler for every
 * other platform.
 */
package cn.miritor.cheduidingding.share;

import android.app.Activity;

import com.umeng.socialize.ShareAction;

/**
 * 分享入口（经友盟分享到微信好友 / 朋友圈）
 */
public class CdShare {

    private static final CdShare INSTANCE = new CdShare();

    private CdShare() {
    }

    public static CdShare getInstance() {
        return INSTANCE;
    }

    /**
     * A new handler and a new ShareAction are made on each call, so nothing from one share carries
     * over into the next.
     */
    public void share(Activity activity, CdPlatform platform, CdShareParams params, CdShareListener listener) {
        BaseShareHandler handler = platform == CdPlatform.WeChatCircle
                ? new WeChatCircleShareHandler()
                : new WeChatFriendShareHandler();
        handler.share(activity, new ShareAction(activity), params, listener);
    }
}
