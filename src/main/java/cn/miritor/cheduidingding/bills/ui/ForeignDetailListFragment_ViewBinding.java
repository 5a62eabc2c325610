/*
 * Binds the list fragment's annotated view fields to views inside its layout and clears them
 * later. The constructor takes the fragment's root view as source and assigns each required view.
 * unbind nulls the same fields once and throws if called again.
 */
package cn.miritor.cheduidingding.bills.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class ForeignDetailListFragment_ViewBinding implements Unbinder {
  private ForeignDetailListFragment target;

  @UiThread
  public ForeignDetailListFragment_ViewBinding(ForeignDetailListFragment target, View source) {
    this.target = target;

    // source must be the fragment's inflated root. Each lookup throws if the id is absent or the
    // view has another type.
    target.rvRevenue = Utils.findRequiredViewAsType(source, R.id.rv_revenue, "field 'rvRevenue'", RecyclerView.class);
    target.ll_con_revenue = Utils.findRequiredViewAsType(source, R.id.ll_con_revenue, "field 'll_con_revenue'", LinearLayout.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.cbSelectedAll = Utils.findRequiredViewAsType(source, R.id.cb_selected_all, "field 'cbSelectedAll'", AppCompatCheckBox.class);
    target.tvAllDone = Utils.findRequiredViewAsType(source, R.id.tv_all_done, "field 'tvAllDone'", TextView.class);
    target.llConBottom = Utils.findRequiredViewAsType(source, R.id.ll_con_bottom, "field 'llConBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForeignDetailListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so code touching them must run only while
    // bound.
    target.rvRevenue = null;
    target.ll_con_revenue = null;
    target.srlRefresh = null;
    target.cbSelectedAll = null;
    target.tvAllDone = null;
    target.llConBottom = null;
  }
}
