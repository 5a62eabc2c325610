// Stand-in for IRecyclerView (com.aspsine.irecyclerview), which no registry here serves: a
// RecyclerView with pull-to-refresh and load-more. The caller's adapter (setIAdapter) is wrapped
// between a refresh header (row 0, shown while pulling or refreshing) and the load-more footer
// (last row). XML attributes (declare-styleable IRecyclerView in res-libs):
// app:loadMoreFooterLayout (the footer, e.g. a layout whose root is the app's LoadMoreFooterView),
// app:refreshHeaderLayout (optional; a plain text header otherwise), app:refreshEnabled and
// app:loadMoreEnabled (both true by default).
package com.aspsine.irecyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

import cn.miritor.cheduidingding.R;

/**
 * Pull-to-refresh grows row 0's container to half the finger's downward travel since ACTION_DOWN,
 * and only from the top of the list; on release, a height of at least 60dp turns on refreshing and
 * calls onRefresh, while anything shorter collapses the header. The header stays open until the
 * caller calls setRefreshing(false). Load-more fires at most once per drag, when a downward scroll
 * shows the last row and no refresh is running, and the next drag arms it again. The wrapper
 * shifts the caller's positions by one for the header row, and a move in the caller's adapter
 * redraws the whole list.
 */
public class IRecyclerView extends RecyclerView {
    private static final int TYPE_REFRESH_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_LOAD_MORE_FOOTER = Integer.MIN_VALUE + 1;

    private final boolean refreshEnabled;
    private final boolean loadMoreEnabled;
    private final FrameLayout refreshHeaderContainer;
    private final View refreshHeaderView;
    private final boolean plainHeader;
    private final View loadMoreFooterView;
    private final int refreshHeaderHeight;

    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshing;
    private boolean pulling;
    private float downY;
    private boolean loadMoreArmed = true;

    public IRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IRecyclerView, 0, 0);
        refreshEnabled = a.getBoolean(R.styleable.IRecyclerView_refreshEnabled, true);
        loadMoreEnabled = a.getBoolean(R.styleable.IRecyclerView_loadMoreEnabled, true);
        int headerLayout = a.getResourceId(R.styleable.IRecyclerView_refreshHeaderLayout, 0);
        int footerLayout = a.getResourceId(R.styleable.IRecyclerView_loadMoreFooterLayout, 0);
        a.recycle();

        plainHeader = headerLayout == 0;
        refreshHeaderContainer = new FrameLayout(context);
        refreshHeaderContainer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        if (headerLayout != 0) {
            refreshHeaderView = LayoutInflater.from(context).inflate(headerLayout, refreshHeaderContainer, false);
        } else {
            TextView text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setTextColor(Color.GRAY);
            text.setText("下拉刷新");
            refreshHeaderView = text;
        }
        refreshHeaderContainer.addView(refreshHeaderView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        refreshHeaderHeight = (int) (60 * getResources().getDisplayMetrics().density);

        if (footerLayout != 0 && loadMoreEnabled) {
            // inflated against a plain frame: a RecyclerView cannot make layout params before it
            // has a layout manager
            loadMoreFooterView = LayoutInflater.from(context).inflate(footerLayout, new FrameLayout(context), false);
            loadMoreFooterView.setLayoutParams(new RecyclerView.LayoutParams(loadMoreFooterView.getLayoutParams()));
        } else {
            loadMoreFooterView = null;
        }

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_DRAGGING) {
                    loadMoreArmed = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && loadMoreArmed && loadMoreEnabled && onLoadMoreListener != null && !refreshing
                        && reachedEnd()) {
                    loadMoreArmed = false;
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    private boolean reachedEnd() {
        Adapter adapter = getAdapter();
        LayoutManager lm = getLayoutManager();
        if (adapter == null) {
            return false;
        }
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= adapter.getItemCount() - 1;
        }
        return !canScrollVertically(1);
    }

    /** True when the first row sits right under the refresh header (the list is scrolled to its top). */
    private boolean atTop() {
        LayoutManager lm = getLayoutManager();
        if (lm == null) {
            return true;
        }
        View firstRow = lm.findViewByPosition(1);
        if (firstRow == null) {
            return lm.findViewByPosition(0) != null;
        }
        return firstRow.getTop() >= getPaddingTop() + refreshHeaderContainer.getHeight();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    /** The footer inflated from app:loadMoreFooterLayout, or null when there is none. */
    public View getLoadMoreFooterView() {
        return loadMoreFooterView;
    }

    /** Shows (true) or hides (false) the refreshing header; the listener is called only by a pull. */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        pulling = false;
        setHeaderHeight(refreshing && refreshEnabled ? refreshHeaderHeight : 0);
    }

    /** Sets the caller's adapter, wrapped with the refresh header and load-more footer rows. */
    public void setIAdapter(Adapter adapter) {
        setAdapter(new WrapperAdapter(adapter));
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = refreshHeaderContainer.getLayoutParams();
        lp.height = height;
        refreshHeaderContainer.setLayoutParams(lp);
        if (plainHeader) {
            ((TextView) refreshHeaderView).setText(refreshing ? "正在刷新..."
                    : height >= refreshHeaderHeight ? "释放立即刷新" : "下拉刷新");
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            pulling = false;
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        boolean canPull = refreshEnabled && !refreshing && onRefreshListener != null;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - downY;
                if (canPull && (pulling || (dy > 0 && atTop()))) {
                    pulling = true;
                    setHeaderHeight((int) Math.max(0, dy / 2));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    if (refreshHeaderContainer.getLayoutParams().height >= refreshHeaderHeight) {
                        setRefreshing(true);
                        onRefreshListener.onRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    /** Row 0 is the refresh header, the last row the footer; the caller's rows sit between. */
    private final class WrapperAdapter extends Adapter<ViewHolder> {
        private final Adapter inner;

        @SuppressWarnings("unchecked")
        WrapperAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + 1, count);
                }

                @Override
                public void onItemRangeChanged(int start, int count, Object payload) {
                    notifyItemRangeChanged(start + 1, count, payload);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + 1, count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + 1, count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + 1 + (loadMoreFooterView != null ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (loadMoreFooterView != null && position == getItemCount() - 1) {
                return TYPE_LOAD_MORE_FOOTER;
            }
            return inner.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new FixedHolder(detach(refreshHeaderContainer));
            }
            if (viewType == TYPE_LOAD_MORE_FOOTER) {
                return new FixedHolder(detach(loadMoreFooterView));
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!(holder instanceof FixedHolder)) {
                inner.onBindViewHolder(holder, position - 1);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (!(holder instanceof FixedHolder)) {
                inner.onBindViewHolder(holder, position - 1, payloads);
            }
        }
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    private static final class FixedHolder extends ViewHolder {
        FixedHolder(View view) {
            super(view);
        }
    }
}
