/*
 * Binds customer entries to rows. Each row shows the company, an optional first-name header, and a
 * to-top icon whose visibility and click meaning depend on the entry's top_time. Row taps reach an
 * OnButtonItemClickListener typed from CustomerAdapter with the bound position. Icon taps reach an
 * OnButtonToTopClickListener with a type code and the customer id. Both listeners are optional and
 * read at click time.
 */
package cn.miritor.cheduidingding.customer.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.pelveno.baocar.widget.recyclerview.base.ViewHolder;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.customer.bean.CustomerList;

import java.util.List;

public class TravelCustomerAdapter extends CommonAdapter<CustomerList.DataBean.ListChar> {
    private Context mContext;

    public TravelCustomerAdapter(Context context, int layoutId, List<CustomerList.DataBean.ListChar> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, final CustomerList.DataBean.ListChar lc, final int position) {
        holder.setText(R.id.tv_customer_company, lc.getObjBean().getCompany());
        // The divider logic is the reverse of CustomerAdapter's: view1 shows when there is no
        // header and hides when a header is present.
        if (TextUtils.isEmpty(lc.getFirstName())) {
            holder.getView(R.id.tv_first_name).setVisibility(View.GONE);
            holder.getView(R.id.view1).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.view1).setVisibility(View.GONE);
            holder.getView(R.id.tv_first_name).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_first_name, lc.getFirstName());
        }
        // top_time counts as set only when it is non-empty and longer than one character, so "0"
        // counts as unset. When set, the icon is hidden; otherwise it is shown. Both cases are
        // written so that recycled rows reset.
        if (!TextUtils.isEmpty(lc.getObjBean().getTop_time())&& lc.getObjBean().getTop_time().length()>1) {
            holder.setVisible(R.id.iv_totop,false);
        }else {
            holder.setVisible(R.id.iv_totop,true);
        }
        holder.setOnClickListener(R.id.iv_totop, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    // Re-reads the entry from the adapter's data list at click time, using the
                    // captured position. The click therefore acts on the list's current contents,
                    // not the bound lc.
                    CustomerList.DataBean.ListChar lc = mDatas.get(position);
                    // Sends type 2 when the entry passes the same top_time test that hides the
                    // icon at bind, and type 1 otherwise; both carry the customer id.
                    if (!TextUtils.isEmpty(lc.getObjBean().getTop_time())&& lc.getObjBean().getTop_time().length()>1){
                        listener.onClick(v,2,lc.getObjBean().getCustomer_id());
                    }else {
                        listener.onClick(v,1,lc.getObjBean().getCustomer_id());
                    }
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonItemClickListener != null) {
                    onButtonItemClickListener.onClick(v, position);
                }
            }
        });
    }

    /**
     * Set only through setListener; it has no getter.
     */
    private OnButtonToTopClickListener listener;

    public void setListener(OnButtonToTopClickListener listener) {
        this.listener = listener;
    }

    public interface OnButtonToTopClickListener {
        public void onClick(View view,int type,int id);
    }

    /**
     * Reuses CustomerAdapter's row-click interface, so one implementation can serve both adapters.
     */
    public CustomerAdapter.OnButtonItemClickListener onButtonItemClickListener;

    public CustomerAdapter.OnButtonItemClickListener getOnButtonItemClickListener() {
        return onButtonItemClickListener;
    }

    public void setOnButtonItemClickListener(CustomerAdapter.OnButtonItemClickListener onButtonItemClickListener) {
        this.onButtonItemClickListener = onButtonItemClickListener;
    }


}
