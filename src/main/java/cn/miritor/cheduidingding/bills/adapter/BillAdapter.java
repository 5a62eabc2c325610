/*
 * Binds each customer's billing summary row. convert fills total, settled and unsettled order
 * counts and amounts, and shows or hides the settled and unsettled blocks according to the tab
 * index fixed at construction. Tapping the row, the settled icon or the unsettled icon opens
 * BillDetailActivity with the same customer extras plus a position extra of 0, 1 or 2. The phone
 * icon is forwarded to the optional OnCallPhoneListener. setData swaps the list and redraws every
 * row.
 */
package cn.miritor.cheduidingding.bills.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.pelveno.baocar.widget.recyclerview.base.ViewHolder;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.bills.bean.BillListBean;
import cn.miritor.cheduidingding.bills.ui.BillDetailActivity;

import java.util.List;

public class BillAdapter extends CommonAdapter<BillListBean.DataBean.ListBean> {

    /**
     * Fixed for the adapter's lifetime: 0 shows both blocks, 1 only the settled block, 2 only the
     * unsettled block; any other value leaves both blocks as the recycled view last had them.
     */
    private int tab_position;
    private Context context;
    /**
     * Kept in step with the base adapter's mDatas by setData; convert itself reads only the item
     * it is handed.
     */
    private List<BillListBean.DataBean.ListBean> datas;
    /**
     * Public, so it can be set directly or through the setter; while it is null, taps on the phone
     * icon do nothing.
     */
    public BillAdapter.OnCallPhoneListener onCallPhoneListener;


    public interface OnCallPhoneListener {

        void onClickPhone(String mobile);

    }

    /**
     * 构造方法
     *
     * @param context
     * @param layoutId
     * @param datas
     * @param tab_position
     */
    public BillAdapter(Context context, int layoutId, List<BillListBean.DataBean.ListBean> datas,
                       int tab_position) {
        // The base adapter keeps the context as mContext, which the click handlers below use to
        // start activities.
        super(context, layoutId, datas);
        this.context = context;
        this.datas = datas;
        this.context=context;
        this.tab_position = tab_position;
    }

    /**
     * 数据绑定
     *
     * @param holder 每个view绑定的控件
     * @param t      数据
     * @param i      位置
     */
    @Override
    protected void convert(ViewHolder holder, BillListBean.DataBean.ListBean t, int i) {
        // Amounts get a "元" suffix and counts a "单" suffix, e.g. a total of 320 with 4 orders
        // shows "320元" and "4单".
        holder.setText(R.id.tv_bill_number, t.getTotal_order_money() + "元");
        holder.setText(R.id.tv_order_number, t.getTotal_order_num() + "单");
        holder.setText(R.id.tv_has_time, t.getPayed_month());
        holder.setText(R.id.tv_nothasbill_time, t.getNot_pay_month());
        holder.setText(R.id.tv_has_bill_number, t.getHas_pay_order_num() + "单");
        holder.setText(R.id.tv_nothasbill_number, t.getNot_pay_order_num() + "单");
        holder.setText(R.id.tv_has_bill_money, t.getHas_pay_money() + "元");
        holder.setText(R.id.tv_nothas_bill_money, t.getNot_pay_money() + "元");

        RelativeLayout rlComplete = holder.itemView.findViewById(R.id.rl_complete); //已结
        RelativeLayout rlNotComplete = holder.itemView.findViewById(R.id.rl_not_complete);//未结

        // Example: the adapter for tab 2 hides rl_complete and shows rl_not_complete on every row,
        // so that list presents only unsettled figures.
        if (tab_position == 0) {
            rlComplete.setVisibility(View.VISIBLE);
            rlNotComplete.setVisibility(View.VISIBLE);
        } else if (tab_position == 1) {
            rlComplete.setVisibility(View.VISIBLE);
            rlNotComplete.setVisibility(View.GONE);
        } else if (tab_position == 2) {
            rlNotComplete.setVisibility(View.VISIBLE);
            rlComplete.setVisibility(View.GONE);
        }


        // The listener field is read at tap time, not at bind time, so a listener set after the
        // rows are drawn still receives the mobile number.
        holder.getView(R.id.bill_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCallPhoneListener!=null){
                    onCallPhoneListener.onClickPhone(t.getMobile());
                }
            }
        });

        holder.setText(R.id.tv_company, t.getCompany());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, BillDetailActivity.class);
                intent.putExtra("customer_id", t.getCustomer_id());
                intent.putExtra("company_name", t.getCompany());
                intent.putExtra("name", t.getName());
                intent.putExtra("mobile", t.getMobile());
                // The three click targets differ only in this extra: 0 for the whole row, 1 for
                // the settled icon and 2 for the unsettled icon.
                intent.putExtra("position", 0);
                mContext.startActivity(intent);
            }
        });
        holder.getView(R.id.iv_has_bill).setOnClickListener(new View.OnClickListener() {//已结
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, BillDetailActivity.class);
                intent.putExtra("customer_id", t.getCustomer_id());
                intent.putExtra("company_name", t.getCompany());
                intent.putExtra("name", t.getName());
                intent.putExtra("mobile", t.getMobile());
                intent.putExtra("position", 1);
                mContext.startActivity(intent);
            }
        });
        holder.getView(R.id.iv_not_bill).setOnClickListener(new View.OnClickListener() {//未结
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, BillDetailActivity.class);
                intent.putExtra("customer_id", t.getCustomer_id());
                intent.putExtra("company_name", t.getCompany());
                intent.putExtra("name", t.getName());
                intent.putExtra("mobile", t.getMobile());
                intent.putExtra("position", 2);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * 设置数据
     *
     * @param datas
     */
    public void setData(List<BillListBean.DataBean.ListBean> datas) {
        // Both references are replaced because the base adapter counts and binds from mDatas;
        // notifyDataSetChanged then rebinds every visible row against the new list.
        this.datas = datas;
        mDatas = datas;
        notifyDataSetChanged();
    }

    public OnCallPhoneListener getOnCallPhoneListener() {
        return onCallPhoneListener;
    }


    public void setOnCallPhoneListener(BillAdapter.OnCallPhoneListener onCallPhoneListener) {
        this.onCallPhoneListener = onCallPhoneListener;
    }

}
