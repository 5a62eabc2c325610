/*
 * Binds driver list entries into rows that show the driver name, the plate numbers and an optional
 * first-name label, and passes taps on to listeners the host sets. A tap on the phone icon sends
 * that driver's mobile number to OnCallPhoneListener, and a tap on the whole row sends the clicked
 * view and its bound position to OnButtonItemClickListener. Both listener fields are read when the
 * tap happens, not at bind time, so a listener set after rows are bound still receives taps.
 */
package cn.miritor.cheduidingding.driver.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.pelveno.baocar.widget.recyclerview.base.ViewHolder;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.driver.bean.DriverList;

import java.util.List;

public class DriverAdapter extends CommonAdapter<DriverList.DataBean.ListChar>{

    private Context mContext;
    /**
     * May stay null; each click handler checks for null first and then does nothing.
     */
    public OnButtonItemClickListener onButtonItemClickListener;

    public DriverAdapter(final Context context, int layoutId, List<DriverList.DataBean.ListChar> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    /**
     * Fills one row from its item; getObjBean() must be non-null here, since three of its fields
     * are read from it without a check.
     */
    @Override
    protected void convert(ViewHolder holder, final DriverList.DataBean.ListChar list, final int position) {

        holder.setText(R.id.tv_customer_name, list.getObjBean().getDriver_name());

        ImageView phoneView = holder.getView(R.id.iv_phone);
        phoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCallPhoneListener!=null){
                    onCallPhoneListener.onClickPhone(list.getObjBean().getDriver_mobile());
                }
            }
        });

        holder.setText(R.id.tv_car_number,list.getObjBean().getCar_numbers());

        // TextUtils.isEmpty is true for both null and an empty string, and either case hides the
        // label and the view1 divider; the else branch makes them visible again because a reused
        // row may still be hidden from an earlier item.
        if (TextUtils.isEmpty(list.getFirstName())) {
            holder.getView(R.id.tv_first_name).setVisibility(View.GONE);
            holder.getView(R.id.view1).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_first_name).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_first_name, list.getFirstName());
            holder.getView(R.id.view1).setVisibility(View.VISIBLE);
        }

        // The position passed on is the one captured when this row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonItemClickListener != null) {
                    onButtonItemClickListener.onClick(v, position);
                }
            }
        });
    }

    public OnButtonItemClickListener getOnButtonItemClickListener() {
        return onButtonItemClickListener;
    }

    public void setOnButtonItemClickListener(OnButtonItemClickListener onButtonItemClickListener) {
        this.onButtonItemClickListener = onButtonItemClickListener;
    }

    public interface OnButtonItemClickListener {
        void onClick(View v, int position);
    }

    public interface OnCallPhoneListener{
        void onClickPhone(String phone);
    }

    public OnCallPhoneListener onCallPhoneListener;

    public OnCallPhoneListener getOnCallPhoneListener() {
        return onCallPhoneListener;
    }

    public void setOnCallPhoneListener(OnCallPhoneListener onCallPhoneListener) {
        this.onCallPhoneListener = onCallPhoneListener;
    }
}
