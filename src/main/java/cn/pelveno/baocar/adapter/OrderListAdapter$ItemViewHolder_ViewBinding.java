/*
 * Fills the seventeen view fields of an ItemViewHolder, the holder for complex order rows, and
 * clears them again in unbind. The constructor finds each id in the row view and casts it to the
 * field's type. unbind nulls the same fields and the holder reference, and it can succeed only
 * once per binding.
 */
package cn.pelveno.baocar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class OrderListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private OrderListAdapter.ItemViewHolder target;

  /**
   * The annotation marks this for the UI thread. Each required lookup throws, naming the field, if
   * its id is absent from source or the view cannot be cast, so the row layout must contain every
   * id below.
   */
  @UiThread
  public OrderListAdapter$ItemViewHolder_ViewBinding(OrderListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tv_dancheng = Utils.findRequiredViewAsType(source, R.id.tv_dancheng, "field 'tv_dancheng'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // view2 and view are declared as plain View, so they are looked up without a cast.
    target.view2 = Utils.findRequiredView(source, R.id.view_2, "field 'view2'");
    target.tvCarseat = Utils.findRequiredViewAsType(source, R.id.tv_carseat, "field 'tvCarseat'", TextView.class);
    target.tvCartime = Utils.findRequiredViewAsType(source, R.id.tv_cartime, "field 'tvCartime'", TextView.class);
    target.tvCarjourney = Utils.findRequiredViewAsType(source, R.id.tv_carjourney, "field 'tvCarjourney'", TextView.class);
    target.tvCardistance = Utils.findRequiredViewAsType(source, R.id.tv_cardistance, "field 'tvCardistance'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tv_ordertimes = Utils.findRequiredViewAsType(source, R.id.tv_ordertimes, "field 'tv_ordertimes'", TextView.class);
    target.tv_servertimes = Utils.findRequiredViewAsType(source, R.id.tv_servertimes, "field 'tv_servertimes'", TextView.class);
    target.btn_rob = Utils.findRequiredViewAsType(source, R.id.btn_rob, "field 'btn_rob'", Button.class);
    target.iv_type = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'iv_type'", ImageView.class);
    target.iv_shunfeng = Utils.findRequiredViewAsType(source, R.id.iv_shunfeng, "field 'iv_shunfeng'", ImageView.class);
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a second unbind finds null at the check above
    // and throws IllegalStateException.
    this.target = null;

    target.image = null;
    target.tvName = null;
    target.tv_dancheng = null;
    target.tv_title = null;
    target.view2 = null;
    target.tvCarseat = null;
    target.tvCartime = null;
    target.tvCarjourney = null;
    target.tvCardistance = null;
    target.view = null;
    target.tvMoney = null;
    target.tv_ordertimes = null;
    target.tv_servertimes = null;
    target.btn_rob = null;
    target.iv_type = null;
    target.iv_shunfeng = null;
    target.tv_order_number = null;
  }
}
