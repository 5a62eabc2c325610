package cn.miritor.cheduidingding.dispatch.view.customtxtedit;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * Automatically resize text to fit perfectly within its bounds.
 */
public class FitTextView extends AppCompatTextView {
    // Minimum text size for this text view
    private float mMinTextSize = 3;

    // Off screen paint instance.
    private Paint mTextPaint;

    // Maximum text size for this text view.
    private float mMaxTextSize;


    public FitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Gravity and a single line are forced here, whatever the XML sets.
        setGravity(getGravity() | Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        setLines(1);
        // Runs after super has applied XML attributes, so mMaxTextSize is the XML text size and
        // acts as the upper bound.
        initialise();
    }
    public FitTextView(Context context) {
        this(context, null);
    }


    @Override
    protected void onTextChanged(final CharSequence text, final int start,
                                 final int before, final int after) {
        // Before the first layout the width is 0 and nothing is refitted. onSizeChanged covers
        // that case later.
        refitText(text.toString(), this.getWidth());
        super.onTextChanged(text, start, before, after);
    }
    private void initialise() {
        mTextPaint = new TextPaint();
        mTextPaint.set(this.getPaint());
        mMaxTextSize = this.getTextSize();
    }
    /**
     * Re size the font so the specified text fits in the text box
     * assuming the text box is the specified width.
     */
    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw,
                                 final int oldh) {
        // Only width changes trigger a refit. Height changes are ignored.
        if (w != oldw) {
            refitText(this.getText().toString(), w);
        }
    }
    /**
     * Resize the text size with specified width
     */
    private void refitText(final String text, final int textWidth) {
        // A zero width, for example before layout, leaves the size unchanged.
        if (textWidth > 0) {
            final int availableWidth = textWidth - this.getPaddingLeft()
                    - this.getPaddingRight();
            float trySize = mMaxTextSize;
            mTextPaint.setTextSize(trySize);
            // Shrinks in 1 px steps and never goes below mMinTextSize (3 px). Example: text 300 px
            // wide at 42 px in a 200 px area fits at about 28 px.
            while (mTextPaint.measureText(text) > availableWidth) {
                trySize -= 1;
                if (trySize <= mMinTextSize) {
                    trySize = mMinTextSize;
                    break;
                }
                mTextPaint.setTextSize(trySize);
            }

            //Here is where you do the adjusting of the text to EXACTLY fit your view size
            trySize = FitTextView.px2sp(this.getContext(), trySize);
            // setTextSize(float) takes sp, so the pixel size is converted first. For example, 28
            // px at scaledDensity 2.0 becomes 14 sp.
            this.setTextSize(trySize);


        }


    }
    /** * 根据手机的分辨率从 px(像素) 的单位 转成为 sp */
    public static float px2sp(final Context context, final float pxValue) {
        // scaledDensity includes the user's font scale, so the same pixel size gives a smaller sp
        // value when fonts are enlarged.
        final float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (pxValue / scaledDensity);
    }

}
