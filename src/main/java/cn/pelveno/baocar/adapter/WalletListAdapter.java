/*
 * Lists wallet entries, each row showing the creation time, the bill type and the amount with a
 * sign and colour chosen by the entry's type. The constructor keeps the caller's list for display.
 * It fills backupList with new beans holding five copied fields. It then registers this adapter
 * with the hosting MyWalletActivity as its filter. clearData empties the shown list in place.
 */
package cn.pelveno.baocar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.pelveno.baocar.bean.WalletListBean;
import cn.pelveno.baocar.ui.MyWalletActivity;
import cn.miritor.cheduidingding.R;

import java.util.ArrayList;
import java.util.List;

public class WalletListAdapter extends RecyclerView.Adapter<WalletListAdapter.ViewHolder> implements MyWalletActivity.IFliterWallet {
    private static final String TAG = "WalletListAdapter";
    private Context context;
    private List<WalletListBean.DataBean.ListBean> walletListBeanList;
    private List<WalletListBean.DataBean.ListBean> backupList;

    public WalletListAdapter(Context context, List<WalletListBean.DataBean.ListBean> walletListBeanList) {
        this.context = context;
        this.walletListBeanList = walletListBeanList;

        backupList = new ArrayList<>();

        // A null or empty list leaves backupList empty.
        if (walletListBeanList != null && walletListBeanList.size() > 0) {
            for (int i = 0; i < walletListBeanList.size(); i++) {
                // Each backup entry is a new bean, so later setter calls on the shown beans do not
                // reach the backup.
                WalletListBean.DataBean.ListBean backupBean = new WalletListBean.DataBean.ListBean();
                backupBean.setType(walletListBeanList.get(i).getType());
                backupBean.setComment(walletListBeanList.get(i).getComment());
                backupBean.setBill_type(walletListBeanList.get(i).getBill_type());
                backupBean.setCreated_at(walletListBeanList.get(i).getCreated_at());
                backupBean.setMoney(walletListBeanList.get(i).getMoney());
                backupList.add(backupBean);

            }
        }
        ((MyWalletActivity) context).setFliterWallet(this);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_item_shouzhi, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        holder.tv_time.setText(walletListBeanList.get(position).getCreated_at());
        holder.tv_content.setText(walletListBeanList.get(position).getBill_type());
        // Type 0 shows "-" and green, and type 1 shows "+" and red: type 1 with money 20 reads
        // "+20". For any other type tv_money keeps the text and colour a recycled holder last had.
        String type = String.valueOf(walletListBeanList.get(position).getType());
        if (Integer.parseInt(type) == 0) {
            holder.tv_money.setText("-" + walletListBeanList.get(position).getMoney());
            holder.tv_money.setTextColor(context.getResources().getColor(R.color.green));
        } else if (Integer.parseInt(type) == 1) {
            holder.tv_money.setText("+" + walletListBeanList.get(position).getMoney());
            holder.tv_money.setTextColor(context.getResources().getColor(R.color.color_red));
        }


    }

    @Override
    public int getItemCount() {

        // A null list gives zero rows instead of throwing.
        return walletListBeanList != null ? walletListBeanList.size() : 0;

    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView tv_content;
        public final TextView tv_money;
        public final TextView tv_time;


        public ViewHolder(View view) {
            super(view);
            tv_content = view.findViewById(R.id.tv_content);
            tv_money = view.findViewById(R.id.tv_money);
            tv_time = view.findViewById(R.id.tv_time);

        }
    }


    @Override
    public void fliter(String str) {

    }
    /**
     * Clears the caller's own list object and sends no notify, so the caller must refresh the
     * adapter before the change shows.
     */
    public void clearData() {
        if (walletListBeanList != null) {
            walletListBeanList.clear();
        }
    }


}
