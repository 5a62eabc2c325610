/*
 * Shrinks its own text size one pixel at a time on each draw until the text fits the view's width
 * minus horizontal padding.
 */
package cn.miritor.cheduidingding.customfeild.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

public class CustomTextView extends AppCompatTextView {

    private float cTextSize;
    private Paint testPaint;

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Trial sizes go to a copy of the view's paint, so what is drawn changes only at the final
     * setTextSize; a zero width, as before layout, or padding wider than the view skips the refit.
     */
    private void refitText(String text, int textWidth)
    {
        if (textWidth > 0)
        {
            testPaint = new Paint();
            testPaint.set(this.getPaint());
            int availableWidth = textWidth - this.getPaddingLeft()- this.getPaddingRight();
            if (availableWidth < 0) return;
            float[] width=new float[text.length()];
            Rect rect=new Rect();
            //返回包围整个字符串的最小的一个Rect区域
            testPaint.getTextBounds(text,0,text.length(),rect);
            //按像素计算的Rect区域的宽度
            int measuredWidth=rect.width();

            cTextSize = this.getTextSize();
            // Starts from the current size and only goes down, so a later shorter text keeps the
            // smaller size. For example, with 180 px available and a 40 px text measuring 220 px,
            // the size steps to 39, 38 and lower until measureText gives at most 180.
            while (measuredWidth > availableWidth)
            {
                cTextSize = cTextSize - 1;
                testPaint.setTextSize(cTextSize);
                measuredWidth = (int) testPaint.measureText(text);//这里返回字符串测量后的宽度
            }
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, cTextSize);//这里设置了TextSize单位是像素.
        }
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        refitText(this.getText().toString(),this.getWidth());
    }
}
