/*
 * Renders one driver-and-car entry of an order: car number, a car icon chosen by out_company_id,
 * and driver name. It also adds a phone button that forwards the driver's mobile to the listener,
 * and a tap target that opens OrderDetailCDZSActivity for the parent order.
 */
package cn.miritor.cheduidingding.profit.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelveno.baocar.widget.recyclerview.base.ItemViewDelegate;
import cn.pelveno.baocar.widget.recyclerview.base.ViewHolder;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.dispatch.ui.activity.OrderDetailCDZSActivity;
import cn.miritor.cheduidingding.profit.bean.ProfitBean;

public class ProfitDriverCarItemDelagate implements ItemViewDelegate<ProfitBean.DataBean.ListBean.DetailBean> {

    private Context context;
    private String order_id;
    private ProfitAdapter.CallPhoneListener onCallPhoneListener;

    public ProfitDriverCarItemDelagate(Context context, String order_id, ProfitAdapter.CallPhoneListener onCallPhoneListener) {
        this.context = context;
        this.order_id = order_id;
        this.onCallPhoneListener = onCallPhoneListener;
    }

    @Override
    public boolean isForViewType(ProfitBean.DataBean.ListBean.DetailBean item, int position) {
        // Accepts every non-null item, because the adapter holds only this type; null fails the
        // instanceof test.
        return item instanceof ProfitBean.DataBean.ListBean.DetailBean;
    }

    @Override
    public void convert(ViewHolder holder, final ProfitBean.DataBean.ListBean.DetailBean carInfoBean, int position) {

        ImageView tv_car_type = holder.getView(R.id.tv_car_type);
        TextView tv_car_number = holder.getView(R.id.tv_car_number);
        holder.setText(R.id.tv_car_number, carInfoBean.getCar_number());
        // A positive out_company_id switches the icon to car_other. Zero or less restores the
        // icon the layout first showed.
        Object defaultIcon = tv_car_type.getTag(R.id.tv_car_type);
        if (defaultIcon == null) {
            defaultIcon = new Drawable[]{tv_car_type.getDrawable()};
            tv_car_type.setTag(R.id.tv_car_type, defaultIcon);
        }
        if (carInfoBean.getOut_company_id() > 0) {
            tv_car_type.setImageResource(R.drawable.car_other);
        } else {
            tv_car_type.setImageDrawable(((Drawable[]) defaultIcon)[0]);
        }

        holder.setText(R.id.tv_user_name, carInfoBean.getName());


        holder.getView(R.id.iv_driver_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap is ignored.
                if (onCallPhoneListener != null) {
                    onCallPhoneListener.callPhone(carInfoBean.getMobile());
                }
            }
        });
        holder.getView(R.id.ll_car_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the parent order id passed in at construction, not a field of the entry, so
                // every entry of one order opens the same detail.
                Intent intent = new Intent(context, OrderDetailCDZSActivity.class);
                intent.putExtra("order_id", order_id);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_drivercar;
    }
}
