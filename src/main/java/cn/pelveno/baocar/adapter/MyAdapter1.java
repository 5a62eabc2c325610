/*
 * RecyclerView adapter that shows city children by name using the same item_city layout as
 * MyAdapter. setData replaces the list, and a null list yields no rows. When a click listener is
 * registered before binding, each row's content view reports taps with the row's position at click
 * time and the matching list element.
 */
package cn.pelveno.baocar.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.pelveno.baocar.bean.OneCityBean;
import cn.miritor.cheduidingding.R;

import java.util.List;

public class MyAdapter1 extends RecyclerView.Adapter {
    /**
     * The list is kept by reference. Rows update only after the caller notifies the adapter.
     */
    private List<OneCityBean.Children> mData;

    public void setData(List<OneCityBean.Children> data) {
        this.mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city, null));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        //方便点击事件的时候获取到其坐标，所以这里使用holder
        ViewHolder vh = (ViewHolder) holder;
        // Rows show getName() of each child, where MyAdapter shows a title.
        vh.mTextView.setText(mData.get(position).getName());
        // Rows bound while no listener is set stay without a click handler until they are bound
        // again.
        if (onChildItemClickListener != null) {
            vh.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is evaluated when the click happens, so the element passed
                    // matches the row's current place in the list.
                    int pos = holder.getLayoutPosition();
                    onChildItemClickListener.onChildItemClick(v, pos, mData.get(pos));

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Caches tvCity for the name text and content as the clickable area of item_city.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextView;
        public View content;

        public ViewHolder(View view) {
            super(view);

            mTextView = view.findViewById(R.id.tvCity);
            content = view.findViewById(R.id.content);

        }
    }

    private OnChildItemClickListener onChildItemClickListener;

    public OnChildItemClickListener getOnItemClickListener() {
        return onChildItemClickListener;
    }

    public void setOnItemClickListener(OnChildItemClickListener onChildItemClickListener) {
        this.onChildItemClickListener = onChildItemClickListener;
    }

    public interface OnChildItemClickListener {
        /**
         * Called with the tapped view, the row's layout position and the city child at that
         * position.
         */
        void onChildItemClick(View view, int position, OneCityBean.Children children);
    }
}
