/*
 * Draws one car of a bill order row: the plate, the driver name, a partner-fleet icon, a call
 * button and a tap target that opens the order detail. The order id and the call callback come in
 * through the constructor and are shared by every car this delegate binds, so all its cars lead to
 * the same order.
 */
package cn.miritor.cheduidingding.bills.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import cn.pelveno.baocar.widget.recyclerview.base.ItemViewDelegate;
import cn.pelveno.baocar.widget.recyclerview.base.ViewHolder;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.bills.bean.BillDetailListBean;
import cn.miritor.cheduidingding.dispatch.ui.activity.OrderDetailCDZSActivity;

/**
 * One driver and car of a bill order row (as ProfitDriverCarItemDelagate for profit rows).
 */
public class DriverCarItemDelagate implements ItemViewDelegate<BillDetailListBean.DataBean.ListBean.CarInfoBean> {

    private Context context;
    private String order_id;
    private CallPhoneListener callPhoneListener;

    public DriverCarItemDelagate(Context context, String order_id, CallPhoneListener callPhoneListener) {
        this.context = context;
        this.order_id = order_id;
        this.callPhoneListener = callPhoneListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_drivercar;
    }

    @Override
    public boolean isForViewType(BillDetailListBean.DataBean.ListBean.CarInfoBean item, int position) {
        // True for any non-null item, so this delegate claims every car in the list it is
        // registered with.
        return item instanceof BillDetailListBean.DataBean.ListBean.CarInfoBean;
    }

    @Override
    public void convert(ViewHolder holder, final BillDetailListBean.DataBean.ListBean.CarInfoBean carInfoBean, int position) {
        holder.setText(R.id.tv_car_number, carInfoBean.getCar_number());
        // 外援车辆
        ImageView ivCarType = holder.getView(R.id.tv_car_type);
        // Views are recycled, so on the first bind the layout's own drawable is stashed in the
        // view's tag as a one-element array. Restoring it below keeps a reused row from still
        // showing the partner icon for an own car.
        if (ivCarType.getTag(R.id.tv_car_type) == null) {
            ivCarType.setTag(R.id.tv_car_type, new Drawable[]{ivCarType.getDrawable()});
        }
        // A positive out_company_id marks a car from another fleet; zero or a negative value puts
        // back the stored icon.
        if (carInfoBean.getOut_company_id() > 0) {
            ivCarType.setImageResource(R.drawable.car_other);
        } else {
            ivCarType.setImageDrawable(((Drawable[]) ivCarType.getTag(R.id.tv_car_type))[0]);
        }
        holder.setText(R.id.tv_user_name, carInfoBean.getName());
        holder.getView(R.id.iv_driver_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, tapping the phone icon does nothing.
                if (callPhoneListener != null) {
                    callPhoneListener.CallPhone(carInfoBean.getMobile());
                }
            }
        });
        holder.getView(R.id.ll_car_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderDetailCDZSActivity.class);
                intent.putExtra("order_id", order_id);
                context.startActivity(intent);
            }
        });
    }
}
