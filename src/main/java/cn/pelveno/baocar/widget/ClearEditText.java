/*
 * Adds a tap-to-clear icon on the right of a text field. The icon shows only while the field has
 * focus and holds text, and a tap inside its area empties the field and calls the optional clear
 * callback. Focus changes and text edits both drive setClearIconVisible, with hasFoucs remembering
 * focus so edits made while unfocused never show the icon. It also offers a one-second horizontal
 * shake animation and a hook for focus changes.
 */
package cn.pelveno.baocar.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import cn.miritor.cheduidingding.R;

/**
 * 带删除按钮的EditText
 */

public class ClearEditText
        extends AppCompatEditText
        implements View.OnFocusChangeListener, TextWatcher {

    /**
     * Kept even while hidden, because hiding removes it from the compound drawables.
     */
    private Drawable mClearDrawable;
    private boolean hasFoucs;

    public void setOnFoucsClickLitener(OnFoucsClickLitener mOnFoucsClickLitener) {
        this.mOnFoucsClickLitener = mOnFoucsClickLitener;
    }

    private OnFoucsClickLitener mOnFoucsClickLitener;



    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        //获取右侧的drawable
        mClearDrawable = getCompoundDrawables()[2];
        // Index 2 is the right drawable: one set in XML is reused, otherwise the bundled delete
        // icon is used.
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.mipmap.ic_delete);
        }

        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // intrinsic size here.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(),
                mClearDrawable.getIntrinsicHeight());
        // 初始不可见
        setClearIconVisible(false);
        // The field is its own focus listener, so another setOnFocusChangeListener would replace
        // it and stop the icon following focus; outside code should use the focus hook instead.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Acts only while the icon is showing. The hit zone runs from width minus total right
            // padding to width minus plain right padding, covering the icon and its drawable
            // padding. Example: width 300, paddingRight 10 and total right padding 60 give x from
            // 240 to 290, at any height.
            if (getCompoundDrawables()[2] != null) {
                boolean touchable =
                        event.getX() > (getWidth() - getTotalPaddingRight()) &&
                                (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    this.setText("");
                    if (clearCallBack != null) {
                        clearCallBack.clearCallBack();
                    }
                }
            }
        }
        // The event still goes to the base class, so cursor and focus handling also happen on a
        // clear tap.
        return super.onTouchEvent(event);
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFoucs = hasFocus;
        if (mOnFoucsClickLitener != null){
            mOnFoucsClickLitener.onFoucsClick(hasFocus);
        }
        if (hasFocus) {
            // On gaining focus, the icon shows only if text is already present.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        setCompoundDrawables(
                getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                right,
                getCompoundDrawables()[3]);
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Edits made while unfocused, such as setText from code, leave the icon hidden.
        if (hasFoucs) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void setShakeAnimation() {
        // setAnimation only attaches the shake; five cycles over 1000 ms gives one swing every 200
        // ms.
        this.setAnimation(shakeAnimation(5));

    }

    // CycleTimes 动画重复的次数
    public static Animation shakeAnimation(int CycleTimes) {
        // Moves between 0 and 10 px on x; the cycle interpolator's sine output swings it to both
        // sides of the start.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(CycleTimes));
        translateAnimation.setDuration(1000);
        return translateAnimation;

    }
    public interface OnFoucsClickLitener{
        void onFoucsClick(boolean status);
    }


    public interface ClearCallBack{
        void clearCallBack();
    }

    public ClearCallBack getClearCallBack() {
        return clearCallBack;
    }

    public void setClearCallBack(ClearCallBack clearCallBack) {
        this.clearCallBack = clearCallBack;
    }

    /**
     * Called after a tap on the icon empties the field; may be null.
     */
    public ClearCallBack clearCallBack;

}
