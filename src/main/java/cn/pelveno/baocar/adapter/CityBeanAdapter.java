/*
 * Shows either the followed-city grid or the hot-city grid, fixed at construction by the type
 * string: "hot" selects the hot list and layout, and any other value selects the followed list.
 * Both lists come from the same WatchCityBean.Data. The getters return the adapter's own list
 * objects, so callers see drags and additions through them. ItemDragHelperCallback reorders items
 * by calling onItemMove, and taps are passed out by adapter position.
 */
package cn.pelveno.baocar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.pelveno.baocar.bean.WatchCityBean;
import cn.pelveno.baocar.widget.ItemDragHelperCallback;
import cn.miritor.cheduidingding.R;

import java.util.Collections;
import java.util.List;

/**
 * 关注城市的网格："select" 显示已关注的城市（可拖动排序），"hot" 显示热门城市。
 * 点击一格交给 OnItemClickListener（位置）。
 */
public class CityBeanAdapter extends RecyclerView.Adapter<CityBeanAdapter.ViewHolder> implements ItemDragHelperCallback.OnItemMoveListener {
    private Context mContext;
    private String type;
    private List<WatchCityBean.Data.Focus_citys> foucsCityBeanList;
    private List<WatchCityBean.Data.Hot_citys> hotCityBeanList;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public CityBeanAdapter(Context context, WatchCityBean.Data data, String type) {
        this.mContext = context;
        this.type = type;
        this.foucsCityBeanList = data.getFocus_citys();
        this.hotCityBeanList = data.getHot_citys();
    }

    public List<WatchCityBean.Data.Focus_citys> getFoucsCityBeanList() {
        return foucsCityBeanList;
    }

    public List<WatchCityBean.Data.Hot_citys> getHotCityBeanList() {
        return hotCityBeanList;
    }

    /**
     * 关注一个城市（加在已关注列表末尾）
     */
    public void addFocusCity(WatchCityBean.Data.Focus_citys focusCity) {
        // Does not notify the RecyclerView; the caller must trigger a refresh before the new city
        // appears.
        foucsCityBeanList.add(focusCity);
    }

    /** 拖动由 ItemDragHelperCallback 调 onItemMove 完成，这里不用留着它 */
    public void setItemDragHelperCallback(ItemDragHelperCallback itemDragHelperCallback) {
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = "hot".equals(type) ? R.layout.item_hot_city : R.layout.item_city_select;
        return new ViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if ("hot".equals(type)) {
            holder.tvCity.setText(hotCityBeanList.get(position).getName());
        } else {
            holder.tvCity.setText(foucsCityBeanList.get(position).getName());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at click time because dragging moves items without
                    // rebinding them, so the position given to onBindViewHolder can be stale.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        List<?> list = "hot".equals(type) ? hotCityBeanList : foucsCityBeanList;
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    /**
     * 拖动排序：已关注的城市换到新位置
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        if ("hot".equals(type)) {
            return;
        }
        // Each call swaps two entries. For [A, B, C], a move from 0 to 1 gives [B, A, C], and a
        // following move from 1 to 2 gives [B, C, A].
        Collections.swap(foucsCityBeanList, fromPosition, toPosition);
        // Reports the move to the RecyclerView so the views follow the new list order.
        notifyItemMoved(fromPosition, toPosition);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCity;

        ViewHolder(View itemView) {
            super(itemView);
            tvCity = itemView.findViewById(R.id.tv_city);
        }
    }
}
