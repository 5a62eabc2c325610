/*
 * Fills the fifteen view fields of a SimpleItemViewHolder, the holder for simple order rows, and
 * nulls them in unbind. Compared with the complex row binding it adds tv_usecar_message1 and has
 * no one-way, journey or distance views. The same holder reference guards against a second unbind.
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

public class OrderListAdapter$SimpleItemViewHolder_ViewBinding implements Unbinder {
  private OrderListAdapter.SimpleItemViewHolder target;

  /**
   * Meant for the UI thread. Each lookup throws, naming the field, if its id is missing from
   * source or the view has a different type.
   */
  @UiThread
  public OrderListAdapter$SimpleItemViewHolder_ViewBinding(OrderListAdapter.SimpleItemViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // view2 and view need only View, so no cast is applied to them.
    target.view2 = Utils.findRequiredView(source, R.id.view_2, "field 'view2'");
    target.tvCarseat = Utils.findRequiredViewAsType(source, R.id.tv_carseat, "field 'tvCarseat'", TextView.class);
    target.tvCartime = Utils.findRequiredViewAsType(source, R.id.tv_cartime, "field 'tvCartime'", TextView.class);
    target.tv_usecar_message1 = Utils.findRequiredViewAsType(source, R.id.tv_usecar_message1, "field 'tv_usecar_message1'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.tv_ordertimes = Utils.findRequiredViewAsType(source, R.id.tv_ordertimes, "field 'tv_ordertimes'", TextView.class);
    target.tv_servertimes = Utils.findRequiredViewAsType(source, R.id.tv_servertimes, "field 'tv_servertimes'", TextView.class);
    target.btn_rob = Utils.findRequiredViewAsType(source, R.id.btn_rob, "field 'btn_rob'", Button.class);
    target.iv_type = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'iv_type'", ImageView.class);
    target.iv_shunfeng = Utils.findRequiredViewAsType(source, R.id.iv_shunfeng, "field 'iv_shunfeng'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListAdapter.SimpleItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first makes a second unbind throw IllegalStateException at the check
    // above.
    this.target = null;

    target.image = null;
    target.tvName = null;
    target.tv_title = null;
    target.view2 = null;
    target.tvCarseat = null;
    target.tvCartime = null;
    target.tv_usecar_message1 = null;
    target.view = null;
    target.tvMoney = null;
    target.tv_order_number = null;
    target.tv_ordertimes = null;
    target.tv_servertimes = null;
    target.btn_rob = null;
    target.iv_type = null;
    target.iv_shunfeng = null;
  }
}
