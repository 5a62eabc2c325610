/*
 * Lists one order's driver and car entries. Every entry is rendered through a single
 * ProfitDriverCarItemDelagate that shares the order id and phone listener given here.
 */
package cn.miritor.cheduidingding.profit.adapter;

import android.content.Context;

import cn.pelveno.baocar.widget.recyclerview.MultiItemTypeAdapter;
import cn.miritor.cheduidingding.profit.bean.ProfitBean;

import java.util.List;

public class ProfitDriverCarAdapter extends MultiItemTypeAdapter<ProfitBean.DataBean.ListBean.DetailBean> {

    private Context context;
    private String order_id;

    public ProfitDriverCarAdapter(Context context, List<ProfitBean.DataBean.ListBean.DetailBean> mDatas, String order_id, ProfitAdapter.CallPhoneListener listener) {
        super(context, mDatas);
        this.context = context;
        this.order_id = order_id;
        // With only this delegate registered, every item uses the item_drivercar layout.
        addItemViewDelegate(new ProfitDriverCarItemDelagate(context, order_id, listener));
    }
}
