/*
 * Connects the four text views of WithdrawalsRecodeAdapter.ItemViewHolder to the views of one row,
 * and disconnects them again. The constructor looks each view up by id as a required TextView.
 * unbind nulls the fields and the held target, so a second unbind throws IllegalStateException.
 */
package cn.pelveno.baocar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class WithdrawalsRecodeAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private WithdrawalsRecodeAdapter.ItemViewHolder target;

  @UiThread
  public WithdrawalsRecodeAdapter$ItemViewHolder_ViewBinding(WithdrawalsRecodeAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each id must be present in the row layout as a TextView, or building the holder fails here.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_time1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tv_time1'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalsRecodeAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.tv_time1 = null;
    target.tv_state = null;
    target.tv_number = null;
  }
}
