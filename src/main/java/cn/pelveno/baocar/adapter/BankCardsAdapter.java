/*
 * Shows a list of bank cards in a RecyclerView, one row per DataBean. Each row shows the bank
 * title, the holder name, a masked card number and a checkbox that mirrors the bean's check flag.
 * Row clicks and checkbox clicks both go, with the bound position, to the single
 * OnItemClickListener set through setOnItemClickListener. The adapter itself never changes the
 * check flags.
 */
package cn.pelveno.baocar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelveno.baocar.bean.BankCardListBean;
import cn.miritor.cheduidingding.R;

import java.util.List;

public class BankCardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<BankCardListBean.DataBean> list;
    private Context mContext;

    public BankCardsAdapter(Context mContext, List<BankCardListBean.DataBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bankaccount, null);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        itemViewHolder.tv_bankname.setText(list.get(position).getTitle());
        itemViewHolder.tv_name.setText(list.get(position).getName());
        String bank_num = list.get(position).getBank_num();
        // Keeps the last four characters, so a number such as 6222021234567890 is shown as
        // *********7890. A number shorter than four characters makes substring throw, and a null
        // one fails on length().
        bank_num = bank_num.substring(bank_num.length() - 4);
        itemViewHolder.tv_banknumber.setText("*********" + bank_num);
        // Both branches are needed because a recycled row may still carry the previous card's
        // checked state.
        if (list.get(position).isCheck()) {
            itemViewHolder.checkbox.setChecked(true);
        } else {
            itemViewHolder.checkbox.setChecked(false);
        }
        // The row and the checkbox report the same position, so the listener can tell them apart
        // only by the view it receives. With no listener set, clicks do nothing here.
        itemViewHolder.rl_item_con.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        itemViewHolder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // list must be non-null. The adapter keeps the caller's list, so changes to it show only
        // after the caller notifies the adapter.
        return list.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_banklogo)
        ImageView iv_banklogo;
        @BindView(R.id.tv_bankname)
        TextView tv_bankname;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(com.example.photo.R.id.checkbox)
        CheckBox checkbox;
        @BindView(R.id.tv_banknumber)
        TextView tv_banknumber;
        @BindView(R.id.rl_item_con)
        RelativeLayout rl_item_con;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The click handlers read this field when a click happens, not when the row is bound, so a
     * listener set after binding still receives clicks.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


}
