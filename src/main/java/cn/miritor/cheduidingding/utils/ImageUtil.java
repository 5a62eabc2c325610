/*
 * Loads images into views with Glide, and opens one image full size in ImagesDetailActivity.
 */
package cn.miritor.cheduidingding.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import cn.miritor.cheduidingding.feedback.ImagesDetailActivity;

public class ImageUtil {

    public static void showImgCenterCrop(ImageView imageView, String url) {
        // Glide loads the image asynchronously and crops it to fill the view.
        Glide.with(imageView.getContext()).load(url).centerCrop().into(imageView);
    }

    /** Opens the image full size in ImagesDetailActivity, starting below the status bar. */
    public static void showIMAGE(Activity activity, String url) {
        Rect frame = new Rect();
        // The top of the visible frame is the height taken by the status bar; it is passed as the
        // starting Y, with X set to 0.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        Bundle bundle = new Bundle();
        bundle.putString(ImagesDetailActivity.INTENT_IMAGE_URL_TAG, url);
        bundle.putInt(ImagesDetailActivity.INTENT_IMAGE_X_TAG, 0);
        bundle.putInt(ImagesDetailActivity.INTENT_IMAGE_Y_TAG, frame.top);
        Intent intent = new Intent(activity, ImagesDetailActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        // Passing 0 for both animations makes the detail screen appear without a transition.
        activity.overridePendingTransition(0, 0);
    }
}
