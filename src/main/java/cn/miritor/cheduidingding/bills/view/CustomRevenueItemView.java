/*
 * A two-column row for one revenue item, styled with the same PayoutDetail attributes as the
 * payout row, plus an optional right arrow. Beyond colouring, setRightText controls the row's own
 * visibility. A value starting with "0" collapses the row, and a later value that does not start
 * with "0" brings it back. hiddenByValue records whether this method did the hiding, so it only
 * reverses its own change. At inflation, the attribute colours and arrow flag are applied after
 * the initial text.
 */
package cn.miritor.cheduidingding.bills.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.miritor.cheduidingding.R;

public class CustomRevenueItemView extends RelativeLayout{
    private TextView tvLeft;
    private TextView tvRight;
    private View view;
    private View viewLine;
    private View view_right;
    /**
     * True only while setRightText has hidden the row. A row hidden by other code stays hidden
     * when a value that does not start with "0" arrives.
     */
    private boolean hiddenByValue;

    public CustomRevenueItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRevenueItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        view = LayoutInflater.from(getContext()).inflate(R.layout.item_revenue_itemview, this, true);
        tvLeft = findViewById(R.id.tv_left);
        tvRight = findViewById(R.id.tv_right);
        viewLine = findViewById(R.id.view_line);
        view_right = findViewById(R.id.view_right);
        // Uses the PayoutDetail attribute set, so these rows take the same XML attributes as
        // CustomPayOutView, plus payout_isShowArrow.
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.PayoutDetail);
        String mLeftContent = attributes.getString(R.styleable.PayoutDetail_payout_leftText);
        String mRightContent = attributes.getString(R.styleable.PayoutDetail_payout_rightText);

        // 是否显示右箭头
        boolean isShowArrow = attributes.getBoolean(R.styleable.PayoutDetail_payout_isShowArrow, false);
        int leftcolor = attributes.getColor(R.styleable.PayoutDetail_payout_leftColor, Color.parseColor("#333333"));
        int rightcolor = attributes.getColor(R.styleable.PayoutDetail_payout_rightColor, Color.parseColor("#333333"));
        int bgcolor = attributes.getColor(R.styleable.PayoutDetail_payout_bg, Color.WHITE);
        setLeftText(mLeftContent);
        // An initial attribute value starting with "0" leaves the row GONE from inflation onward.
        setRightText(mRightContent);
        setLeftTextColor(leftcolor);
        // Applied after setRightText, so the attribute colour replaces the grey or dark colour
        // chosen from the initial value.
        setRightTextColor(rightcolor);
        setBGItem(bgcolor);
        setIsShowArrow(isShowArrow);
        attributes.recycle();
    }

    private void setIsShowArrow(boolean isShowArrow) {
        if (isShowArrow){
            view_right.setVisibility(VISIBLE);
        }else{
            // INVISIBLE keeps the arrow's space, so right-hand values line up across rows with and
            // without the arrow.
            view_right.setVisibility(INVISIBLE);
        }
    }

    public void setLeftText(String text) {
        tvLeft.setText(text);
    }

    public void setRightText(String text) {
        if (!TextUtils.isEmpty(text) && text.startsWith("0")){
            // Hides the whole row with no space kept. A later value that does not start with
            // "0" shows the row again.
            setVisibility(GONE);
            hiddenByValue = true;
            setRightTextColor(Color.parseColor("#999999"));
        }else{
            // For example, "0.00" hides the row and sets the flag. A later "15.00" makes it
            // VISIBLE, clears the flag and sets #333333. A null or empty value also lands here and
            // shows the row again.
            if (hiddenByValue){
                setVisibility(VISIBLE);
                hiddenByValue = false;
            }
            setRightTextColor(Color.parseColor("#333333"));
        }

        tvRight.setText(text);

    }

    public void setRightTextColor(int colors) {
        tvRight.setTextColor(colors);
    }

    public void setLeftTextColor(int colors) {
        tvLeft.setTextColor(colors);
    }
    public void setBGItem(int colors) {
        setBackgroundColor(colors);
    }
    public void setLineVisiable(boolean isVisiable){
        // INVISIBLE keeps the divider's space instead of collapsing it.
        viewLine.setVisibility(isVisiable ? VISIBLE : INVISIBLE);
    }
}
