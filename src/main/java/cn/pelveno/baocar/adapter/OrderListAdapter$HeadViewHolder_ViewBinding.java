/*
 * Looks up the head row's finished-count text view and middle-address layout in the inflated row
 * and stores them in a HeadViewHolder. unbind nulls both fields and drops the holder reference.
 */
package cn.pelveno.baocar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class OrderListAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  private OrderListAdapter.HeadViewHolder target;

  @UiThread
  public OrderListAdapter$HeadViewHolder_ViewBinding(OrderListAdapter.HeadViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws, with the field named in the message, if the id is missing from
    // source or the view has another type.
    target.tv_finish_order = Utils.findRequiredViewAsType(source, R.id.tv_finish_order, "field 'tv_finish_order'", TextView.class);
    target.rl_middle_address = Utils.findRequiredViewAsType(source, R.id.rl_middle_address, "field 'rl_middle_address'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListAdapter.HeadViewHolder target = this.target;
    // target is cleared on the first unbind, so a second call throws IllegalStateException instead
    // of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_finish_order = null;
    target.rl_middle_address = null;
  }
}
