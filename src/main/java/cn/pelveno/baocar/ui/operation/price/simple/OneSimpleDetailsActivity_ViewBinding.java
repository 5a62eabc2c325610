/*
 * Binds the views of a simpler details screen to fields of OneSimpleDetailsActivity with Butter
 * Knife and releases them later. A constructor finds each view by resource id under a root view,
 * casts it to the field's type and assigns it to the activity. unbind() drops the activity
 * reference and sets each of those fields back to null. It must be constructed once, then unbound
 * once; a second unbind() throws.
 */
package cn.pelveno.baocar.ui.operation.price.simple;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelveno.baocar.widget.StateButton;
import cn.miritor.cheduidingding.R;

public class OneSimpleDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind(); unbind() checks it to refuse a repeated call.
   */
  private OneSimpleDetailsActivity target;

  /**
   * Searches from the window's decor view, which covers the whole activity content; the content
   * layout must be in place before this call or the lookups throw.
   */
  @UiThread
  public OneSimpleDetailsActivity_ViewBinding(OneSimpleDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup finds the id inside source and casts it to the listed class; if the view is absent
   * or of another type, IllegalStateException is thrown with the quoted field name in its message.
   */
  @UiThread
  public OneSimpleDetailsActivity_ViewBinding(OneSimpleDetailsActivity target, View source) {
    // Kept before any lookup so unbind() has the activity to clear; a throwing lookup aborts
    // construction entirely.
    this.target = target;

    // The layout must use the support library NestedScrollView for this id or the cast fails.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.tv_order_price = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tv_order_price'", TextView.class);
    target.tv_invoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tv_invoice'", TextView.class);
    target.ic_icon = Utils.findRequiredViewAsType(source, R.id.ic_icon, "field 'ic_icon'", ImageView.class);
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.ic_information = Utils.findRequiredViewAsType(source, R.id.ic_information, "field 'ic_information'", ImageView.class);
    target.ic_phone_2 = Utils.findRequiredViewAsType(source, R.id.ic_phone_2, "field 'ic_phone_2'", ImageView.class);
    // Both buttons are cast to the project's StateButton, so the views with these ids must be of
    // that class or a subclass.
    target.btn_offer = Utils.findRequiredViewAsType(source, R.id.btn_offer, "field 'btn_offer'", StateButton.class);
    target.btn_left = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btn_left'", StateButton.class);
    target.tv_car_number1 = Utils.findRequiredViewAsType(source, R.id.tv_car_number1, "field 'tv_car_number1'", TextView.class);
    target.tv_car_type1 = Utils.findRequiredViewAsType(source, R.id.tv_car_type1, "field 'tv_car_type1'", TextView.class);
    target.tv_biz_times = Utils.findRequiredViewAsType(source, R.id.tv_biz_times, "field 'tv_biz_times'", TextView.class);
    target.ll_car = Utils.findRequiredViewAsType(source, R.id.ll_car, "field 'll_car'", LinearLayout.class);
    target.rl_car_type = Utils.findRequiredViewAsType(source, R.id.rl_car_type, "field 'rl_car_type'", RelativeLayout.class);
    target.iv_neishi1 = Utils.findRequiredViewAsType(source, R.id.iv_neishi1, "field 'iv_neishi1'", ImageView.class);
    target.iv_xingshizheng1 = Utils.findRequiredViewAsType(source, R.id.iv_xingshizheng1, "field 'iv_xingshizheng1'", ImageView.class);
    target.tv_ordertype = Utils.findRequiredViewAsType(source, R.id.tv_ordertype, "field 'tv_ordertype'", TextView.class);
    target.tv_seats = Utils.findRequiredViewAsType(source, R.id.tv_seats, "field 'tv_seats'", TextView.class);
    target.tv_car_old = Utils.findRequiredViewAsType(source, R.id.tv_car_old, "field 'tv_car_old'", TextView.class);
    // This usage-time text is bound only on this screen; the layout must still define the id or
    // binding fails.
    target.tv_car_usetime = Utils.findRequiredViewAsType(source, R.id.tv_car_usetime, "field 'tv_car_usetime'", TextView.class);
    target.tv_cartext = Utils.findRequiredViewAsType(source, R.id.tv_cartext, "field 'tv_cartext'", TextView.class);
    target.tv_titile = Utils.findRequiredViewAsType(source, R.id.tv_titile, "field 'tv_titile'", TextView.class);
    target.tv_journey_name = Utils.findRequiredViewAsType(source, R.id.tv_journey_name, "field 'tv_journey_name'", TextView.class);
    target.tv_passenger = Utils.findRequiredViewAsType(source, R.id.tv_passenger, "field 'tv_passenger'", TextView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    target.rl_first = Utils.findRequiredViewAsType(source, R.id.rl_first, "field 'rl_first'", RelativeLayout.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
    target.ll_con_invoice = Utils.findRequiredViewAsType(source, R.id.ll_con_invoice, "field 'll_con_invoice'", LinearLayout.class);
    target.ll_people = Utils.findRequiredViewAsType(source, R.id.ll_people, "field 'll_people'", LinearLayout.class);
    target.tv_pay_way = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tv_pay_way'", TextView.class);
    target.rl_pay_way = Utils.findRequiredViewAsType(source, R.id.rl_pay_way, "field 'rl_pay_way'", RelativeLayout.class);
    target.tv_connect_name1 = Utils.findRequiredViewAsType(source, R.id.tv_connect_name1, "field 'tv_connect_name1'", TextView.class);
    target.tv_connect_mobile = Utils.findRequiredViewAsType(source, R.id.tv_connect_mobile, "field 'tv_connect_mobile'", TextView.class);
    // Last of 34 lookups; each field assigned above has a matching null assignment in unbind().
    target.ic_phone_connect = Utils.findRequiredViewAsType(source, R.id.ic_phone_connect, "field 'ic_phone_connect'", ImageView.class);
  }

  /**
   * An overriding subclass must call this. Calling it twice throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local keeps the activity reachable while the field is cleared first.
    OneSimpleDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing before the views means a repeated unbind() hits the null check and throws.
    this.target = null;

    // Nulls the same 34 fields the constructor assigned, releasing the activity's references to
    // the views; any new binding needs a line here as well.
    target.nestedScrollView = null;
    target.tv_order_price = null;
    target.tv_invoice = null;
    target.ic_icon = null;
    target.tv_order_number = null;
    target.ic_information = null;
    target.ic_phone_2 = null;
    target.btn_offer = null;
    target.btn_left = null;
    target.tv_car_number1 = null;
    target.tv_car_type1 = null;
    target.tv_biz_times = null;
    target.ll_car = null;
    target.rl_car_type = null;
    target.iv_neishi1 = null;
    target.iv_xingshizheng1 = null;
    target.tv_ordertype = null;
    target.tv_seats = null;
    target.tv_car_old = null;
    target.tv_car_usetime = null;
    target.tv_cartext = null;
    target.tv_titile = null;
    target.tv_journey_name = null;
    target.tv_passenger = null;
    target.tv_more = null;
    target.rl_first = null;
    target.iv_more = null;
    target.ll_con_invoice = null;
    target.ll_people = null;
    target.tv_pay_way = null;
    target.rl_pay_way = null;
    target.tv_connect_name1 = null;
    target.tv_connect_mobile = null;
    // Final clear; it pairs with the last lookup in the constructor.
    target.ic_phone_connect = null;
  }
}
