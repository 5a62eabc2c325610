/*
 * Builds a city picker list whose first row is a block of hot cities and whose remaining rows are
 * single city names. Row 0 holds an inner RecyclerView filled by a GridListAdapter over the
 * hot-city groups. Each later row shows one entry from the city list. Both lists come from the
 * constructor, and nothing is shown until both are non-null.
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
 * 同样必须继承自RecyclerView.Adapter
 */
public class OneCityTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickListener onItemClickListener;

    /**
     * The two type values are only compared with each other here. Any type other than
     * VIEW_TYPE_HOT builds a default row.
     */
    private static final int VIEW_TYPE_HOT = 12;
    private static final int VIEW_TYPE_NOMAL = 11;
    protected Context mContext;
    protected List<OneCityBean.Hot_citys> mHotCitys;
    protected List<OneCityBean.City_list> mCityList;
    protected LayoutInflater mInflater;


    public OneCityTypeAdapter(Context context, List<OneCityBean.Hot_citys> hotCity, List<OneCityBean.City_list> allCity) {
        mContext = context;
        this.mHotCitys = hotCity;
        this.mCityList = allCity;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Position 1 returns VIEW_TYPE_NOMAL and positions from 2 on return the base type 0.
        // Either way every row past the first becomes a default row.
        if (viewType != VIEW_TYPE_HOT) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.cp_list_item_default_layout, parent, false);
            return new DefaultViewHolder(view);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.cp_list_item_hot_layout, parent, false);
        return new HotViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder == null)
            return;

        // The holder's class, set by onCreateViewHolder, decides which branch binds it, rather
        // than the position passed in.
        if (holder instanceof DefaultViewHolder) {
            // mCityList is indexed by the holder's adapter position minus the hot block at position 0.
            int realPosition = holder.getAdapterPosition() - 1;
            // For example, adapter position 1 reads city 0 and position 5 reads city 4.
            final OneCityBean.City_list cityBean = mCityList.get(realPosition);
            // A null city entry returns early, so the row keeps whatever text it showed before.
            if (cityBean == null)
                return;

            DefaultViewHolder vh = (DefaultViewHolder) holder;
            vh.cp_list_item_name.setText(cityBean.getName());
            vh.cp_list_item_name.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View v) {

                }

            });

        }

        if (holder instanceof HotViewHolder) {
            holder.getAdapterPosition();
            // A new inner adapter is created on every bind of the hot row, so the grid shows the
            // hot-city list as it stands at that bind.
            if (mHotCitys != null) {
                //call定义GridView样式的Adapter
                ((HotViewHolder) holder).cp_hot_list.setAdapter(new GridListAdapter(mContext, mHotCitys, 0));
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Only row 0 is the hot block.
        if (position == 0) {
            return VIEW_TYPE_HOT;
        } else if (position == 1) {
            return VIEW_TYPE_NOMAL;
        } else
            return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Zero rows unless both lists are present; otherwise one hot block row plus the cities,
        // e.g. 3 hot groups and 20 cities give 21.
        return mHotCitys == null || mCityList == null ? 0 : 1 + mCityList.size();
    }


    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

        this.onItemClickListener = onItemClickListener;
    }


    public  OnDataClickListener getOnDataClickListener() {
        return onDataClickListener;
    }

    public void setOnDataClickListener(OnDataClickListener onDataClickListener) {
        this.onDataClickListener = onDataClickListener;
    }

    private  OnDataClickListener onDataClickListener;

    private interface OnDataClickListener{
        void OncityClick(String name, String cityid, String provieid, String text);

    }

    //城市列表的ViewHolder
    public static class DefaultViewHolder extends RecyclerView.ViewHolder {
        TextView cp_list_item_name;

        public DefaultViewHolder(View itemView) {
            super(itemView);
            cp_list_item_name = itemView.findViewById(R.id.cp_list_item_name);
        }
    }

    //热门城市的ViewHolder
    public static class HotViewHolder extends RecyclerView.ViewHolder {
        RecyclerView cp_hot_list;

        public HotViewHolder(View itemView) {
            super(itemView);
            cp_hot_list = itemView.findViewById(R.id.cp_hot_list);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
