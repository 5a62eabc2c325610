/*
 * Binds each order of a profit list into a row with its amounts, travel time and route, plus a
 * nested list of the order's driver and car entries. A row tap opens OrderDetailCDZSActivity for
 * the order. Every phone icon, in the row or nested, passes its number to the one
 * CallPhoneListener set here.
 */
package cn.miritor.cheduidingding.profit.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.pelveno.baocar.widget.recyclerview.base.ViewHolder;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.dispatch.ui.activity.OrderDetailCDZSActivity;
import cn.miritor.cheduidingding.profit.bean.ProfitBean;

import java.util.List;

public class ProfitAdapter extends CommonAdapter<ProfitBean.DataBean.ListBean> {
    private Context context;

    public ProfitAdapter(Context context, int layoutId, List<ProfitBean.DataBean.ListBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, final ProfitBean.DataBean.ListBean bean, int position) {
        holder.setText(R.id.tv_order_number, bean.getOrder_num());
        // The customer name is set when non-empty; otherwise the view is cleared.
        if (!TextUtils.isEmpty(bean.getCustomer_company())) {
            holder.setText(R.id.tv_customer_name, bean.getCustomer_company());
        } else {
            holder.setText(R.id.tv_customer_name, "");
        }

        // Shows the start time alone when there is no end time. With start "08:00" and end
        // "12:00", the text becomes "08:00-12:00".
        TextView tv_time = holder.getView(R.id.tv_time);
        tv_time.setText(bean.getTravel_begin_at());
        if (!TextUtils.isEmpty(bean.getTravel_end_at())) {
            tv_time.setText(bean.getTravel_begin_at() + "-" + bean.getTravel_end_at());
        }

        holder.getView(R.id.iv_customerphone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a listener set after binding still
                // takes effect here. With none set, the tap does nothing.
                if (callPhoneListener != null) {
                    callPhoneListener.callPhone(bean.getCustomer_mobile());
                }
            }
        });

        holder.setText(R.id.tv_getMoney, "¥" + bean.getGet_money());
        holder.setText(R.id.tv_order_pay, "¥" + bean.getPay_money());
        holder.setText(R.id.tv_profit, "¥" + bean.getProfit_money());
        holder.setText(R.id.tv_xingcheng, bean.getTravel_content());
        holder.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderDetailCDZSActivity.class);
                // Appending an empty string turns the order id into a String extra under the key
                // "order_id".
                intent.putExtra("order_id", bean.getOrder_id() + "");
                context.startActivity(intent);
            }
        });
        RecyclerView ry_driver = holder.getView(R.id.ry_driver);
        ry_driver.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Each bind creates a new nested adapter and layout manager, so a recycled row shows only
        // this order's detail list. The listener is passed in at bind time, so nested phone taps
        // use whichever listener was set when this row was last bound.
        ProfitDriverCarAdapter adapter = new ProfitDriverCarAdapter(context, bean.getDetail(), bean.getOrder_id() + "", callPhoneListener);
        ry_driver.setAdapter(adapter);

    }

    private CallPhoneListener callPhoneListener;

    public void setCallPhoneListener(CallPhoneListener callPhoneListener) {
        this.callPhoneListener = callPhoneListener;
    }

    public CallPhoneListener getCallPhoneListener() {
        return callPhoneListener;
    }

    public interface CallPhoneListener {

        void callPhone(String phone);
    }

}
