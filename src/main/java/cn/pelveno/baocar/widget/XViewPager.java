/*
 * A ViewPager subclass that adds nothing; its only constructor passes the context and attributes
 * to ViewPager.
 */
package cn.pelveno.baocar.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The ViewPager of the journey screens.
 */
public class XViewPager extends ViewPager {

    public XViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
