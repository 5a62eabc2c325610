package cn.pelveno.baocar.widget.recyclerview.wrapper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.miritor.cheduidingding.R;
import cn.pelveno.baocar.widget.recyclerview.base.ViewHolder;

/**
 * Wraps an adapter with a footer row. While loading is not done, binding the footer (the list was
 * scrolled to its end) asks the listener for the next page and the footer says it is loading.
 * setLoadMoreDone(done, showFooter): done stops the requests and the footer then says there is no
 * more; showFooter false hides the footer row.
 */
public class LoadMoreWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int ITEM_TYPE_LOAD_MORE = Integer.MAX_VALUE - 2;

    private final RecyclerView.Adapter mInnerAdapter;
    private View mLoadMoreView;
    private boolean mLoadMoreDone;
    private boolean mShowFooter = true;
    private OnLoadMoreListener mOnLoadMoreListener;

    public LoadMoreWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    /** The footer view; null gives the default one (progress text / "no more" text). */
    public LoadMoreWrapper<T> setLoadMoreView(Context context, View loadMoreView) {
        mLoadMoreView = loadMoreView != null ? loadMoreView
                : LayoutInflater.from(context).inflate(R.layout.widget_load_more_footer, null);
        updateFooter();
        return this;
    }

    public void setLoadMoreDone(boolean done, boolean showFooter) {
        mLoadMoreDone = done;
        mShowFooter = showFooter;
        updateFooter();
    }

    private void updateFooter() {
        if (mLoadMoreView == null) {
            return;
        }
        // The row stays; a hidden footer just has nothing shown in it, so it takes no height.
        View progress = mLoadMoreView.findViewById(R.id.load_more_progress);
        TextView text = mLoadMoreView.findViewById(R.id.load_more_text);
        if (progress != null) {
            progress.setVisibility(mShowFooter && !mLoadMoreDone ? View.VISIBLE : View.GONE);
        }
        if (text != null) {
            text.setVisibility(mShowFooter ? View.VISIBLE : View.GONE);
            text.setText(mLoadMoreDone ? "没有更多了" : "正在加载...");
        }
    }

    private boolean isLoadMoreItem(int position) {
        return mLoadMoreView != null && position >= mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return isLoadMoreItem(position) ? ITEM_TYPE_LOAD_MORE : mInnerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_LOAD_MORE) {
            if (mLoadMoreView.getParent() != null) {
                ((ViewGroup) mLoadMoreView.getParent()).removeView(mLoadMoreView);
            }
            mLoadMoreView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return ViewHolder.createViewHolder(parent.getContext(), mLoadMoreView);
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isLoadMoreItem(position)) {
            if (!mLoadMoreDone && mOnLoadMoreListener != null) {
                mOnLoadMoreListener.onLoadMoreRequested();
            }
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mInnerAdapter.getItemCount() + (mLoadMoreView != null ? 1 : 0);
    }

    public interface OnLoadMoreListener {
        void onLoadMoreRequested();
    }

    public LoadMoreWrapper<T> setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        mOnLoadMoreListener = loadMoreListener;
        return this;
    }
}
