/*
 * Base for one share platform: share picks the text, image or web-page method by the runtime type
 * of the params, and subclasses supply the three actual shares.
 */
package cn.miritor.cheduidingding.share;

import android.content.Context;

import com.umeng.socialize.ShareAction;

/**
 * 一个平台的分享：按内容类型分给文字、图片、网页三种分享
 */
public abstract class BaseShareHandler {

    void share(Context activity, ShareAction action, CdShareParams params, CdShareListener listener) {
        // Web page is checked first, then image, then text, and this order matters if one params
        // class extends another. Params of any other type are ignored, and the listener gets no
        // callback.
        if (params instanceof CdShareParamsWebPage) {
            shareWebPage(activity, action, (CdShareParamsWebPage) params, listener);
        } else if (params instanceof CdShareParamsImage) {
            shareImage(activity, action, (CdShareParamsImage) params, listener);
        } else if (params instanceof CdShareParamsText) {
            shareText(activity, action, (CdShareParamsText) params, listener);
        }
    }

    protected abstract void shareText(Context activity, ShareAction action, CdShareParamsText params, CdShareListener listener);

    protected abstract void shareImage(Context activity, ShareAction action, CdShareParamsImage params, CdShareListener listener);

    protected abstract void shareWebPage(Context activity, ShareAction action, CdShareParamsWebPage params, CdShareListener listener);
}
