package cn.miritor.cheduidingding.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The side letter index of the customer and driver lists: the index library's IndexBar.
 */
public class IndexBar extends com.mcxtzhang.indexlib.IndexBar.widget.IndexBar {

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
