/*
 * Butter Knife binding for OrderCarsActivity. The constructor looks up the list, the refresh
 * layout and the root layout by id under a source view and assigns them to the activity's fields.
 * unbind() clears those fields and can run only once.
 */
package cn.miritor.cheduidingding.bills.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class OrderCarsActivity_ViewBinding implements Unbinder {
  private OrderCarsActivity target;

  @UiThread
  public OrderCarsActivity_ViewBinding(OrderCarsActivity target) {
    // With no source given, the lookups start at the window's decor view, so the three ids must
    // exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCarsActivity_ViewBinding(OrderCarsActivity target, View source) {
    this.target = target;

    target.rvRevenue = Utils.findRequiredViewAsType(source, R.id.rv_revenue, "field 'rvRevenue'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCarsActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRevenue = null;
    target.srlRefresh = null;
    target.llRoot = null;
  }
}
