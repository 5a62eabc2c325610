/*
 * Connects ForeignMoneyFragment's four @BindView fields to views in its layout and clears them
 * again on unbind. The constructor does all lookups at once, and unbind may run only once.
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
import cn.miritor.cheduidingding.widget.CustomSearchView;

public class ForeignMoneyFragment_ViewBinding implements Unbinder {
  private ForeignMoneyFragment target;

  @UiThread
  public ForeignMoneyFragment_ViewBinding(ForeignMoneyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // string names the field in that error.
    target.rvRevenue = Utils.findRequiredViewAsType(source, R.id.rv_revenue, "field 'rvRevenue'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", CustomSearchView.class);
    target.ll_con_revenue = Utils.findRequiredViewAsType(source, R.id.ll_con_revenue, "field 'll_con_revenue'", LinearLayout.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForeignMoneyFragment target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views that are no longer shown.
    target.rvRevenue = null;
    target.searchView = null;
    target.ll_con_revenue = null;
    target.srlRefresh = null;

  }
}
