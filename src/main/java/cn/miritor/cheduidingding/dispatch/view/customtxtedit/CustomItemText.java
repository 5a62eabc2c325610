/*
 * Builds a labelled display row by inflating layout_field_text into this LinearLayout. The row has
 * a left title with an optional red dot, a right text view that shows a value or a hint, a right
 * arrow icon and an extra image view. init finds the children and styles them from the ItemText
 * attributes, after which the setters only change those views. Clicks on the right text go to the
 * listener set with setRightTextClickListener.
 */
package cn.miritor.cheduidingding.dispatch.view.customtxtedit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.miritor.cheduidingding.R;

/**
 * 带左侧标题和右侧文本的条目
 */
public class CustomItemText extends LinearLayout {
    private LinearLayout llConLeft;
    private LinearLayout rlConEdit;
    private LinearLayout llConImgs;
    private TextView tvRightText;
    private View redPoint;
    private TextView tvLeftKey;
    private ImageView ivResource;
    private ImageView ivSelected;//右侧选择的箭头
    /**
     * Every constructor inflates the layout and calls init.
     */
    public CustomItemText(Context context) {
        super(context);
        init(null);
    }

    public CustomItemText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CustomItemText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs){
        // Attaches the inflated children to this view, so the lookups below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_field_text,this);
        llConLeft = findViewById(R.id.ll_con_left);
        tvLeftKey = findViewById(R.id.tv_key);
        redPoint = findViewById(R.id.point_red);
        tvRightText = findViewById(R.id.tv_txt_value);
        ivSelected = findViewById(R.id.iv_select);
        ivResource = findViewById(R.id.iv_resouce);
        // Read by position in the ItemText array, so each index must match that array's order,
        // which differs from the EditCText indices.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ItemText);

        String keyTxt = ta.getString(3);
        int keyColor = ta.getColor(4, Color.parseColor("#333333"));
        // getDimension returns pixels, and the default 14 is given in sp and converted to pixels.
        // The sizes are applied to the views as pixels.
        float defaultTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        float keyTextSize = ta.getDimension(5, defaultTextSize);

        String kint = ta.getString(6);
        float textSize = ta.getDimension(9, defaultTextSize);
        // Used as the hint colour; it defaults to dark grey.
        int textColor = ta.getColor(7, Color.parseColor("#333333"));

        // When false, the dot is INVISIBLE, so it keeps its space.
        boolean redPointVisiable = ta.getBoolean(1,false);
        // Only true is applied: false leaves the single-line setting from the layout file.
        boolean singleLine = ta.getBoolean(2,true);
        ta.getBoolean(0,false);
        Drawable selectorIcon = ta.getDrawable(8);

        tvLeftKey.setText(keyTxt);
        tvLeftKey.setTextColor(keyColor);
        tvLeftKey.setTextSize(TypedValue.COMPLEX_UNIT_PX, keyTextSize);
        redPoint.setVisibility(redPointVisiable?View.VISIBLE:View.INVISIBLE);

        tvRightText.setHint(kint);
        tvRightText.setHintTextColor(textColor);
        tvRightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        if (singleLine){
            tvRightText.setSingleLine(true);
        }

        // Without the attribute, the arrow from the layout file stays.
        if (selectorIcon != null){
            ivSelected.setImageDrawable(selectorIcon);
        }

        // Unlike the input row, the click source here is the right text view, not the arrow icon.
        tvRightText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at click time, so a listener set after construction is used; with none set,
                // the click is ignored.
                if(rightTextClickListener != null){
                    rightTextClickListener.onClick(view);
                }
            }
        });

        // Recycled only after every read, because a recycled TypedArray must not be read again.
        ta.recycle();
    }

    public ImageView getIvSelected(){return ivSelected;}
    public ImageView getIvResource(){return ivResource;}

    public void setIvResourceIcon(Drawable drawable){
        // If setting the drawable throws, the image view is hidden with GONE and the exception
        // does not reach the caller. On success its visibility is left as it was, so a view hidden
        // earlier stays hidden.
        try {
            ivResource.setImageDrawable(drawable);
        }catch (Exception e){
            ivResource.setVisibility(GONE);
        }
    }

    public void setRightIcon(Drawable drawable){
        // Replaces the arrow, including one set from the selector attribute.
        ivSelected.setImageDrawable(drawable);
    }

    public void setPaddingTop(int top){
        // Changes only the top padding and keeps the other three.
        this.setPadding(getPaddingLeft(),top,getPaddingRight(),getPaddingBottom());
    }

    public void setRedPointVisiable(int visiable){
        // Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE.
        redPoint.setVisibility(visiable);
    }

    public void setTvLeftKeyTxt(String txt){
        tvLeftKey.setText(txt);
    }

    public void setTvLeftKeyTxtColor(int color){
        tvLeftKey.setTextColor(color);
    }

    public void setTextRight(String text){
        // Null or empty input clears the text, so the hint shows again.
        tvRightText.setText(TextUtils.isEmpty(text)?"":text);
    }

    public String getTextRight(){
        // Returns the displayed text and never the hint.
        return  tvRightText.getText().toString();
    }
    public interface IRightTextClickListener{
        void onClick(View view);
    }

    /**
     * Holds one listener, and each set replaces the last.
     */
    private IRightTextClickListener rightTextClickListener;
    public void setRightTextClickListener(IRightTextClickListener clickListener){
        this.rightTextClickListener = clickListener;
    }

    public View getRightTextView(){
        // Returns the right text view itself, so callers can change its style directly.
        return tvRightText;
    }
}
