/*
 * Binds orders in a selectable bill list. Each row shows order fields and status styling, plus a
 * checkbox whose state is restored from the bean's isChecked flag and whose changes go to
 * onCheckLinstenr; tapping the travel time toggles the same checkbox. The confirm and modify
 * buttons report to a BillDetailListAdapter.OnButtonClickListener, so one handler can serve both
 * bill lists. A row tap opens OrderDetailCDZSActivity, and each row nests a
 * BillNotDriverCarAdapter that receives onCallPhoneListener as it stands at bind time.
 */
package cn.miritor.cheduidingding.bills.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelveno.baocar.widget.StateButton;
import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.pelveno.baocar.widget.recyclerview.base.ViewHolder;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.bills.bean.BillDetailListBean;
import cn.miritor.cheduidingding.dispatch.ui.activity.OrderDetailCDZSActivity;

import java.util.List;

public class BillDetailNotCompleteAdapter extends CommonAdapter<BillDetailListBean.DataBean.ListBean> {
    private Context context;
    public CallPhoneListener onCallPhoneListener;


    /**
     * Typed as BillDetailListAdapter's interface, which also has onPayment, so the confirm button
     * can route non-positive amounts to it.
     */
    private BillDetailListAdapter.OnButtonClickListener onButtonClickListener;

    /**
     * 构造方法
     * @param context
     * @param layoutId
     * @param datas
     */
    public BillDetailNotCompleteAdapter(Context context, int layoutId, List<BillDetailListBean.DataBean.ListBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    /**
     * 数据绑定
     * @param holder 每个view绑定的控件
     * @param listBean 数据
     * @param i 位置
     */
    @Override
    protected void convert(final ViewHolder holder, final BillDetailListBean.DataBean.ListBean listBean, final int i) {
        // A null item returns before anything is bound, so its view keeps whatever a recycled row
        // last displayed.
        if (listBean==null){
            return;
        }
        holder.setText(R.id.tv_order_number, listBean.getOrder_num());
        holder.setText(R.id.tv_jidiao_name,listBean.getCustomer_yardman_name());
        holder.setText(R.id.tv_yinshou_money,"¥"+listBean.getMoney());
        holder.setText(R.id.tv_should_take,"¥"+listBean.getReceivable());
        final CheckBox cbBill = holder.getView(R.id.cb_bill);

        // The listener is cleared before the stored state is applied; otherwise setChecked on a
        // recycled view would fire the previous row's listener with that row's bean.
        cbBill.setOnCheckedChangeListener(null);
        if (listBean.isChecked()){
            cbBill.setChecked(true);
        }else {
            cbBill.setChecked(false);
        }
        cbBill.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // getLayoutPosition is read when the change happens, so the reported index is
                // current even if rows moved since binding.
                int position = holder.getLayoutPosition();
                // Nothing in this adapter writes isChecked back to the bean, so a check survives
                // scrolling and rebinding only if the callback records it.
                if (onCheckLinstenr!=null){
                    onCheckLinstenr.onChecked(compoundButton,position,isChecked,listBean);
                }
            }
        });
        TextView tvTime = holder.getView(R.id.tv_time);
        tvTime.setText(listBean.getTravel_time());
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle goes through setChecked, which fires the change listener above, so a
                // tap on the time is reported exactly like a tap on the box.
                if (cbBill.isChecked()){
                    cbBill.setChecked(false);
                }else {
                    cbBill.setChecked(true);
                }
            }
        });
        RecyclerView ryDriver = holder.getView(R.id.ry_driver);
        TextView tvType = holder.getView(R.id.tv_type);
        View viewLine = holder.getView(R.id.view_line);
        LinearLayout llBottomView = holder.getView(R.id.ll_bottom_view);
        // Status 1 shows the checkbox, action bar and divider; status 2 hides all three; any other
        // value leaves them as the recycled view had them.
        if (listBean.getBill_status()==1){
            tvType.setText("未结款");
            tvType.setTextColor(Color.parseColor("#FFFFBE1A"));
            llBottomView.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            cbBill.setVisibility(View.VISIBLE);
        }else if (listBean.getBill_status()==2){
            tvType.setText("已结款");
            tvType.setTextColor(Color.parseColor("#FF59D16F"));
            llBottomView.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            cbBill.setVisibility(View.GONE);
        }
        StateButton btConfirm = holder.getView(R.id.bt_confirm_money);
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onButtonClickListener != null) {
                    // The test is the reverse of BillDetailListAdapter's: "80" goes to
                    // OnConfirmMoney, while "0" or "-5" goes to onPayment. Empty or null money is
                    // not tested first, so Double.valueOf throws for "" and for null.
                    if (Double.valueOf(listBean.getMoney())>0){
                        // i is the position captured at bind time, unlike the checkbox callback,
                        // which reads the layout position at tap time.
                        onButtonClickListener.OnConfirmMoney(view, i, listBean);
                    }else {
                        onButtonClickListener.onPayment(view, i, listBean);
                    }

                }
            }
        });

        Button btModify = holder.getView(R.id.bt_modify_money);
        btModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onButtonClickListener!=null){
                    onButtonClickListener.OnChangeMoney(view, i, listBean);
                }
            }
        });
        holder.getView(R.id.ll_bill_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, OrderDetailCDZSActivity.class);
                intent.putExtra("order_id",""+listBean.getOrder_id());
                context.startActivity(intent);
            }
        });

        ryDriver.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The car adapter is rebuilt on every bind with the phone listener held at that moment;
        // setting the listener later affects only rows bound afterwards.
        BillNotDriverCarAdapter billNotDriverCarAdapter = new BillNotDriverCarAdapter(context,listBean.getCar_info(),""+listBean.getOrder_id(),onCallPhoneListener);
        ryDriver.setAdapter(billNotDriverCarAdapter);
    }

    public BillDetailListAdapter.OnButtonClickListener getOnButtonClickListener() {
        return onButtonClickListener;
    }

    public void setOnButtonClickListener(BillDetailListAdapter.OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }
    public interface OnButtonClickListener {
        void OnChangeMoney(View view, int position, BillDetailListBean.DataBean.ListBean listBean);
        void OnConfirmMoney(View view, int position, BillDetailListBean.DataBean.ListBean listBean);
    }
    /**
     * Public and possibly null; while it is null, checkbox changes, including those made by
     * tapping the time, are not reported to anyone.
     */
    public onCheckLinstenr onCheckLinstenr;

    public BillDetailNotCompleteAdapter.onCheckLinstenr getOnCheckLinstenr() {
        return onCheckLinstenr;
    }

    public void setOnCheckLinstenr(BillDetailNotCompleteAdapter.onCheckLinstenr onCheckLinstenr) {
        this.onCheckLinstenr = onCheckLinstenr;
    }
    public interface onCheckLinstenr {
        /**
         * position is the holder's layout position when the change happens, and isChecked is the
         * box's new state.
         */
        void onChecked(View view,int position,Boolean isChecked,BillDetailListBean.DataBean.ListBean bean);
    }

    public CallPhoneListener getOnCallPhoneListener() {
        return onCallPhoneListener;
    }

    public void setOnCallPhoneListener(CallPhoneListener onCallPhoneListener) {
        this.onCallPhoneListener = onCallPhoneListener;
    }
}
