/*
 * Shows the titles of car types from a list of CarTypeListBean.List entries, one text row each.
 * Row taps go to an optional OnItemClickListener together with the row's current layout position.
 * The list can be swapped through setDatas, and the listener is attached to rows only when they
 * are bound.
 */
package cn.pelveno.baocar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelveno.baocar.bean.CarTypeListBean;
import cn.miritor.cheduidingding.R;

import java.util.List;

public class CarTypeAdapter extends RecyclerView.Adapter<CarTypeAdapter.ViewHolder> {

    protected LayoutInflater mInflater;

    protected List<CarTypeListBean.List> mDatas;

    protected Context mContext;

    public List<CarTypeListBean.List> getDatas() {
        return mDatas;
    }

    /**
     * Replaces the list without notifying, so the caller must call a notify method for the rows to
     * update. It returns this so calls can be chained.
     */
    public CarTypeAdapter setDatas(List<CarTypeListBean.List> data) {
        mDatas = data;
        return this;
    }

    public CarTypeAdapter(Context context, List<CarTypeListBean.List> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    private OnItemClickListener onItemClickListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_city, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final CarTypeListBean.List data = mDatas.get(position);
        holder.tvCity.setText(data.getTitle());

        // The click handler is attached only if a listener is set at bind time, so setting one
        // later reaches only rows bound after that.
        if (onItemClickListener != null) {
            holder.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time rather than taken from the bound position, so taps stay
                    // correct after items move.
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(v, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCity;
        ImageView avatar;
        View content;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCity = itemView.findViewById(R.id.tvCity);
            content = itemView.findViewById(R.id.content);
        }
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
