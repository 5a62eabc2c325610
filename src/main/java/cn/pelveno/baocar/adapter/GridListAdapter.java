/*
 * Grid of hot cities. It inflates item_hot_city for each cell and fills tv_city with that city's
 * name; it has no click handling.
 */
package cn.pelveno.baocar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.pelveno.baocar.bean.OneCityBean;
import cn.miritor.cheduidingding.R;

import java.util.List;

/**
 * 热门城市的网格，每格一个城市名
 */
public class GridListAdapter extends RecyclerView.Adapter<GridListAdapter.ViewHolder> {
    private Context mContext;
    private List<OneCityBean.Hot_citys> mData;

    public GridListAdapter(Context context, List<OneCityBean.Hot_citys> data, int type) {
        this.mContext = context;
        // The list is kept as given, so changes the caller makes to it appear after a notify call.
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_hot_city, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvCity.setText(mData.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty grid instead of failing.
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCity;

        ViewHolder(View itemView) {
            super(itemView);
            tvCity = itemView.findViewById(R.id.tv_city);
        }
    }
}
