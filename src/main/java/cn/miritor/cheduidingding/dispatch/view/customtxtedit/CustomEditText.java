/*
 * Builds a labelled input row by inflating layout_field_edit into this LinearLayout. The row has a
 * left title with an optional red dot, an EditText and a right selector icon. init finds the child
 * views, then styles them from the EditCText attributes, so the getters and setters below act only
 * on views found there. A click on the icon is passed to the listener set through
 * setRightTextClickListener, and the text accessors turn null or empty values into an empty
 * string.
 */
package cn.miritor.cheduidingding.dispatch.view.customtxtedit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.miritor.cheduidingding.R;

/**
 * 带左侧标题和右侧选择图标的输入框
 */
public class CustomEditText extends LinearLayout {

    private LinearLayout llConLeft;
    private LinearLayout rlConEdit;
    private LinearLayout llConImgs;
    private View redPoint;
    private TextView tvLeftKey;
    private EditText editText;
    private ImageView ivSelected;//右侧选择的箭头

    /**
     * Every constructor inflates the layout and calls init.
     */
    public CustomEditText(Context context) {
        super(context);
        init(null);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs){
        // Attaches the inflated children directly to this view, so the findViewById calls below
        // search them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_field_edit,this);
        llConLeft = findViewById(R.id.ll_con_left);
        tvLeftKey = findViewById(R.id.tv_key);
        redPoint = findViewById(R.id.point_red);
        editText = findViewById(R.id.et_edit_content);
        ivSelected = findViewById(R.id.iv_select);

        // Values are read by position in the EditCText array rather than by named R.styleable
        // constants, so each number must match that array's order.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.EditCText);

        String keyTxt = ta.getString(4);
        // Falls back to dark grey when the attribute is absent; the same default is used for the
        // hint colour.
        int keyColor = ta.getColor(5, Color.parseColor("#333333"));
        // getDimension returns pixels, and the default is 14sp converted to pixels. setTextSize
        // below is given the pixel unit.
        float defaultTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        float keyTextSize = ta.getDimension(6, defaultTextSize);

        String kint = ta.getString(8);
        float textSize = ta.getDimension(11, defaultTextSize);
        int textColor = ta.getColor(9, Color.parseColor("#333333"));

        // When false, the dot is made INVISIBLE rather than GONE, so it keeps its space.
        boolean redPointVisiable = ta.getBoolean(2,false);
        boolean singleLine = ta.getBoolean(3,true);
        ta.getBoolean(1,false);
        // 1 selects plain text and 2 selects numbers. Any other value leaves the input type from
        // the layout file unchanged, and an absent attribute gives plain text.
        int keyBordType = ta.getInteger(0,1);
        // -1 marks no limit, so no filter is installed.
        int maxLength = ta.getInteger(7,-1);
        Drawable selectorIcon = ta.getDrawable(10);

        tvLeftKey.setText(keyTxt);
        tvLeftKey.setTextColor(keyColor);
        tvLeftKey.setTextSize(TypedValue.COMPLEX_UNIT_PX, keyTextSize);
        redPoint.setVisibility(redPointVisiable?View.VISIBLE:View.INVISIBLE);


        editText.setHint(kint);
        editText.setHintTextColor(textColor);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        if (1 == keyBordType){
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (2 == keyBordType){
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        if (-1 != maxLength){
            // setFilters replaces every filter already on the field; with maxLength 11 the field
            // accepts at most 11 characters.
            InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
            editText.setFilters(filters);
        }

        // Defaults to true when the attribute is absent.
        if (singleLine){
            editText.setSingleLine(true);
        }else{
            editText.setSingleLine(false);
        }

        // Without the attribute, the icon from the layout file stays.
        if (selectorIcon != null){
            ivSelected.setImageDrawable(selectorIcon);
        }

        ivSelected.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener field is read at click time, so a listener set after construction
                // is used; with none set, the click is ignored.
                if(rightSelectedClickListener != null){
                    rightSelectedClickListener.click(view);
                }
            }
        });

        // Recycled only after every read, because a recycled TypedArray must not be read again.
        ta.recycle();
    }

    /**
     * Gives direct access to the inner field; text set through it skips the null handling of
     * setEditText.
     */
    public EditText getEditTxt(){return editText;}
    public ImageView getIvSelected(){return  ivSelected;}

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

    public void setEditText(String text){
        // Null or empty input clears the field.
        editText.setText(TextUtils.isEmpty(text)?"":text);
    }

    public String getEditText(){
        // Never returns null: empty text gives an empty string.
        return  TextUtils.isEmpty(editText.getText().toString())?"":editText.getText().toString();
    }

    /**
     * 右侧选择图标的点击回调
     */
    public interface IRighSelectedClickListener{
        void click(View view);
    }

    /**
     * Holds one listener, and each set replaces the last.
     */
    private IRighSelectedClickListener rightSelectedClickListener;
    public void setRightTextClickListener(IRighSelectedClickListener clickListener){
        this.rightSelectedClickListener = clickListener;
    }

    public String getHint(){
        // Returns an empty string when the hint is null or empty, and otherwise the hint as plain
        // text.
        return  TextUtils.isEmpty(editText.getHint())?"":editText.getHint().toString();
    }

}
