/*
 * Shows a flat list of city names, one row per entry of the city list. A tap on a name is reported
 * to an optional listener with the city's name, its id and the row position. Every row uses the
 * default layout, and only the city list drives the row count.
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
public class OneCityTypeAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected List<OneCityBean.Hot_citys> mHotCitys;
    protected List<OneCityBean.City_list> mCityList;
    protected LayoutInflater mInflater;


    public OneCityTypeAdapter1(Context context, List<OneCityBean.Hot_citys> hotCity, List<OneCityBean.City_list> allCity) {
        mContext = context;
        this.mHotCitys = hotCity;
        this.mCityList = allCity;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.cp_list_item_default_layout, parent, false);
        return new DefaultViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder == null)
            return;

        if (holder instanceof DefaultViewHolder) {
            // Rows map one-to-one onto the city list with no hot block before them, so position 0
            // is the first city.
            final OneCityBean.City_list cityBean = mCityList.get(position);
            // A null entry returns early, and the row keeps its previous text and click handler.
            if (cityBean == null)
                return;

            DefaultViewHolder vh = (DefaultViewHolder) holder;
            vh.cp_list_item_name.setText(cityBean.getName());
            vh.cp_list_item_name.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View v) {

                    // The listener is read when the tap happens, so one set after binding still
                    // receives clicks.
                    if (onDataClickListener != null) {
                        // Position is the value captured at bind; the entry is looked up again
                        // from the list at click time.
                        onDataClickListener.oncityClick(mCityList.get(position).getName(), mCityList.get(position).getId(), position);
                    }

                }

            });

        }


    }

    @Override
    public int getItemCount() {
        // A null city list gives zero rows.
        return mCityList != null ? mCityList.size() : 0;
    }

    public OnDataClickListener getOnDataClickListener() {
        return onDataClickListener;
    }

    public void setOnDataClickListener(OnDataClickListener onDataClickListener) {
        this.onDataClickListener = onDataClickListener;
    }

    private OnDataClickListener onDataClickListener;

    /**
     * Called for a tapped city with its display name, its numeric id and its row index in the city
     * list.
     */
    public interface OnDataClickListener {
        void oncityClick(String text, int cityid, int position);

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
}
