/*
 * Nested list adapter for one order's cars that registers a single BillNotDriverCarItemDelagate,
 * giving it the order id and the phone-call listener as they are at construction.
 */
package cn.miritor.cheduidingding.bills.adapter;

import android.content.Context;

import cn.pelveno.baocar.widget.recyclerview.MultiItemTypeAdapter;
import cn.miritor.cheduidingding.bills.bean.BillDetailListBean;

import java.util.List;

public class BillNotDriverCarAdapter extends MultiItemTypeAdapter<BillDetailListBean.DataBean.ListBean.CarInfoBean> {

    public BillNotDriverCarAdapter(Context context, List<BillDetailListBean.DataBean.ListBean.CarInfoBean> datas,String orderId,CallPhoneListener onCallPhoneListener) {
        super(context, datas);
        addItemViewDelegate(new BillNotDriverCarItemDelagate(context, orderId,onCallPhoneListener));
    }

}
