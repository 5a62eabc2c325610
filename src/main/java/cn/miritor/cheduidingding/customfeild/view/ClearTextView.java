/*
 * A TextView that shows a clear icon at its right edge while it has text, and empties itself when
 * that icon is tapped. The constructor picks the icon, onTextChanged shows or hides it by text
 * length, and onTouchEvent clears on a release over it, which in turn runs onTextChanged and any
 * attached text watchers.
 */
package cn.miritor.cheduidingding.customfeild.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.miritor.cheduidingding.R;

/**
 * 带清除图标的 TextView（ClearEditText 的 TextView 版）：有内容时右边显示清除图标，点它清空
 */
public class ClearTextView extends AppCompatTextView {

    private Drawable mClearDrawable;

    public ClearTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 2 is the right drawable; one set in the layout is used, otherwise the default
        // delete icon.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.mipmap.ic_delete);
        }
        // Bounds are needed because setCompoundDrawables, unlike its WithIntrinsicBounds variant,
        // draws with the drawable's own bounds.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        setClearIconVisible(getText().length() > 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap counts only on release, while the icon is showing, with x between the icon's left
        // edge and the right padding.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > (getWidth() - getTotalPaddingRight())
                && event.getX() < (getWidth() - getPaddingRight())) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawables();
        // The left, top and bottom drawables are kept; only the right one is swapped.
        setCompoundDrawables(d[0], d[1], visible ? mClearDrawable : null, d[3]);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // 父类构造时已会调到这里，那时清除图标还没准备好
        if (mClearDrawable != null) {
            setClearIconVisible(text.length() > 0);
        }
    }
}
