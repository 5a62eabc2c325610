/*
 * Binds each order in a customer's bill detail list. Each row shows the order number, dispatcher
 * name, amounts and travel time. Status 1 is styled as unsettled and shows the bottom action bar;
 * status 2 is styled as settled and hides it. Each row also holds a nested list of its cars. A row
 * tap opens OrderDetailCDZSActivity. The modify and confirm buttons report to
 * OnButtonClickListener. The phone icon and the nested car rows share callPhoneListener, which is
 * read when the row is bound, so it should be set before rows appear.
 */
package cn.miritor.cheduidingding.bills.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelveno.baocar.widget.StateButton;
import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.pelveno.baocar.widget.recyclerview.base.ViewHolder;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.bills.bean.BillDetailListBean;
import cn.miritor.cheduidingding.dispatch.ui.activity.OrderDetailCDZSActivity;

import java.util.List;

public class BillDetailListAdapter extends CommonAdapter<BillDetailListBean.DataBean.ListBean> {

    private int tab_position;
    private Context context;
    private List<BillDetailListBean.DataBean.ListBean> datas;
    private OnButtonClickListener onButtonClickListener;
    private onItemClickListener onItemClickListener;
    public CallPhoneListener callPhoneListener;

    @Override
    protected void convert(ViewHolder holder, final BillDetailListBean.DataBean.ListBean listBean, final int position) {
        holder.setText(R.id.tv_order_number, listBean.getOrder_num());
        holder.setText(R.id.tv_jidiao_name, listBean.getCustomer_yardman_name());
        // Both amounts get a "¥" prefix, e.g. money "150" shows as "¥150".
        holder.setText(R.id.tv_yinshou_money, "¥" + listBean.getMoney());
        holder.setText(R.id.tv_should_take, "¥" + listBean.getReceivable());
        holder.setText(R.id.tv_time, listBean.getTravel_time());
        TextView tvType = holder.getView(R.id.tv_type);
        LinearLayout ll_bottom_view = holder.getView(R.id.ll_bottom_view);
        View view_line = holder.getView(R.id.view_line);
        // A status other than 1 or 2 changes neither label nor visibility, so a recycled view
        // keeps whatever the previous row set.
        if (listBean.getBill_status() == 1) {
            tvType.setText("未结款");
            tvType.setTextColor(Color.parseColor("#FFFFBE1A"));
            ll_bottom_view.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
        } else if (listBean.getBill_status() == 2) {
            tvType.setText("已结款");
            tvType.setTextColor(Color.parseColor("#FF59D16F"));
            ll_bottom_view.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        }
        LinearLayout llBillRoot = holder.getView(R.id.ll_root);
        llBillRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, OrderDetailCDZSActivity.class);
                // Concatenating with "" makes the extra a String whatever type getOrder_id
                // returns, so the detail screen reads order_id as a string.
                intent.putExtra("order_id",""+listBean.getOrder_id());
                context.startActivity(intent);
            }
        });
        Button btModify = holder.getView(R.id.bt_modify_money);
        btModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onButtonClickListener != null) {
                    // position is the adapter index at bind time, captured in the closure.
                    onButtonClickListener.OnChangeMoney(view, position, listBean);
                }
            }
        });

        StateButton btConfirm = holder.getView(R.id.bt_confirm_money);
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onButtonClickListener != null) {
                    // Money decides which callback runs: "0" or "-20" goes to onPayment, while
                    // "150" goes to OnConfirmMoney, as does an empty string because the emptiness
                    // test comes first. A non-numeric string makes Double.valueOf throw
                    // NumberFormatException.
                    if (!TextUtils.isEmpty(listBean.getMoney())&&Double.valueOf(listBean.getMoney())<=0){
                        onButtonClickListener.onPayment(view, position, listBean);
                    }else {
                        onButtonClickListener.OnConfirmMoney(view, position, listBean);
                    }

                }
            }
        });
        holder.getView(R.id.iv_phone1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callPhoneListener != null) {
                    // Nothing is dialed here; only the customer's mobile number is passed on, and
                    // nothing happens while the listener is null.
                    callPhoneListener.CallPhone(listBean.getCustomer_mobile());
                }
            }
        });
        RecyclerView ryDriver = holder.getView(R.id.ry_driver);

        // A new layout manager and car adapter are installed on every bind, so a recycled row
        // never shows the previous order's cars.
        ryDriver.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The phone listener is captured as it is now; a later setCallPhoneListener reaches these
        // car rows only after the row is bound again.
        BillDetailDriverCarAdapter billDetailDriverCarAdapter = new BillDetailDriverCarAdapter(context, listBean.getCar_info(),""+listBean.getOrder_id(),callPhoneListener);
        ryDriver.setAdapter(billDetailDriverCarAdapter);
    }

    /**
     * 构造方法
     *
     * @param context
     * @param layoutId
     * @param datas
     */
    public BillDetailListAdapter(Context context, int layoutId, List<BillDetailListBean.DataBean.ListBean> datas) {
        // The base adapter keeps the list and context; datas here is only an extra reference to
        // the same list.
        super(context, layoutId, datas);
        this.context = context;
        this.datas = datas;
        this.context = context;
    }

    public CallPhoneListener getCallPhoneListener() {
        return callPhoneListener;
    }

    public void setCallPhoneListener(CallPhoneListener callPhoneListener) {
        this.callPhoneListener = callPhoneListener;
    }

    /**
     * 点击按钮接口
     */
    public interface OnButtonClickListener {
        /**
         * OnChangeMoney comes from the modify button. OnConfirmMoney and onPayment both come from
         * the confirm button, split by the sign of the order's money. BillDetailNotCompleteAdapter
         * also uses this interface for its buttons.
         */
        void OnChangeMoney(View view, int position, BillDetailListBean.DataBean.ListBean listBean);

        void OnConfirmMoney(View view, int position, BillDetailListBean.DataBean.ListBean listBean);

        void onPayment(View view, int position, BillDetailListBean.DataBean.ListBean listBean);
    }

    public OnButtonClickListener getOnButtonClickListener() {
        return onButtonClickListener;
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    /**
     * 点击整条item项
     */
    public interface onItemClickListener {
        /**
         * Has no arguments, so an implementation cannot tell which row was tapped.
         */
        void onItemClick();
    }

    public onItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
