/*
 * Shows one car's schedule as a grid of day cells. Each DaysBean becomes a freshly inflated
 * item_schedual_child view that shows its text and a status background chosen from is_busy.
 * Tapping a cell hands the position, that day and the car info given at construction to the
 * listener set through setOnItemClickListener. Until a listener is set, taps are ignored.
 */
package cn.miritor.cheduidingding.dispatch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.dispatch.bean.HomeSchedualBean;

import java.util.List;

public class GirdViewAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference and read directly by getCount and getItem, so a null list makes getCount
     * throw.
     */
    private List<HomeSchedualBean.DataBean.ListBean.DaysBean> datas;
    private final static String TAG = "GirdViewAdapter";
    private OnItemClickListener mOnItemClickListener;
    /**
     * One car for the whole grid, passed unchanged with every cell click.
     */
    private HomeSchedualBean.DataBean.ListBean.CarInfoBean car_info;

    public GirdViewAdapter(Context context, List<HomeSchedualBean.DataBean.ListBean.DaysBean> datas, HomeSchedualBean.DataBean.ListBean.CarInfoBean car) {
        mContext = context;
        this.datas = datas;
        car_info = car;
        LogUtil.e(TAG, "DaysBean:" + GsonUtil.GsonString(datas));
        LogUtil.e(TAG, "CarInfoBean:" + GsonUtil.GsonString(car_info));
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public HomeSchedualBean.DataBean.ListBean.DaysBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new view is inflated on every call, so the ViewHolder only
        // groups the looked-up views and is never reused.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_schedual_child, parent, false);
        ViewHolder holder = new ViewHolder();
        View ll_item_car_day = itemView.findViewById(R.id.ll_item_car_day);
        holder.tv_day_time = itemView.findViewById(R.id.tv_day_time);
        holder.view_day_status = itemView.findViewById(R.id.view_day_status);
        holder.tv_coustomer_name = itemView.findViewById(R.id.tv_coustomer_name);
        final HomeSchedualBean.DataBean.ListBean.DaysBean daysBean = getItem(position);

        String time = daysBean.getText();
        holder.tv_day_time.setText(time);

        // Any value other than 0, 1 or 2 leaves the name text and status background as the layout
        // inflated them.
        int i = daysBean.getIs_busy();// 0 闲 1忙 2半天
        if (i == 0) {
            // An idle day shows a fixed prompt in place of a customer name.
            holder.tv_coustomer_name.setText("添加任务");
            holder.view_day_status.setBackgroundResource(R.drawable.ic_schdual_idle);
        } else if (1 == i) {
            holder.tv_coustomer_name.setText(daysBean.getCustomer_name());
            holder.view_day_status.setBackgroundResource(R.drawable.ic_schdual_busy);
        } else if (2 == i) {
            holder.tv_coustomer_name.setText(daysBean.getCustomer_name());
            holder.view_day_status.setBackgroundResource(R.drawable.ic_schdual_busy_half);
        }

        // The click is set on the ll_item_car_day container. The position and daysBean it reports
        // are the ones captured when this cell was built.
        ll_item_car_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without this check, a tap before setOnItemClickListener would throw.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(position, daysBean, car_info);
                }
            }
        });
        return itemView;
    }

    static class ViewHolder {
        TextView tv_day_time;
        View view_day_status;
        TextView tv_coustomer_name;
    }

    //点击事件的监听器  自定义一个监听器来获取点击事件
    public interface OnItemClickListener {
        void onClick(int position, HomeSchedualBean.DataBean.ListBean.DaysBean daysBean, HomeSchedualBean.DataBean.ListBean.CarInfoBean car_info);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

}
