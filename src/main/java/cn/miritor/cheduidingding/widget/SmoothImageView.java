/*
 * The caller stores the original rectangle and registers a transform listener. Setting a non-null
 * drawable then runs the grow animation. The whole view is scaled about a pivot at the centre of
 * the original rectangle while its alpha changes. A tap goes to the photo tap listener if one is
 * set, and otherwise shrinks the image. Each finished animation is reported once to the transform
 * listener.
 */
package cn.miritor.cheduidingding.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

/**
 * An image that grows out of the rectangle it had on the previous screen (setOriginalInfo) when
 * it is set, and shrinks back into it when tapped. The listener hears STATE_TRANSFORM_IN (1) when
 * it has grown and STATE_TRANSFORM_OUT (2) when it has shrunk back.
 */
public class SmoothImageView extends AppCompatImageView {

    public static final int STATE_TRANSFORM_IN = 1;
    public static final int STATE_TRANSFORM_OUT = 2;
    private static final long DURATION = 300;

    public interface TransformListener {
        void onTransformComplete(int mode);
    }

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    /**
     * Original size and position, used only for the pivot and the start scale. The pivot is in
     * this view's own coordinates, so the location has to be given in those coordinates.
     */
    private int mOriginalWidth;
    private int mOriginalHeight;
    private int mOriginalLocationX;
    private int mOriginalLocationY;
    private TransformListener mTransformListener;
    private OnPhotoTapListener mPhotoTapListener;

    public SmoothImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPhotoTapListener != null) {
                    // The tap position is always passed as 0, 0, not the real touch point.
                    mPhotoTapListener.onPhotoTap(v, 0, 0);
                } else {
                    transform(STATE_TRANSFORM_OUT);
                }
            }
        });
    }

    public void setOriginalInfo(int width, int height, int locationX, int locationY) {
        mOriginalWidth = width;
        mOriginalHeight = height;
        mOriginalLocationX = locationX;
        mOriginalLocationY = locationY;
    }

    public void setOnTransformListener(TransformListener listener) {
        mTransformListener = listener;
    }

    /** With a listener a tap goes to it; with none (null) a tap shrinks the image back. */
    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The image grows only when a transform listener is already set, so the listener must be
        // registered before the image is set. Otherwise the image simply appears at full size.
        if (drawable != null && mTransformListener != null) {
            transform(STATE_TRANSFORM_IN);
        }
    }

    private void transform(final int mode) {
        // The scale comes from the width alone and is applied to both axes. An original width of
        // 270 in a 1080 view gives 0.25. Before layout (width 0), or for a very small original, it
        // is 0.1.
        float startScale = getWidth() > 0 ? Math.max(mOriginalWidth / (float) getWidth(), 0.1f) : 0.1f;
        setPivotX(mOriginalLocationX + mOriginalWidth / 2f);
        setPivotY(mOriginalLocationY + mOriginalHeight / 2f);
        // Shrinking returns to that same start scale while fading to alpha 0.
        float endScale = mode == STATE_TRANSFORM_IN ? 1f : startScale;
        // Only growing snaps to the start state first; shrinking animates from the view's current
        // scale.
        if (mode == STATE_TRANSFORM_IN) {
            setScaleX(startScale);
            setScaleY(startScale);
            setAlpha(0f);
        }
        animate().scaleX(endScale).scaleY(endScale).alpha(mode == STATE_TRANSFORM_IN ? 1f : 0f)
                .setDuration(DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The view's property animator is shared, so the listener is cleared to
                        // keep it from firing again after later animations.
                        animate().setListener(null);
                        if (mTransformListener != null) {
                            mTransformListener.onTransformComplete(mode);
                        }
                    }
                });
    }
}
