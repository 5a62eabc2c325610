/*
 * Stacks three layers: the menu at the bottom, a shadow strip, and the content on top. The content
 * also holds a dim view that catches taps over the page. The menu is laid out only as wide as the
 * width minus behindOffset. toggle flips menuShowing and, over 250 ms, slides the content and
 * shadow by that width while animating the dim and menu alpha. onLayout reapplies the open offset
 * so an open menu stays open after a re-layout.
 */
package cn.miritor.cheduidingding.widget.slidingmenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 侧滑菜单：菜单在内容下面，打开时内容向右移开（菜单宽度 = 屏宽 - behindOffset），
 * 内容左边缘带阴影并变暗；菜单打开时点内容即关闭。
 */
public class SlidingMenu extends FrameLayout {

    public static final int LEFT = 0;
    public static final int TOUCHMODE_NONE = 2;
    public static final int SLIDING_CONTENT = 1;

    private static final int DURATION = 250;

    private final FrameLayout menuContainer;
    private final FrameLayout contentContainer;
    private final View shadow;
    private final View dim;
    /**
     * Pixels of content still visible on the right while the menu is open. A 1080 px width with a
     * 200 px offset gives an 880 px menu.
     */
    private int behindOffset;
    private int shadowWidth;
    /**
     * The menu starts opening at alpha 1 - fadeDegree and animates to 1; with 0.35 it starts at
     * 0.65.
     */
    private float fadeDegree;
    /**
     * Final alpha of the black dim over the content while the menu is open.
     */
    private float offsetFadeDegree;
    private boolean menuShowing;

    public SlidingMenu(Context context) {
        super(context);
        menuContainer = new FrameLayout(context);
        // Invisible while closed, so it neither draws nor takes touches behind the content.
        menuContainer.setVisibility(INVISIBLE);
        addView(menuContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        shadow = new View(context);
        // Width 0 until setShadowWidthRes sets it.
        addView(shadow, new LayoutParams(0, LayoutParams.MATCH_PARENT));
        contentContainer = new FrameLayout(context);
        addView(contentContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dim = new View(context);
        dim.setBackgroundColor(Color.BLACK);
        dim.setAlpha(0f);
        // GONE while closed so taps reach the page. When visible it lies above the page and turns
        // any tap into toggle.
        dim.setVisibility(GONE);
        dim.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
        contentContainer.addView(dim, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** 菜单总在左边（LEFT） */
    public void setMode(int mode) {
    }

    /** 内容上不响应滑动手势（TOUCHMODE_NONE），只由 toggle 开关 */
    public void setTouchModeAbove(int touchModeAbove) {
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
        // Edits the existing layout params in place; requestLayout makes the change take effect.
        shadow.getLayoutParams().width = shadowWidth;
        shadow.requestLayout();
    }

    public void setShadowDrawable(int resId) {
        shadow.setBackground(getResources().getDrawable(resId));
    }

    /**
     * 菜单打开时内容变暗的程度（0~1）
     */
    public void setOffsetFadeDegree(float degree) {
        offsetFadeDegree = degree;
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    /**
     * 菜单打开时由暗变亮的程度（0 为不渐变）
     */
    public void setFadeDegree(float degree) {
        fadeDegree = degree;
    }

    /**
     * 把 activity 的内容放到菜单上面，自己成为 activity 的内容
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View above = content.getChildAt(0);
        // The page is moved, not copied. A view must leave its parent before it can be added to
        // another, so it is removed first.
        content.removeView(above);
        // Index 0 places the page below the dim view, so the dim covers it.
        contentContainer.addView(above, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutId) {
        menuContainer.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, menuContainer, true);
    }

    private int menuWidth() {
        return Math.max(0, getWidth() - behindOffset);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int w = menuWidth();
        // Gives the menu its narrower width in place of the full-width layout super just applied.
        menuContainer.layout(0, 0, w, bottom - top);
        // Parks the shadow just left of the content's edge, where it is off-screen while the menu
        // is closed.
        shadow.setTranslationX(-shadowWidth);
        if (menuShowing) {
            // Restores the open offset after a layout, using the width just computed.
            contentContainer.setTranslationX(w);
            shadow.setTranslationX(w - shadowWidth);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measures the menu again at its exact narrower width, so its children are sized for the
        // menu rather than the full width.
        int w = Math.max(0, getMeasuredWidth() - behindOffset);
        menuContainer.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    /**
     * 打开/关闭菜单
     */
    public void toggle() {
        menuShowing = !menuShowing;
        // The target offset uses the width from the last layout.
        float to = menuShowing ? menuWidth() : 0;
        // Menu and dim become visible before the animation so the opening can be seen; hiding
        // waits until the slide ends.
        if (menuShowing) {
            menuContainer.setVisibility(VISIBLE);
            // Reset on every opening so the fade starts again from 1 - fadeDegree.
            menuContainer.setAlpha(1f - fadeDegree);
            dim.setVisibility(VISIBLE);
        }
        menuContainer.animate().alpha(menuShowing ? 1f : 1f - fadeDegree).setDuration(DURATION).start();
        dim.animate().alpha(menuShowing ? offsetFadeDegree : 0f).setDuration(DURATION).start();
        shadow.animate().translationX(to - shadowWidth).setDuration(DURATION).start();
        contentContainer.animate().translationX(to).setDuration(DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                // menuShowing is read when the slide ends, so the views are hidden only if the
                // menu is still closed at that point.
                if (!menuShowing) {
                    menuContainer.setVisibility(INVISIBLE);
                    dim.setVisibility(GONE);
                }
            }
        }).start();
    }
}
