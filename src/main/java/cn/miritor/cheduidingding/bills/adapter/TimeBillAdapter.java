package cn.miritor.cheduidingding.bills.adapter;

import android.content.Context;

import cn.miritor.cheduidingding.bills.bean.TimeBillListBean;

import java.util.List;

/**
 * Rows of the bills by time: the order rows of BillDetailListAdapter (same bean, same buttons).
 * The last argument is the caller's tab; every tab draws its rows the same way.
 */
public class TimeBillAdapter extends BillDetailListAdapter {

    public TimeBillAdapter(Context context, int layoutId, List<TimeBillListBean.DataBean.ListBean> datas, int tab) {
        super(context, layoutId, datas);
    }
}
