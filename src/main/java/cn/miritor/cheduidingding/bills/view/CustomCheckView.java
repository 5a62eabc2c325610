/*
 * A label row that can be checked. It inflates its own layout, reads its text, two colours and its
 * initial checked state from XML attributes, and then keeps the text colour and a flag view in
 * step with that state. setCheck is the one method that changes the state. The other setters
 * change only the text, the colour or the flag until setCheck runs again.
 */
package cn.miritor.cheduidingding.bills.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.miritor.cheduidingding.R;

public class CustomCheckView extends RelativeLayout {
    /**
     * Colour used while unchecked. It comes from the attribute, or #333333 if the attribute is
     * absent.
     */
    private int mNormalColor;
    /**
     * Colour used while checked. It comes from the attribute, or #ff0000 if the attribute is
     * absent.
     */
    private int mSelectedColor;
    private TextView tvText;
    private View view;
    private RelativeLayout ll_select;
    private View view_flag;
    private boolean isChecked;
    private IClickListener iClickListener;

    public CustomCheckView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // With attachToRoot true, the layout's children become children of this view, so the
        // findViewById calls below search them.
        view = LayoutInflater.from(getContext()).inflate(R.layout.item_checkview, this, true);
        ll_select = findViewById(R.id.ll_select);
        tvText = findViewById(R.id.tv_check_text);
        view_flag = findViewById(R.id.view_flag);
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.CheckView);
        // The indices are each attribute's position in the CheckView styleable array.
        String mTextContent = attributes.getString(R.styleable.CheckView_check_text);
        mNormalColor = attributes.getColor(R.styleable.CheckView_check_textNormalColor, Color.parseColor("#333333"));
        mSelectedColor = attributes.getColor(R.styleable.CheckView_check_textSelectedColor, Color.parseColor("#ff0000"));
        isChecked = attributes.getBoolean(R.styleable.CheckView_check_checked, false);

        setText(mTextContent);
        setViewFlagVisiable(isChecked);
        setCheck(isChecked);
        // The TypedArray is released only after every value is read, because it must not be used
        // after recycle().
        attributes.recycle();
    }

    /**
     * For example, setCheck(true) gives the text the selected colour and makes the flag VISIBLE.
     * setCheck(false) gives it the normal colour and makes the flag INVISIBLE, which keeps the
     * row's layout space.
     */
    public void setCheck(boolean isChecked){
        this.isChecked = isChecked;
        if (isChecked) {
            tvText.setTextColor(mSelectedColor);
            view_flag.setVisibility(View.VISIBLE);
        } else {
            tvText.setTextColor(mNormalColor);
            view_flag.setVisibility(View.INVISIBLE);
        }
    }
    public void setText(String text) {
        tvText.setText(text);
    }

    /**
     * The colour given here lasts only until the next setCheck call, which applies one of the two
     * stored colours.
     */
    public void setTextColor(int colors) {
        tvText.setTextColor(colors);
    }

    public void setViewFlagVisiable(boolean isVisiable){
        // INVISIBLE rather than GONE, so showing or hiding the flag does not shift the row's
        // layout.
        view_flag.setVisibility(isVisiable ? View.VISIBLE : View.INVISIBLE);
    }
    public interface IClickListener{
        void click();
    }
    public void setClickListener(IClickListener listener){
        this.iClickListener = listener;
    }
    public boolean isChecked() {
        return isChecked;
    }

}
