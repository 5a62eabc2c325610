/*
 * Inflates a layout that holds a loading view and an end view, and shows at most one of them, as
 * chosen by setStatus.
 */
package cn.pelveno.baocar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cn.miritor.cheduidingding.R;

/**
 * The load-more footer of an IRecyclerView: nothing, a loading line, or "no more" at the end.
 */
public class LoadMoreFooterView extends FrameLayout {

    public enum Status {
        GONE, LOADING, THE_END
    }

    private final View mLoadingView;
    private final View mTheEndView;

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_load_more_footer_view, this, true);
        mLoadingView = findViewById(R.id.footer_loading_view);
        mTheEndView = findViewById(R.id.footer_the_end_view);
        // Starts with both hidden. GONE hides only the children; the footer keeps its own
        // visibility.
        setStatus(Status.GONE);
    }

    public void setStatus(Status status) {
        // Each call sets both views, so a new status always replaces the previous one.
        mLoadingView.setVisibility(status == Status.LOADING ? VISIBLE : View.GONE);
        mTheEndView.setVisibility(status == Status.THE_END ? VISIBLE : View.GONE);
    }
}
