/*
 * Draws list separators for a RecyclerView and reserves room for them. The constructors choose the
 * line source: the theme's listDivider drawable, a given drawable resource, or a filled paint with
 * a given color and thickness. getItemOffsets pushes each item aside by mDividerHeight so onDraw
 * can paint into that gap. The orientation value decides both where the gap goes and which drawing
 * routine runs: HORIZONTAL puts lines under items, VERTICAL puts them to the right of items.
 */
package cn.miritor.cheduidingding.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Attribute array for obtainStyledAttributes; index 0 is read back as the theme's list divider
     * drawable.
     */
    private static final int[] ATTRS =
            new int[]{
                    android.R.attr.listDivider
            };
    private Drawable mDivider;//分割线

    private int mOrientation;//分割线的方向

    private int mDividerHeight = 2;//默认分隔线高度为2px


    /**
     * 不包括最后一条线
     */
    public DividerItemDecoration(Context context, int orientation) {

        // Only LinearLayoutManager's two orientation constants are accepted; anything else fails
        // at construction.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {

            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.mOrientation = orientation;
        // Every constructor chains here, so mDivider always starts as the theme's divider; the
        // TypedArray is recycled once it has been read.
        final TypedArray array = context.obtainStyledAttributes(ATTRS);
        mDivider = array.getDrawable(0);
        array.recycle();
    }


    public DividerItemDecoration(Context context, int orientation, int drawable) {
        this(context, orientation);
        mDivider = ContextCompat.getDrawable(context, drawable);
        // Thickness follows the drawable, so a shape 1px tall gives 1px gaps instead of the
        // default 2.
        mDividerHeight = mDivider.getIntrinsicHeight();//使用自定义分割线的高度

    }


    private Paint mPaint;//画笔

    /**
     * mDivider from the chained constructor is kept, so onDraw draws the theme drawable and then
     * fills the same bounds with mPaint on top of it.
     */
    public DividerItemDecoration(Context context, int orientation, int mDividerHeight, int dividerColor) {
        this(context, orientation);
        this.mDividerHeight = mDividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }


    /**
     * 自定义分割线构造函数(包括是否最后一条横线)
     */
    public DividerItemDecoration(Context context, int orientation, int mDividerHeight, int dividerColor, boolean isShowLastLine) {
        // The other constructors leave isShowLastLine false, so they skip the line under the last
        // adapter item when drawing horizontal lines.
        this(context, orientation, mDividerHeight, dividerColor);
        this.isShowLastLine = isShowLastLine;
    }

    private boolean isShowLastLine;


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Reserves mDividerHeight pixels where the line is drawn: below every item for
        // horizontal lines, to its right for vertical lines, the last one included.
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);


        // VERTICAL draws lines to the right of each item; any other value, which can only be
        // HORIZONTAL, draws lines under items, matching the gaps set in getItemOffsets.
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);//绘制Y方向的
        } else {
            drawHorizontal(c, parent);//绘制X方向的
        }

    }


    /**
     * 绘制横向 item 分割线
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {

        // Lines span the padded width of the RecyclerView, not the width of the child.
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childSize = parent.getChildCount();
        // With isShowLastLine false, only the line under the last adapter item is skipped.
        final int lastPosition = parent.getAdapter() == null ? -1 : parent.getAdapter().getItemCount() - 1;

        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            if (!isShowLastLine && parent.getChildAdapterPosition(child) == lastPosition) {
                continue;//不显示最后一条线
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Each line starts just below the child's bottom margin; for a child bottom of 100, a
            // margin of 4 and a height of 2 it covers y 104 to 106.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDividerHeight;
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            }
            if (mPaint != null) {
                canvas.drawRect(left, top, right, bottom, mPaint);
            }
        }

    }


    /**
     * 绘制纵向 item 分割线
     */
    private void drawVertical(Canvas canvas, RecyclerView parent) {

        // Vertical lines span the padded height and follow every visible child, the last one
        // included, since isShowLastLine is not consulted here.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childSize = parent.getChildCount();

        for (int i = 0; i < childSize; i++){

            final View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDividerHeight;

            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            }

            if (mPaint != null){
                canvas.drawRect(left, top, right, bottom, mPaint);

            }

        }

    }
}
