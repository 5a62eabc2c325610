/*
 * Links MyWalletActivity's eight annotated view fields to the views in its layout and releases
 * them again. The one-argument constructor searches the activity's window decor view. Each lookup
 * uses ButterKnife's required-view helper, which throws if an id is absent or the view has a
 * different type. unbind() nulls the same fields and clears target, so a second call throws
 * IllegalStateException.
 */
package cn.pelveno.baocar.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

import com.aspsine.irecyclerview.IRecyclerView;

import org.angmarch.views.NiceSpinner;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for each id; all eight ids must be present in that tree.
   */
  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target, View source) {
    this.target = target;

    target.niceSpinner = Utils.findRequiredViewAsType(source, R.id.nice_spinner, "field 'niceSpinner'", NiceSpinner.class);
    target.pay_recycleView = Utils.findRequiredViewAsType(source, R.id.pay_recyclerView, "field 'pay_recycleView'", IRecyclerView.class);
    target.tv_todayWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_todayWithdraw, "field 'tv_todayWithdraw'", TextView.class);
    target.tv_todayIncome = Utils.findRequiredViewAsType(source, R.id.tv_todayIncome, "field 'tv_todayIncome'", TextView.class);
    target.tv_restmoney = Utils.findRequiredViewAsType(source, R.id.tv_restmoney, "field 'tv_restmoney'", TextView.class);
    target.tv_frozenMoney = Utils.findRequiredViewAsType(source, R.id.tv_frozenMoney, "field 'tv_frozenMoney'", TextView.class);
    target.iv_help = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'iv_help'", ImageView.class);
    target.ll_withdrawals = Utils.findRequiredViewAsType(source, R.id.ll_withdrawals, "field 'll_withdrawals'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.niceSpinner = null;
    target.pay_recycleView = null;
    target.tv_todayWithdraw = null;
    target.tv_todayIncome = null;
    target.tv_restmoney = null;
    target.tv_frozenMoney = null;
    target.iv_help = null;
    target.ll_withdrawals = null;
  }
}
