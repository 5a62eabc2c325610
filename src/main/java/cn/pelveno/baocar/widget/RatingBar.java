/*
 * Creates five ImageViews, each with a click listener fixed to its own count from 1 to 5. A click,
 * when mClickable is set, goes through setStar and then to the OnRatingListener with a null bind
 * object. setStar is also the way to show a score with no clicks.
 */
package cn.pelveno.baocar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.miritor.cheduidingding.R;

/**
 * Five stars in a row. Tapping a star sets that many stars and reports the count, unless the bar
 * was made unclickable (then it only shows a score).
 */
public class RatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;

    private boolean mClickable = true;
    private int mStar;
    private OnRatingListener onRatingListener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            LayoutParams params = new LayoutParams(size, size);
            // Every star, the last one included, gets the 4 dp right margin.
            params.rightMargin = gap;
            star.setLayoutParams(params);
            // Copied into a final local so each listener keeps its own star number; tapping the
            // third star sets 3.
            final int count = i + 1;
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickable) {
                        setStar(count, true);
                        if (onRatingListener != null) {
                            onRatingListener.onRating(null, count);
                        }
                    }
                }
            });
            addView(star);
        }
        setStar(0, false);
    }

    @Override
    public void setClickable(boolean clickable) {
        // super is not called, so the layout's own clickable state is unchanged. The stars still
        // receive taps and ignore them.
        mClickable = clickable;
    }

    /** Fills the first starCount stars (0..5). */
    public void setStar(int starCount, boolean animation) {
        // Clamped to 0–5, so 7 fills all five stars and -1 fills none.
        mStar = Math.max(0, Math.min(STAR_COUNT, starCount));
        for (int i = 0; i < STAR_COUNT; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < mStar ? R.drawable.rating_star_full : R.drawable.rating_star_empty);
        }
    }

    public interface OnRatingListener {
        void onRating(Object bindObject, int RatingScore);
    }

    public void setOnRatingListener(OnRatingListener onRatingListener) {
        this.onRatingListener = onRatingListener;
    }
}
