/*
 * Puts the headers set by setHeaderView ahead of the inner adapter's rows. Positions below
 * getHeaderViewCount() are headers bound through onBindHeaderHolder; every later position is
 * shifted down by that count before it goes to the inner adapter. Each header gets view type
 * headerPos + 1000000, so onCreateViewHolder recognises a header by finding its view type in
 * mHeaderDatas.
 */
package cn.pelveno.baocar.widget;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Wraps an adapter with header rows above it. Each header is a layout plus a data object, bound by
 * onBindHeaderHolder; header n is row n.
 */
public abstract class HeaderRecyclerAndFooterWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Inner view types must stay outside 1000000 plus the header positions, or their rows would be
     * inflated as headers.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 1000000;

    /** view type → {layout id → data}. */
    private final SparseArrayCompat<SparseArrayCompat<Object>> mHeaderDatas = new SparseArrayCompat<>();
    protected RecyclerView.Adapter mInnerAdapter;

    public HeaderRecyclerAndFooterWrapperAdapter(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    private boolean isHeader(int position) {
        return position < getHeaderViewCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SparseArrayCompat<Object> header = mHeaderDatas.get(viewType);
        if (header != null) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(header.keyAt(0), parent, false));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position)) {
            // SparseArrayCompat keeps its keys in ascending order, so the n-th header row is the
            // n-th smallest headerPos. With headers set only at 0 and 2, rows 0 and 1 show them.
            SparseArrayCompat<Object> header = mHeaderDatas.valueAt(position);
            onBindHeaderHolder((ViewHolder) holder, position, header.keyAt(0), header.valueAt(0));
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - getHeaderViewCount());
    }

    protected abstract void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o);

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return mHeaderDatas.keyAt(position);
        }
        return mInnerAdapter.getItemViewType(position - getHeaderViewCount());
    }

    @Override
    public int getItemCount() {
        return getHeaderViewCount() + mInnerAdapter.getItemCount();
    }

    /** Sets (or replaces) header headerPos: its layout and the data handed to onBindHeaderHolder. */
    public void setHeaderView(int headerPos, int layoutId, Object data) {
        SparseArrayCompat<Object> header = new SparseArrayCompat<>();
        header.put(layoutId, data);
        // Reusing a headerPos replaces the old entry. No adapter observer is notified here.
        mHeaderDatas.put(headerPos + BASE_ITEM_TYPE_HEADER, header);
    }

    public int getHeaderViewCount() {
        return mHeaderDatas.size();
    }
}
