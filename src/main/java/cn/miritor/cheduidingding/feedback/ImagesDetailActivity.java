/*
 * Full-screen viewer that shows one image from a URL and animates it from the on-screen position
 * and size of the view it came from. getLayoutId reads the URL, x, y, width and height extras as a
 * side effect. initData then passes those bounds to SmoothImageView and loads the image with Glide
 * while a loading dialog is shown. The screen finishes on back or when the view reports a
 * completed transform-out, and onPause turns off the system close transition.
 */
package cn.miritor.cheduidingding.feedback;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;

import cn.pelveno.baocar.widget.LoadingDialog;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.common.base.BaseActivity;
import cn.miritor.cheduidingding.di.component.AppComponent;
import cn.miritor.cheduidingding.widget.SmoothImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class ImagesDetailActivity extends BaseActivity {
    private static final String TAG = "ImagesDetailActivity";
    public static final String INTENT_IMAGE_URL_TAG = "INTENT_IMAGE_URL_TAG";
    public static final String INTENT_IMAGE_X_TAG = "INTENT_IMAGE_X_TAG";
    public static final String INTENT_IMAGE_Y_TAG = "INTENT_IMAGE_Y_TAG";
    public static final String INTENT_IMAGE_W_TAG = "INTENT_IMAGE_W_TAG";
    public static final String INTENT_IMAGE_H_TAG = "INTENT_IMAGE_H_TAG";

    private int mLocationX;
    private int mLocationY;
    private int mWidth;
    private int mHeight;
    private String mImageUrl;

    @BindView(R.id.images_detail_smooth_image)
    SmoothImageView mSmoothImageView;

    /**
     * Missing keys leave the defaults: a null URL, and 0 for each of the four ints.
     */
    protected void getBundleExtras(Bundle extras) {
        mImageUrl = extras.getString(INTENT_IMAGE_URL_TAG);
        mLocationX = extras.getInt(INTENT_IMAGE_X_TAG);
        mLocationY = extras.getInt(INTENT_IMAGE_Y_TAG);
        mWidth = extras.getInt(INTENT_IMAGE_W_TAG);
        mHeight = extras.getInt(INTENT_IMAGE_H_TAG);
    }
    @Override
    protected int getLayoutId() {
        Bundle mBundle = getIntent().getExtras();
        // With no extras at all, getBundleExtras is skipped and the fields keep null and 0.
        if (mBundle != null) {
            getBundleExtras(mBundle);
        }
        return R.layout.activity_images_detail;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // The argument order is width, height, then x, y, which differs from the order of the
        // extra keys.
        mSmoothImageView.setOriginalInfo(mWidth, mHeight, mLocationX, mLocationY);
        mSmoothImageView.setOnTransformListener(new SmoothImageView.TransformListener() {
            @Override
            public void onTransformComplete(int mode) {
                // Only STATE_TRANSFORM_OUT closes the screen; other modes leave it open.
                if (mode==SmoothImageView.STATE_TRANSFORM_OUT) {
                    finish();
                }
            }
        });

        // Passing null leaves the image with no tap handler.
        mSmoothImageView.setOnPhotoTapListener(null);
        // The dialog is dismissed from onResourceReady or onLoadFailed.
        LoadingDialog.showDialogForLoading(this);
        // centerCrop fills the view's bounds and crops any overflow, and error shows load_error if
        // the load fails. Both callbacks below close the dialog opened just above.
        Glide.with(this)
                .load(mImageUrl)
                .centerCrop()
                .error(R.drawable.load_error)
                .crossFade()
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable>
                            glideAnimation) {
                        mSmoothImageView.setImageDrawable(resource);
                        LoadingDialog.cancelDialogForLoading();
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // The view shows errorDrawable, which Glide passes in for the load_error
                        // drawable configured above.
                        mSmoothImageView.setImageDrawable(errorDrawable);
                        LoadingDialog.cancelDialogForLoading();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // isFinishing is true only when the activity is closing, so a pause for another screen
        // keeps its normal transition.
        if (isFinishing()) {
            // Zero for both animation resources removes the system enter and exit animation for
            // this close.
            overridePendingTransition(0, 0);
        }
    }
}
