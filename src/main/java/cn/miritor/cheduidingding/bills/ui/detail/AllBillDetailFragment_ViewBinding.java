/*
 * Connects the fragment's two view fields to views in the inflated layout by id, and clears them
 * again on unbind. findRequiredViewAsType throws while binding if either id is missing or has the
 * wrong view type.
 */
package cn.miritor.cheduidingding.bills.ui.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class AllBillDetailFragment_ViewBinding implements Unbinder {
  private AllBillDetailFragment target;

  @UiThread
  public AllBillDetailFragment_ViewBinding(AllBillDetailFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ry_bill = Utils.findRequiredViewAsType(source, R.id.ry_bill, "field 'ry_bill'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllBillDetailFragment target = this.target;
    // unbind may run only once, because the first call clears target and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared on the fragment itself, so it no longer holds views from a destroyed
    // layout.
    target.swipeRefreshLayout = null;
    target.ry_bill = null;
  }
}
