// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), which no registry here serves: the
// footer, a line of text: 正在加载... while loading, 没有更多数据了 once all rows are loaded.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class ClassicsFooter extends TextView {
    private boolean noMoreData;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        setMinHeight((int) (48 * getResources().getDisplayMetrics().density));
        setText("上拉加载更多");
    }

    /** true: all rows are loaded; the footer says so and no more loads start. */
    public ClassicsFooter setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
        setVisibility(noMoreData ? View.VISIBLE : View.GONE);
        return this;
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }

    /** Shows or hides the loading text (the "no more" text stays while set). */
    public void setLoading(boolean loading) {
        if (!noMoreData) {
            setText(loading ? "正在加载..." : "上拉加载更多");
            setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }
}
