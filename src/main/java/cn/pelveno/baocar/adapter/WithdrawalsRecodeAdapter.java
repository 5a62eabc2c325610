/*
 * Shows withdrawal records under one header row. Position 0 is the header, and each later position
 * p shows record p-1, so the row count is the record count plus one. A record row shows the
 * amount, a status text and colour chosen from the status code, and a date and time cut from
 * created_at. The header row binds nothing.
 */
package cn.pelveno.baocar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelveno.baocar.bean.WithdrawalsRecodeBean;
import cn.miritor.cheduidingding.R;

import java.util.List;

/**
 * 提现记录列表adapter
 */

public class WithdrawalsRecodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row type for records; getItemViewType gives it to every position after 0.
     */
    private static final int TYPE_ITEM = 1;

    /**
     * Row type for the header, used only at position 0.
     */
    private static final int TYPE_TITLE = 0;
    private List<WithdrawalsRecodeBean.DataBean.ListBean> withdrawalsRecodeBeanList;
    private Context mContext;

    public WithdrawalsRecodeAdapter(Context context, List<WithdrawalsRecodeBean.DataBean.ListBean> withdrawalsRecodeBeanList) {

        this.withdrawalsRecodeBeanList = withdrawalsRecodeBeanList;
        this.mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == TYPE_TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_withdrawalsrcordehead, parent, false);
            return new HeadItemViewHolder(view);
        } else if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_withdrawalsrcorde, parent, false);
            return new ItemViewHolder(view);
        }
        // Reached only for view types other than 0 and 1, which getItemViewType never returns.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // The header layout has nothing to fill in.
        if (holder instanceof HeadItemViewHolder) {


        } else if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // Positions are shifted by one for the header: position 1 shows record 0.
            itemHolder.tv_number.setText("提现金额: " + withdrawalsRecodeBeanList.get(position - 1).getMoney() + "元");
            // Status codes -1, 1, 2, 3 and 4 each set a text and colour. Any other code leaves
            // whatever a recycled holder last showed.
            if (withdrawalsRecodeBeanList.get(position - 1).getStatus() == -1) {
                itemHolder.tv_state.setText("审核失败");
                itemHolder.tv_state.setTextColor(Color.parseColor("#F5442F"));
            } else if (withdrawalsRecodeBeanList.get(position - 1).getStatus() == 1) {
                itemHolder.tv_state.setText("待审核");
                itemHolder.tv_state.setTextColor(Color.parseColor("#48A6EF"));
            } else if (withdrawalsRecodeBeanList.get(position - 1).getStatus() == 2) {
                itemHolder.tv_state.setText("审核成功,待转账");
                itemHolder.tv_state.setTextColor(Color.parseColor("#FF7E00"));
            } else if (withdrawalsRecodeBeanList.get(position - 1).getStatus() == 3) {
                itemHolder.tv_state.setText("已打款成功");
                itemHolder.tv_state.setTextColor(Color.parseColor("#555658"));
            } else if (withdrawalsRecodeBeanList.get(position - 1).getStatus() == 4) {
                itemHolder.tv_state.setText("打款失败,请联系客服");
                itemHolder.tv_state.setTextColor(Color.parseColor("#F5442F"));
            }

            // created_at must hold a date and a time separated by a space; without a space split
            // has one element and split[1] throws.
            String t = withdrawalsRecodeBeanList.get(position - 1).getCreated_at() + "";
            String[] split = t.split(" ");
            String time = split[0];
            String time1 = split[1];

            // Drops everything up to the first '-', so a date shaped Y-MM-DD shows as MM-DD. With
            // no '-', indexOf gives -1 and the whole date is kept.
            String subtime = time.substring(time.indexOf("-") + 1, time.length());
            itemHolder.tv_time.setText(subtime);
            // Keeps the time up to its last ':', so hh:mm:ss shows as hh:mm. A time with no ':'
            // makes substring(0, -1) throw.
            String subtime1 = time1.substring(0, time1.lastIndexOf(":"));
            itemHolder.tv_time1.setText(subtime1);

        }


    }

    @Override
    public int getItemCount() {

        // The extra row is the header. A null list throws here.
        return  withdrawalsRecodeBeanList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {

        if (position == 0) {
            return TYPE_TITLE;

        } else {
            return TYPE_ITEM;
        }


    }

    /**
     * Fields are package-private so the binding class can assign them during ButterKnife.bind.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_time1)
        TextView tv_time1;
        @BindView(R.id.tv_state)
        TextView tv_state;
        @BindView(R.id.tv_number)
        TextView tv_number;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * The header holder keeps no view references, since onBindViewHolder writes nothing to it.
     */
    static class HeadItemViewHolder extends RecyclerView.ViewHolder {


        public HeadItemViewHolder(View view) {
            super(view);

        }

    }

}
