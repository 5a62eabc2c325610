/*
 * A two-column row showing a left label and a right value. It inflates its own layout and reads
 * both texts, both colours and a background colour from XML attributes. setRightText picks the
 * right-hand colour from the value itself, so it resets any colour set before it. Inside init the
 * attribute colour is applied after the text, so the attribute colour decides the first colour
 * shown.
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

public class CustomPayOutView extends RelativeLayout {
    private TextView tvLeft;
    private TextView tvRight;
    private View view;
    private View viewLine;
    public CustomPayOutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomPayOutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        view = LayoutInflater.from(getContext()).inflate(R.layout.item_payout_detail, this, true);
        tvLeft = findViewById(R.id.tv_left);
        tvRight = findViewById(R.id.tv_right);
        viewLine = findViewById(R.id.view_line);
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.PayoutDetail);
        String mLeftContent = attributes.getString(R.styleable.PayoutDetail_payout_leftText);
        String mRightContent = attributes.getString(R.styleable.PayoutDetail_payout_rightText);
        int leftcolor = attributes.getColor(R.styleable.PayoutDetail_payout_leftColor, Color.parseColor("#333333"));
        int rightcolor = attributes.getColor(R.styleable.PayoutDetail_payout_rightColor, Color.parseColor("#333333"));
        // Without the attribute, the row background is white.
        int bgcolor = attributes.getColor(R.styleable.PayoutDetail_payout_bg, Color.WHITE);
        setLeftText(mLeftContent);
        setRightText(mRightContent);
        setLeftTextColor(leftcolor);
        // This runs after setRightText, so the attribute colour replaces the colour setRightText
        // chose from the initial value.
        setRightTextColor(rightcolor);
        setBGItem(bgcolor);
        attributes.recycle();
    }

    public void setLeftText(String text) {
        tvLeft.setText(text);
    }

    public void setRightText(String text) {
        // Values starting with "0" are drawn grey. For example, "0.00" or "05" gives #999999,
        // while "12.50" gives #333333. A null or empty value takes the #333333 branch.
        if (!TextUtils.isEmpty(text) && text.startsWith("0")){
            setRightTextColor(Color.parseColor("#999999"));
        }else{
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
        // INVISIBLE keeps the divider's space, so toggling it does not change the row height.
        viewLine.setVisibility(isVisiable ? VISIBLE : INVISIBLE);
    }
}
