/*
 * ButterKnife binding for HasBillDetailFragment. The constructor finds the swipe layout and the
 * list by id in the given root view and fails when either is missing or has another type. unbind
 * sets both fields back to null.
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

public class HasBillDetailFragment_ViewBinding implements Unbinder {
  private HasBillDetailFragment target;

  @UiThread
  public HasBillDetailFragment_ViewBinding(HasBillDetailFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ry_bill = Utils.findRequiredViewAsType(source, R.id.ry_bill, "field 'ry_bill'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HasBillDetailFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.ry_bill = null;
  }
}
