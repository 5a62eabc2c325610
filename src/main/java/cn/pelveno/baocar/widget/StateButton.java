/*
 * Unless the layout sets android:background, the constructor builds rounded shapes from three
 * colour resources into a StateListDrawable, and sets white text when no textColor is given
 * either. setNormalBackgroundColor then recolours the default shape, or falls back to a flat
 * colour background when no shapes were built.
 */
package cn.pelveno.baocar.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import cn.miritor.cheduidingding.R;

/**
 * A button whose background shows its state: theme colour, darker while pressed, grey when
 * disabled. A background set in the layout is kept instead.
 */
public class StateButton extends AppCompatButton {

    private GradientDrawable mNormal;

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the raw XML attribute, so a background that comes from a style or theme is not
        // seen and gets replaced.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "background") == null) {
            float radius = 4 * getResources().getDisplayMetrics().density;
            mNormal = shape(ContextCompat.getColor(context, R.color.state_button_normal), radius);
            StateListDrawable states = new StateListDrawable();
            // StateListDrawable uses the first matching entry, so the disabled shape wins even
            // while pressed. The empty state set, placed last, matches everything else.
            states.addState(new int[]{-android.R.attr.state_enabled}, shape(ContextCompat.getColor(context, R.color.state_button_unable), radius));
            states.addState(new int[]{android.R.attr.state_pressed}, shape(ContextCompat.getColor(context, R.color.state_button_pressed), radius));
            states.addState(new int[]{}, mNormal);
            setBackground(states);
            if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textColor") == null) {
                setTextColor(Color.WHITE);
            }
        }
    }

    private static GradientDrawable shape(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /** The colour shown when the button is neither pressed nor disabled. */
    public void setNormalBackgroundColor(int color) {
        if (mNormal != null) {
            // Changes only mNormal, so the pressed and disabled colours stay.
            mNormal.setColor(color);
            invalidate();
        } else {
            // Here mNormal is null, so the layout's background is replaced by a flat colour.
            setBackgroundColor(color);
        }
    }
}
