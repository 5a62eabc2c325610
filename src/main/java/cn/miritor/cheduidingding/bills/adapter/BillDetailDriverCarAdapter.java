/*
 * Nested list adapter for the cars of a single order, registering one DriverCarItemDelagate that
 * receives the parent order's id and the phone-call listener, so every car row is drawn by that
 * delegate.
 */
package cn.miritor.cheduidingding.bills.adapter;

import android.content.Context;

import cn.pelveno.baocar.widget.recyclerview.MultiItemTypeAdapter;
import cn.miritor.cheduidingding.bills.bean.BillDetailListBean;

import java.util.List;

public class BillDetailDriverCarAdapter extends MultiItemTypeAdapter<BillDetailListBean.DataBean.ListBean.CarInfoBean> {
    private Context context;
    private String order_id;
    /**
     * 构造方法
     *
     * @param context
     * @param datas
     */
    public BillDetailDriverCarAdapter(Context context, List<BillDetailListBean.DataBean.ListBean.CarInfoBean> datas, String order_id, CallPhoneListener callPhoneListener) {
        super(context, datas);
        this.context = context;
        this.order_id = order_id;
        // The listener is handed over once, at construction, so replacing the outer adapter's
        // listener affects only nested lists built afterwards.
        addItemViewDelegate(new DriverCarItemDelagate(context,order_id,callPhoneListener));
    }

}
