/*
 * Binds and clears the three view fields of OperatorListActivity through ButterKnife's Unbinder.
 * The constructors look up each view by id in the given root, and unbind sets the fields to null
 * so the activity no longer holds the views.
 */
package cn.miritor.cheduidingding.customer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class OperatorListActivity_ViewBinding implements Unbinder {
  private OperatorListActivity target;

  @UiThread
  public OperatorListActivity_ViewBinding(OperatorListActivity target) {
    // The one-argument form searches the window's decor view, so it can only run after the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperatorListActivity_ViewBinding(OperatorListActivity target, View source) {
    this.target = target;

    target.swfRefresh = Utils.findRequiredViewAsType(source, R.id.swf_refresh, "field 'swfRefresh'", SwipeRefreshLayout.class);
    target.rvOperator = Utils.findRequiredViewAsType(source, R.id.rv_operator, "field 'rvOperator'", RecyclerView.class);
    target.llCon = Utils.findRequiredViewAsType(source, R.id.ll_con, "field 'llCon'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperatorListActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swfRefresh = null;
    target.rvOperator = null;
    target.llCon = null;
  }
}
