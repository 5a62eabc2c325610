/*
 * Bank card list for the withdrawal page; it reuses BankCardsAdapter unchanged and passes the
 * context and list straight to it.
 */
package cn.pelveno.baocar.adapter;

import android.content.Context;

import cn.pelveno.baocar.bean.BankCardListBean;

import java.util.List;

/**
 * 提现页的银行卡列表；与 BankCardsAdapter 相同
 */
public class BankAccountAdapter extends BankCardsAdapter {

    public BankAccountAdapter(Context mContext, List<BankCardListBean.DataBean> list) {
        super(mContext, list);
    }
}
