/*
 * Binds each customer entry to a list row. The row shows the name and company, an optional
 * first-name header with its divider, and a phone icon. Taps go to two public listener fields: the
 * phone listener receives the entry's mobile number, and the row listener receives the bound
 * position. Each listener is read at click time, so one set after binding still works. A null
 * listener makes the tap do nothing.
 */
package cn.miritor.cheduidingding.customer.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.pelveno.baocar.widget.recyclerview.base.ViewHolder;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.customer.bean.CustomerList;
import cn.miritor.cheduidingding.driver.adapter.DriverAdapter;

import java.util.List;

public class CustomerAdapter extends CommonAdapter<CustomerList.DataBean.ListChar> {
    private Context mContext;
    public CustomerAdapter(Context context, int layoutId, List<CustomerList.DataBean.ListChar> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
    }
    @Override
    protected void convert(ViewHolder holder, final CustomerList.DataBean.ListChar list, final int position) {
        // getObjBean() is dereferenced without a check, so every entry must carry one.
        holder.setText(R.id.tv_customer_name,list.getObjBean().getCustomer_name());
        holder.setText(R.id.tv_customer_company,list.getObjBean().getCompany());
        ImageView  ivPhone = holder.getView(R.id.iv_phone);
        // A fresh click listener is attached on every bind and captures this entry. A recycled row
        // therefore dials the current customer, not the one it showed before.
        ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCallPhoneListener!=null){
                    onCallPhoneListener.onClickPhone(list.getObjBean().getCustomer_mobile());
                }

            }
        });
        // Both branches set visibility because rows are recycled. Without restoring VISIBLE, a
        // reused row would keep a hidden header. For example, a first name of "A" shows the header
        // and divider, while null or "" hides both.
        if (TextUtils.isEmpty(list.getFirstName())){
            holder.getView(R.id.tv_first_name).setVisibility(View.GONE);
            holder.getView(R.id.view1).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.tv_first_name).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_first_name,list.getFirstName());
            holder.getView(R.id.view1).setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonItemClickListener!=null){
                    // Passes the adapter position captured when this row was bound.
                    onButtonItemClickListener.onClick(v,position);
                }
            }
        });
    }

    public OnButtonItemClickListener onButtonItemClickListener;



    public OnButtonItemClickListener getOnButtonItemClickListener() {
        return onButtonItemClickListener;
    }

    public void setOnButtonItemClickListener(OnButtonItemClickListener onButtonItemClickListener) {
        this.onButtonItemClickListener = onButtonItemClickListener;
    }

    public interface OnButtonItemClickListener{
        public void onClick(View view, int position);
    }

    /**
     * The field is typed with DriverAdapter's interface, so a caller must supply a
     * DriverAdapter.OnCallPhoneListener.
     */
    public DriverAdapter.OnCallPhoneListener onCallPhoneListener;

    public DriverAdapter.OnCallPhoneListener getOnCallPhoneListener() {
        return onCallPhoneListener;
    }

    public void setOnCallPhoneListener(DriverAdapter.OnCallPhoneListener onCallPhoneListener) {
        this.onCallPhoneListener = onCallPhoneListener;
    }
    public interface OnCallPhoneListener{
        public void onClickPhone(String mobilephone);
    }
}
