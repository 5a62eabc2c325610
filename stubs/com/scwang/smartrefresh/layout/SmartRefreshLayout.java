// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), which no registry here serves: a
// vertical layout holding a header (MaterialHeader), the content (e.g. a RecyclerView) and a footer
// (ClassicsFooter); missing header or footer are added. Pulling the content down past the header's
// height and letting go refreshes; pulling it up at its end, or (with auto load more) scrolling a
// RecyclerView to its end, loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Pulling down grows the header's height inside a vertical LinearLayout, so the weighted content
 * shrinks and shifts below it; SmartRefreshLayout instead translates the content along with its
 * header and footer while they are pulled.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private MaterialHeader header;
    private ClassicsFooter footer;
    private View content;
    private OnRefreshLoadMoreListener listener;
    private boolean refreshing;
    private boolean loading;
    private boolean autoLoadMore = true;
    private boolean loadMoreWhenContentNotFull = true;
    private float headerMaxDragRate = 2.5f;
    private float footerMaxDragRate = 2f;
    private final int headerHeight;
    private final int touchSlop;
    private float downY;
    private int pull; // 1 pulling down, -1 pulling up, 0 none

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerHeight = (int) (56 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only MaterialHeader and ClassicsFooter children are taken as header and footer here, and
        // any other child after the first is dropped by removeAllViews; SmartRefreshLayout accepts
        // any RefreshHeader or RefreshFooter implementation.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof MaterialHeader) {
                header = (MaterialHeader) child;
            } else if (child instanceof ClassicsFooter) {
                footer = (ClassicsFooter) child;
            } else if (content == null) {
                content = child;
            }
        }
        if (header == null) {
            header = new MaterialHeader(getContext());
        }
        if (footer == null) {
            footer = new ClassicsFooter(getContext());
        }
        removeAllViews();
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        header.setVisibility(GONE);
        if (content != null) {
            addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            if (content instanceof RecyclerView) {
                ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (dy > 0 && autoLoadMore && !recyclerView.canScrollVertically(1)) {
                            startLoadMore();
                        }
                    }
                });
            }
        }
        addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footer.setVisibility(footer.isNoMoreData() ? VISIBLE : GONE);
    }

    private boolean contentFull() {
        return content != null && (content.canScrollVertically(1) || content.canScrollVertically(-1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (content == null || refreshing || loading) {
            return false;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - downY;
                if (dy > touchSlop && !content.canScrollVertically(-1)) {
                    pull = 1;
                } else if (dy < -touchSlop && !content.canScrollVertically(1) && !footer.isNoMoreData()
                        && (loadMoreWhenContentNotFull || contentFull())) {
                    pull = -1;
                }
                return pull != 0;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float dy = e.getY() - downY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pull == 1) {
                    showHeader((int) Math.min(Math.max(0, dy / 2), headerHeight * headerMaxDragRate));
                }
                return pull != 0;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pull == 1) {
                    if (dy / 2 >= headerHeight) {
                        autoRefresh();
                    } else {
                        finishRefresh();
                    }
                } else if (pull == -1 && -dy / 2 >= Math.min(headerHeight, headerHeight * footerMaxDragRate)) {
                    startLoadMore();
                }
                pull = 0;
                return true;
            default:
                return false;
        }
    }

    private void showHeader(int height) {
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        lp.height = height;
        header.setLayoutParams(lp);
        header.setVisibility(height > 0 ? VISIBLE : GONE);
    }

    private void startLoadMore() {
        if (loading || refreshing || listener == null || footer.isNoMoreData()
                || (!loadMoreWhenContentNotFull && !contentFull())) {
            return;
        }
        loading = true;
        footer.setLoading(true);
        listener.onLoadMore(this);
    }

    @Override
    public View getRefreshHeader() {
        return header;
    }

    @Override
    public View getRefreshFooter() {
        return footer;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (refreshing || loading) {
            return false;
        }
        refreshing = true;
        showHeader(headerHeight);
        if (listener != null) {
            listener.onRefresh(this);
        }
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        showHeader(0);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0, true, false);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayMillis, boolean success, final boolean noMoreData) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                loading = false;
                footer.setLoading(false);
                if (noMoreData) {
                    footer.setNoMoreData(true);
                }
            }
        }, delayMillis);
        return this;
    }

    /**
     * Ignored in this stub, which never translates the content; in SmartRefreshLayout false keeps
     * the content still while the header is pulled.
     */
    @Override
    public RefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        return this;
    }

    /**
     * Ignored as well; in SmartRefreshLayout false keeps the content still while the footer is
     * pulled.
     */
    @Override
    public RefreshLayout setEnableFooterTranslationContent(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        autoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setHeaderMaxDragRate(float rate) {
        headerMaxDragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setFooterMaxDragRate(float rate) {
        footerMaxDragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        loadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... colorIds) {
        if (colorIds.length > 0) {
            int background = ContextCompat.getColor(getContext(), colorIds[0]);
            header.setBackgroundColor(background);
            footer.setBackgroundColor(background);
        }
        if (colorIds.length > 1) {
            int accent = ContextCompat.getColor(getContext(), colorIds[1]);
            header.setColorSchemeColors(accent);
            footer.setTextColor(accent);
        }
        return this;
    }
}
