package cn.pelveno.baocar.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The side letter index of the city screens: the index library's IndexBar.
 */
public class IndexBar extends com.mcxtzhang.indexlib.IndexBar.widget.IndexBar {

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
