/*
 * Draws a minus circle, the count and a filled plus circle side by side, and turns a finished tap
 * on the left or right third into setCount(mCount - 1) or setCount(mCount + 1). setCount clamps at
 * 0 and redraws, so taps and outside callers go through the same path.
 */
package cn.pelveno.baocar.widget.AnimShopButton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A count with a "-" circle on its left and a "+" circle on its right; tapping them changes the
 * count by one (never below 0).
 */
public class AnimShopButton extends View {

    private int mCount;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One circle's diameter in pixels: 24 dp is 48 px at density 2, which gives a 144 × 48 view.
     */
    private final float mDiameter;

    public AnimShopButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDiameter = 24 * getResources().getDisplayMetrics().density;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        mCount = Math.max(0, count);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs, so the size is always 3 × mDiameter by mDiameter.
        setMeasuredDimension((int) (mDiameter * 3), (int) mDiameter);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = mDiameter / 2;
        // Baseline that centres text vertically. Ascent is negative, so ascent -15 and descent 4
        // give textY = r + 5.5.
        float textY = r - (mPaint.descent() + mPaint.ascent()) / 2;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mCount > 0 ? Color.parseColor("#0288ce") : Color.LTGRAY);
        canvas.drawCircle(r, r, r - 2, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawText("-", r, textY, mPaint);
        mPaint.setColor(Color.DKGRAY);
        canvas.drawText(String.valueOf(mCount), mDiameter * 1.5f, textY, mPaint);
        mPaint.setColor(Color.parseColor("#0288ce"));
        // Style is still FILL here, so the plus circle is solid and the white plus sits on top of
        // it.
        canvas.drawCircle(mDiameter * 2.5f, r, r - 2, mPaint);
        mPaint.setColor(Color.WHITE);
        canvas.drawText("+", mDiameter * 2.5f, textY, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event is what lets ACTION_UP arrive. A tap between x =
        // mDiameter and 2 × mDiameter, over the count, changes nothing.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (event.getX() < mDiameter) {
                setCount(mCount - 1);
            } else if (event.getX() > mDiameter * 2) {
                setCount(mCount + 1);
            }
        }
        return true;
    }
}
