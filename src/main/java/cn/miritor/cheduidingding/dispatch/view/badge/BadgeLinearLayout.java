/*
 * Builds a horizontal row in code, a title TextView and then a badge TextView, with no layout XML.
 * setText and setTextColor change only the title, and setBadgeNum shows or hides the badge.
 */
package cn.miritor.cheduidingding.dispatch.view.badge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 带角标的 tab：标题文字，右上方红底白字的数量；数量为 0 时不显示角标。
 */
public class BadgeLinearLayout extends LinearLayout {

    private TextView tvText;
    private TextView tvBadge;

    public BadgeLinearLayout(Context context) {
        this(context, null);
    }

    public BadgeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        tvText = new TextView(context);
        tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvText.setTextColor(Color.parseColor("#999999"));
        addView(tvText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        tvBadge = new TextView(context);
        tvBadge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tvBadge.setTextColor(Color.WHITE);
        tvBadge.setGravity(Gravity.CENTER);
        int pad = dp(4);
        tvBadge.setPadding(pad, 0, pad, 0);
        tvBadge.setMinWidth(dp(16));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#F44336"));
        // The corner radius is half the 16dp badge height, which makes the badge a pill; with the
        // 16dp minimum width, a single digit gives a circle.
        bg.setCornerRadius(dp(8));
        tvBadge.setBackground(bg);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(16));
        lp.leftMargin = dp(2);
        // TOP aligns the badge with the top of the row while the title stays centred, so the badge
        // sits higher than the text.
        lp.gravity = Gravity.TOP;
        addView(tvBadge, lp);
        tvBadge.setVisibility(View.GONE);
    }

    private int dp(int v) {
        // Rounds to the nearest pixel: at density 1.5, dp(4) is 6.5 before the cast and 6 after
        // it.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setText(String text) {
        tvText.setText(text);
    }

    public void setTextColor(int color) {
        tvText.setTextColor(color);
    }

    /**
     * 角标数
     */
    public void setBadgeNum(int num) {
        // Zero and negative counts both hide the badge.
        if (num <= 0) {
            tvBadge.setVisibility(View.GONE);
        } else {
            tvBadge.setText(String.valueOf(num));
            tvBadge.setVisibility(View.VISIBLE);
        }
    }
}
