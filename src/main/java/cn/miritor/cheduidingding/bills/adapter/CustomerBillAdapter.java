package cn.miritor.cheduidingding.bills.adapter;

import android.content.Context;

import cn.miritor.cheduidingding.bills.bean.CustomerBillListBean;

import java.util.List;

/**
 * Rows of the per-customer bill summary: BillAdapter's rows. The callers pass their list type
 * (0 全部, 1 未结, 2 已结) where BillAdapter takes its tab position (0 全部, 1 已结, 2 未结).
 */
public class CustomerBillAdapter extends BillAdapter {

    public CustomerBillAdapter(Context context, int layoutId, List<CustomerBillListBean.DataBean.ListBean> datas, int type) {
        super(context, layoutId, datas, type == 0 ? 0 : 3 - type);
    }
}
