/*
 * Looks up the three view fields of DayNormalFormFragment by id in the inflated view, and sets
 * them back to null on unbind.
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

public class DayNormalFormFragment_ViewBinding implements Unbinder {
  private DayNormalFormFragment target;

  @UiThread
  public DayNormalFormFragment_ViewBinding(DayNormalFormFragment target, View source) {
    this.target = target;

    // Butter Knife throws if the id is missing or the view has another type; the field description
    // goes into that message.
    target.rvRevenue = Utils.findRequiredViewAsType(source, R.id.rv_revenue, "field 'rvRevenue'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.llConRevenue = Utils.findRequiredViewAsType(source, R.id.ll_con_revenue, "field 'llConRevenue'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayNormalFormFragment target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that reads these fields sees null, which is why
    // returnReportFormBean's catch checks srlRefresh.
    target.rvRevenue = null;
    target.srlRefresh = null;
    target.llConRevenue = null;
  }
}
