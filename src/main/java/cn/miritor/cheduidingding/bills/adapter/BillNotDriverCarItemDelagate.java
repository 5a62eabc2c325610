package cn.miritor.cheduidingding.bills.adapter;

import android.content.Context;

/**
 * The cars of an unsettled bill order: drawn as in every bill order row.
 */
public class BillNotDriverCarItemDelagate extends DriverCarItemDelagate {

    public BillNotDriverCarItemDelagate(Context context, String order_id, CallPhoneListener callPhoneListener) {
        super(context, order_id, callPhoneListener);
    }
}
