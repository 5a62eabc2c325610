/*
 * Binds the fifteen views of one free-ride list row to the fields of a
 * FreeRideListAdapter.ItemViewHolder, and later clears them. The constructor looks up each view by
 * resource id inside the row and stores it in the matching field. unbind nulls the same fields so
 * the holder no longer holds the views. Each binding can be cleared once: a second unbind finds
 * target already null and throws.
 */
package cn.pelveno.baocar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelveno.baocar.widget.StateButton;
import cn.miritor.cheduidingding.R;

public class FreeRideListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards, which is how a repeated unbind is
   * detected.
   */
  private FreeRideListAdapter.ItemViewHolder target;

  @UiThread
  public FreeRideListAdapter$ItemViewHolder_ViewBinding(FreeRideListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // requested class; the quoted field name only serves that error message.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_ordertimes = Utils.findRequiredViewAsType(source, R.id.tv_ordertimes, "field 'tv_ordertimes'", TextView.class);
    target.tv_servertimes = Utils.findRequiredViewAsType(source, R.id.tv_servertimes, "field 'tv_servertimes'", TextView.class);
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.tv_cardistance2 = Utils.findRequiredViewAsType(source, R.id.tv_cardistance2, "field 'tv_cardistance2'", TextView.class);
    target.tv_cartime1 = Utils.findRequiredViewAsType(source, R.id.tv_cartime1, "field 'tv_cartime1'", TextView.class);
    target.tv_carjourney = Utils.findRequiredViewAsType(source, R.id.tv_carjourney, "field 'tv_carjourney'", TextView.class);
    target.tv_cardistance1 = Utils.findRequiredViewAsType(source, R.id.tv_cardistance1, "field 'tv_cardistance1'", TextView.class);
    target.tv_carseats = Utils.findRequiredViewAsType(source, R.id.tv_carseats, "field 'tv_carseats'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.iv_type = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'iv_type'", ImageView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.btn_rob2 = Utils.findRequiredViewAsType(source, R.id.btn_rob2, "field 'btn_rob2'", StateButton.class);
    target.btn_rob1 = Utils.findRequiredViewAsType(source, R.id.btn_rob1, "field 'btn_rob1'", StateButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeRideListAdapter.ItemViewHolder target = this.target;
    // Checked before anything is cleared, so a second call fails loudly instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped first so the binding itself stops referencing the holder, then each view field is
    // released.
    this.target = null;

    target.tv_name = null;
    target.tv_title = null;
    target.tv_ordertimes = null;
    target.tv_servertimes = null;
    target.tv_order_number = null;
    target.tv_cardistance2 = null;
    target.tv_cartime1 = null;
    target.tv_carjourney = null;
    target.tv_cardistance1 = null;
    target.tv_carseats = null;
    target.tv_money = null;
    target.iv_type = null;
    target.image = null;
    target.btn_rob2 = null;
    target.btn_rob1 = null;
  }
}
