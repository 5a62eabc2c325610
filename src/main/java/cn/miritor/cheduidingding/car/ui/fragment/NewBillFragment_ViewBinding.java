/*
 * ButterKnife view binding for NewBillFragment: its constructor takes each view from the inflated
 * layout by resource id and writes it into the fragment's matching field, and unbind clears those
 * fields again. The constructor has to run before the fragment's initView touches any of these
 * views.
 */
package cn.miritor.cheduidingding.car.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class NewBillFragment_ViewBinding implements Unbinder {
  private NewBillFragment target;

  /**
   * findRequiredViewAsType fails as soon as an id is missing or its view has the wrong class; the
   * quoted field name is used in that error message.
   */
  @UiThread
  public NewBillFragment_ViewBinding(NewBillFragment target, View source) {
    this.target = target;

    target.scrolllview = Utils.findRequiredViewAsType(source, R.id.ll_con_scroll, "field 'scrolllview'", LinearLayout.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.tvRevenue = Utils.findRequiredViewAsType(source, R.id.tv_revenue, "field 'tvRevenue'", TextView.class);
    target.tvMoneyRevenue = Utils.findRequiredViewAsType(source, R.id.tv_money_revenue, "field 'tvMoneyRevenue'", TextView.class);
    target.llCon1 = Utils.findRequiredViewAsType(source, R.id.ll_con_1, "field 'llCon1'", LinearLayout.class);
    target.tvMoneyOutput = Utils.findRequiredViewAsType(source, R.id.tv_money_output, "field 'tvMoneyOutput'", TextView.class);
    target.llCon2 = Utils.findRequiredViewAsType(source, R.id.ll_con_2, "field 'llCon2'", LinearLayout.class);
    target.tvMsgCount1 = Utils.findRequiredViewAsType(source, R.id.tv_msg_count1, "field 'tvMsgCount1'", TextView.class);
    target.llCon3 = Utils.findRequiredViewAsType(source, R.id.ll_con_3, "field 'llCon3'", LinearLayout.class);
    target.tvMoneyGain = Utils.findRequiredViewAsType(source, R.id.tv_money_gain, "field 'tvMoneyGain'", TextView.class);
    target.llCon4 = Utils.findRequiredViewAsType(source, R.id.ll_con_4, "field 'llCon4'", LinearLayout.class);
    target.tvOtherDes = Utils.findRequiredViewAsType(source, R.id.tv_other_des, "field 'tvOtherDes'", TextView.class);
    target.tvOtherMoney = Utils.findRequiredViewAsType(source, R.id.tv_other_money, "field 'tvOtherMoney'", TextView.class);
    target.llConOther = Utils.findRequiredViewAsType(source, R.id.ll_con_other, "field 'llConOther'", LinearLayout.class);
    target.llConSchell = Utils.findRequiredViewAsType(source, R.id.ll_con_schell, "field 'llConSchell'", LinearLayout.class);
  }

  /**
   * A second call throws, because target is nulled first and the null check catches the repeat.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewBillFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the fragment's references to the layout's views once the
    // bindings are cleared.
    target.scrolllview = null;
    target.srlRefresh = null;
    target.tvRevenue = null;
    target.tvMoneyRevenue = null;
    target.llCon1 = null;
    target.tvMoneyOutput = null;
    target.llCon2 = null;
    target.tvMsgCount1 = null;
    target.llCon3 = null;
    target.tvMoneyGain = null;
    target.llCon4 = null;
    target.tvOtherDes = null;
    target.tvOtherMoney = null;
    target.llConOther = null;
    target.llConSchell = null;
  }
}
