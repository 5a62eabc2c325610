/*
 * Looks up six views in a fragment's inflated layout and assigns them to that fragment's fields,
 * then releases them again on unbind. The constructor has to run before the fragment touches those
 * fields. unbind nulls the same six fields and may be called only once per binding.
 */
package cn.miritor.cheduidingding.bills.ui.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class NotBillDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets this to null, which is how a second unbind call is detected.
   */
  private NotBillDetailFragment target;

  @UiThread
  public NotBillDetailFragment_ViewBinding(NotBillDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that message.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ry_bill = Utils.findRequiredViewAsType(source, R.id.ry_bill, "field 'ry_bill'", RecyclerView.class);
    target.cb_check_all = Utils.findRequiredViewAsType(source, R.id.cb_check_all, "field 'cb_check_all'", CheckBox.class);
    target.tv_select_number = Utils.findRequiredViewAsType(source, R.id.tv_select_number, "field 'tv_select_number'", TextView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.tv_confirm_order = Utils.findRequiredViewAsType(source, R.id.tv_confirm_order, "field 'tv_confirm_order'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotBillDetailFragment target = this.target;
    // A second call finds the target already cleared and fails here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.ry_bill = null;
    target.cb_check_all = null;
    target.tv_select_number = null;
    target.ll_root = null;
    target.tv_confirm_order = null;
  }
}
