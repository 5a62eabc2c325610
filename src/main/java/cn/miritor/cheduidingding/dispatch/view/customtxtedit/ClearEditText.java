/*
 * Adds a clear icon to an AppCompat edit text, drawn as its right compound drawable. The icon
 * shows only while the field has focus and holds text, and releasing a touch over it empties the
 * field. The view registers itself as its own focus and text listener, so focus changes and edits
 * both go through setClearIconVisible. Callers can hear about focus through OnFoucsClickLitener
 * and about a clear through ClearCallBack.
 */
package cn.miritor.cheduidingding.dispatch.view.customtxtedit;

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
 * 带清除按钮的EditText
 */
public class ClearEditText extends AppCompatEditText implements
        View.OnFocusChangeListener, TextWatcher {
    /**
     * 删除按钮的引用
     */
    private Drawable mClearDrawable;
    /**
     * 控件是否有焦点
     */
    private boolean hasFoucs;
    /**
     * Called only after a release over the icon has already emptied the text.
     */
    public interface ClearCallBack {
        void clearCallBack();
    }
    /**
     * Holds one listener, and each set replaces the last; null is allowed and is skipped when
     * focus changes.
     */
    private OnFoucsClickLitener mOnFoucsClickLitener;
    public void setOnFoucsClickLitener(OnFoucsClickLitener onFoucsClickLitener) {
        this.mOnFoucsClickLitener = onFoucsClickLitener;
    }
    public interface OnFoucsClickLitener{
        void onFoucsClick(boolean isFocus);
    }

    public ClearEditText(Context context) {
        this(context, null);
    }

    /**
     * Passes the platform editTextStyle as the default style, so the view looks like a plain
     * EditText unless attributes override it.
     */
    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Runs once from the three-argument constructor, which the other two reach, so every instance
     * has mClearDrawable set before any touch or focus event.
     */
    private void init() {
        //获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.mipmap.ic_delete);
        }
        // setCompoundDrawables draws a drawable at its own bounds, which start as all zeros, so
        // they are set to the intrinsic size here or the icon would have no area.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        //默认设置隐藏图标
        setClearIconVisible(false);
        //设置焦点改变的监听
        setOnFocusChangeListener(this);
        //设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }

    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件
     * 当我们按下的位置 在  EditText的宽度 - 图标到控件右边的间距 - 图标的宽度  和
     * EditText的宽度 - 图标到控件右边的间距之间我们就算作点击了图标，
     * 竖直方向就没有考虑
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // The hit test applies only while a right drawable is present, which
                // setClearIconVisible allows only with focus and non-empty text.
                if (getCompoundDrawables()[2] != null) {
                    // getTotalPaddingRight includes the icon width, so the hit zone lies between
                    // the icon's left edge and the plain right padding. With width 300, right
                    // padding 10 and a 40 px icon with no drawable padding, it is 50, and only a
                    // release with x strictly between 250 and 290 counts.
                    boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight()) && (event.getX() < ((getWidth() - getPaddingRight())));
                    if (touchable) {
                        // Emptying the text fires onTextChanged, which hides the icon again while
                        // focused.
                        setText("");
                        if (clearCallBack != null) {
                            clearCallBack.clearCallBack();
                        }
                    }
                }
                break;
        }
        // Returned in every case, so normal EditText touch handling, such as cursor placement,
        // still runs after a clear.
        return super.onTouchEvent(event);
    }

    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Stored so that onTextChanged can tell whether the icon may be shown.
        this.hasFoucs = hasFocus;
        if (null != mOnFoucsClickLitener){
            // The outside listener hears about the change before the icon is updated. A later
            // setOnFocusChangeListener call from outside replaces this view as listener and stops
            // the icon logic.
            mOnFoucsClickLitener.onFoucsClick(hasFocus);
        }
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     *
     * @param visible 是否显示清除图标
     */
    protected void setClearIconVisible(boolean visible) {
        // Passing null removes the right drawable, and the other three compound drawables are read
        // back and kept as they are.
        Drawable right = visible ? mClearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int count,
                              int after) {
        // While unfocused, text set from code leaves the icon hidden; gaining focus later shows it
        // if the text is non-empty.
        if (hasFoucs) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * 设置晃动动画
     */
    public void setShakeAnimation() {
        // Uses five swings per second.
        this.setAnimation(shakeAnimation(5));
    }

    /**
     * 晃动动画
     *
     * @param counts1    1秒钟晃动多少下
     */
    public static Animation shakeAnimation(int counts1) {
        // Moves from 0 to 10 px on x with no vertical movement. The CycleInterpolator turns this
        // into a sine swing, so the offset runs between -10 and +10 px.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        // counts1 is the number of full sine cycles within the duration. With the 1000 ms set
        // below, 5 gives five back-and-forth swings in one second.
        translateAnimation.setInterpolator(new CycleInterpolator(counts1));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }
    /**
     * Public and also reached through the getter and setter; null means no callback is made.
     */
    public ClearCallBack clearCallBack;

    public ClearCallBack getClearCallBack() {
        return clearCallBack;
    }

    public void setClearCallBack(ClearCallBack clearCallBack) {
        this.clearCallBack = clearCallBack;
    }
}
