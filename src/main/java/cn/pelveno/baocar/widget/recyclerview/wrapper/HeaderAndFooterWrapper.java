/*
 * Lays out rows as headers, then the inner adapter's rows, then footers, and translates positions
 * between the two numberings. Each header or footer view is stored under its own view type: 100000
 * plus its index for headers, 200000 plus its index for footers. Holder creation looks the type up
 * in both arrays and falls back to the inner adapter. Header and footer rows are never bound;
 * their views are shown as they were added.
 */
package cn.pelveno.baocar.widget.recyclerview.wrapper;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.pelveno.baocar.widget.recyclerview.base.ViewHolder;

/**
 * Wraps an adapter with header views above its rows and footer views below them.
 */
public class HeaderAndFooterWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Inner view types must stay outside these two ranges, or onCreateViewHolder would treat them
     * as headers or footers.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 100000;
    private static final int BASE_ITEM_TYPE_FOOTER = 200000;

    private final SparseArrayCompat<View> mHeaderViews = new SparseArrayCompat<>();
    private final SparseArrayCompat<View> mFootViews = new SparseArrayCompat<>();
    private final RecyclerView.Adapter mInnerAdapter;

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    private int getRealItemCount() {
        return mInnerAdapter.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mHeaderViews.get(viewType);
        if (view == null) {
            view = mFootViews.get(viewType);
        }
        if (view != null) {
            // The stored view itself becomes the row, so each header or footer view can back only
            // one holder at a time.
            return ViewHolder.createViewHolder(parent.getContext(), view);
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 2 headers, 5 inner rows and 1 footer: positions 0-1 are headers, 2-6 map to
        // inner rows 0-4, and 7 is footer 0.
        if (position < mHeaderViews.size()) {
            return mHeaderViews.keyAt(position);
        }
        if (position >= mHeaderViews.size() + getRealItemCount()) {
            return mFootViews.keyAt(position - mHeaderViews.size() - getRealItemCount());
        }
        return mInnerAdapter.getItemViewType(position - mHeaderViews.size());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < mHeaderViews.size() || position >= mHeaderViews.size() + getRealItemCount()) {
            return;
        }
        // Shifted by the header count so the inner adapter gets its own position.
        mInnerAdapter.onBindViewHolder(holder, position - mHeaderViews.size());
    }

    @Override
    public int getItemCount() {
        return mHeaderViews.size() + getRealItemCount() + mFootViews.size();
    }

    public void addHeaderView(View view) {
        // Keys count up from the base, so the second header added gets 100001 and appears below
        // the first.
        mHeaderViews.put(mHeaderViews.size() + BASE_ITEM_TYPE_HEADER, view);
    }

    public void addFootView(View view) {
        mFootViews.put(mFootViews.size() + BASE_ITEM_TYPE_FOOTER, view);
    }
}
