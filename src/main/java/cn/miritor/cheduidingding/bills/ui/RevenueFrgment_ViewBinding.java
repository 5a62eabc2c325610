/*
 * Binds three views of a RevenueFrgment layout into the fragment's fields and clears them again.
 * The constructor looks up the RecyclerView, the LinearLayout and the SwipeRefreshLayout by id,
 * and fails if one is missing or has the wrong type; unbind nulls the same fields.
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

public class RevenueFrgment_ViewBinding implements Unbinder {
  private RevenueFrgment target;

  @UiThread
  public RevenueFrgment_ViewBinding(RevenueFrgment target, View source) {
    this.target = target;

    target.rvRevenue = Utils.findRequiredViewAsType(source, R.id.rv_revenue, "field 'rvRevenue'", RecyclerView.class);
    target.ll_con_revenue = Utils.findRequiredViewAsType(source, R.id.ll_con_revenue, "field 'll_con_revenue'", LinearLayout.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RevenueFrgment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRevenue = null;
    target.ll_con_revenue = null;
    target.srlRefresh = null;
  }
}
