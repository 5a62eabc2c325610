/*
 * Connects a ChooseDriverSimpleActivity to the views of its layout. The constructors find each
 * required view by ID under a root view, check its class, and assign it to the activity's field.
 * unbind nulls the same fields and forbids a second call. Compared with the ChooseDriverActivity
 * binding, it has no RecyclerView and no cl_4, and it adds fields such as ic_phone_2, cl_2,
 * tv_total_price, tv_km, tv_time_price and rl_con_allprice. Its layout must therefore hold all of
 * these IDs, or binding stops with an exception.
 */
package cn.pelveno.baocar.ui;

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

public class ChooseDriverSimpleActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbinding. Null means unbind has already run.
   */
  private ChooseDriverSimpleActivity target;

  /**
   * Uses the window's decor view as the search root, so setContentView must have run first;
   * otherwise the first lookup throws.
   */
  @UiThread
  public ChooseDriverSimpleActivity_ViewBinding(ChooseDriverSimpleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below searches under source. The UiThread annotation keeps this constructor on
   * the main thread, as Android view access requires.
   */
  @UiThread
  public ChooseDriverSimpleActivity_ViewBinding(ChooseDriverSimpleActivity target, View source) {
    this.target = target;

    // If an ID is missing or the view has the wrong class, findRequiredViewAsType throws
    // IllegalStateException, naming the quoted field. For example, a layout without tv_more stops
    // at that lookup, after 46 fields above it are already set. The remaining fields stay
    // unassigned, and target is already set.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.ic_information = Utils.findRequiredViewAsType(source, R.id.ic_information, "field 'ic_information'", ImageView.class);
    // ic_phone_2 and tv_car_number1 appear only in this binding, not in the ChooseDriverActivity
    // one.
    target.ic_phone_2 = Utils.findRequiredViewAsType(source, R.id.ic_phone_2, "field 'ic_phone_2'", ImageView.class);
    target.ll_car = Utils.findRequiredViewAsType(source, R.id.ll_car, "field 'll_car'", LinearLayout.class);
    target.rl_car_type = Utils.findRequiredViewAsType(source, R.id.rl_car_type, "field 'rl_car_type'", RelativeLayout.class);
    target.rl_second = Utils.findRequiredViewAsType(source, R.id.rl_second, "field 'rl_second'", RelativeLayout.class);
    // Both buttons must be StateButton instances in the layout for the class check to pass.
    target.btn_offer = Utils.findRequiredViewAsType(source, R.id.btn_offer, "field 'btn_offer'", StateButton.class);
    target.btn_left = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btn_left'", StateButton.class);
    target.tv_car_type1 = Utils.findRequiredViewAsType(source, R.id.tv_car_type1, "field 'tv_car_type1'", TextView.class);
    target.tv_car_number1 = Utils.findRequiredViewAsType(source, R.id.tv_car_number1, "field 'tv_car_number1'", TextView.class);
    target.iv_neishi1 = Utils.findRequiredViewAsType(source, R.id.iv_neishi1, "field 'iv_neishi1'", ImageView.class);
    target.iv_xingshizheng1 = Utils.findRequiredViewAsType(source, R.id.iv_xingshizheng1, "field 'iv_xingshizheng1'", ImageView.class);
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.tv_car_number = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tv_car_number'", TextView.class);
    target.tv_biz_times = Utils.findRequiredViewAsType(source, R.id.tv_biz_times, "field 'tv_biz_times'", TextView.class);
    target.tv_driver_times = Utils.findRequiredViewAsType(source, R.id.tv_driver_times, "field 'tv_driver_times'", TextView.class);
    target.tv_journey_name = Utils.findRequiredViewAsType(source, R.id.tv_journey_name, "field 'tv_journey_name'", TextView.class);
    target.tv_user_type = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tv_user_type'", TextView.class);
    target.tv_ordertype = Utils.findRequiredViewAsType(source, R.id.tv_ordertype, "field 'tv_ordertype'", TextView.class);
    target.tv_seats = Utils.findRequiredViewAsType(source, R.id.tv_seats, "field 'tv_seats'", TextView.class);
    target.tv_car_old = Utils.findRequiredViewAsType(source, R.id.tv_car_old, "field 'tv_car_old'", TextView.class);
    target.tv_invoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tv_invoice'", TextView.class);
    target.tv_cartext = Utils.findRequiredViewAsType(source, R.id.tv_cartext, "field 'tv_cartext'", TextView.class);
    target.ll_baojia = Utils.findRequiredViewAsType(source, R.id.ll_baojia, "field 'll_baojia'", LinearLayout.class);
    target.ll_1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll_1'", LinearLayout.class);
    target.ll_2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll_2'", LinearLayout.class);
    target.ll_3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll_3'", LinearLayout.class);
    // Here cl_2 is bound as a LinearLayout, while the ChooseDriverActivity binding binds cl_4
    // instead; each activity declares only its own field.
    target.cl_2 = Utils.findRequiredViewAsType(source, R.id.cl_2, "field 'cl_2'", LinearLayout.class);
    target.tv_user_1 = Utils.findRequiredViewAsType(source, R.id.tv_user_1, "field 'tv_user_1'", TextView.class);
    target.tv_user_money1 = Utils.findRequiredViewAsType(source, R.id.tv_user_money1, "field 'tv_user_money1'", TextView.class);
    // tv_total_price through tv_other_add are plain TextView fields that exist only in this
    // binding.
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.tv_ordertype3 = Utils.findRequiredViewAsType(source, R.id.tv_ordertype3, "field 'tv_ordertype3'", TextView.class);
    target.tv_driver1 = Utils.findRequiredViewAsType(source, R.id.tv_driver1, "field 'tv_driver1'", TextView.class);
    target.tv_km = Utils.findRequiredViewAsType(source, R.id.tv_km, "field 'tv_km'", TextView.class);
    target.tv_time_price = Utils.findRequiredViewAsType(source, R.id.tv_time_price, "field 'tv_time_price'", TextView.class);
    target.tv_live_momey = Utils.findRequiredViewAsType(source, R.id.tv_live_momey, "field 'tv_live_momey'", TextView.class);
    target.tv_other_add = Utils.findRequiredViewAsType(source, R.id.tv_other_add, "field 'tv_other_add'", TextView.class);
    target.tv_user_2 = Utils.findRequiredViewAsType(source, R.id.tv_user_2, "field 'tv_user_2'", TextView.class);
    target.tv_passenger = Utils.findRequiredViewAsType(source, R.id.tv_passenger, "field 'tv_passenger'", TextView.class);
    target.tv_user_money2 = Utils.findRequiredViewAsType(source, R.id.tv_user_money2, "field 'tv_user_money2'", TextView.class);
    // rl_con_allprice must be a RelativeLayout in the layout, matching the class passed to the
    // lookup.
    target.rl_con_allprice = Utils.findRequiredViewAsType(source, R.id.rl_con_allprice, "field 'rl_con_allprice'", RelativeLayout.class);
    target.tv_user_3 = Utils.findRequiredViewAsType(source, R.id.tv_user_3, "field 'tv_user_3'", TextView.class);
    target.tv_ordertype2 = Utils.findRequiredViewAsType(source, R.id.tv_ordertype2, "field 'tv_ordertype2'", TextView.class);
    target.tv_user_money3 = Utils.findRequiredViewAsType(source, R.id.tv_user_money3, "field 'tv_user_money3'", TextView.class);
    target.rl_first = Utils.findRequiredViewAsType(source, R.id.rl_first, "field 'rl_first'", RelativeLayout.class);
    target.ic_icon = Utils.findRequiredViewAsType(source, R.id.ic_icon, "field 'ic_icon'", ImageView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    target.rl_gather_time = Utils.findRequiredViewAsType(source, R.id.rl_gather_time, "field 'rl_gather_time'", RelativeLayout.class);
    target.tv_gathertitime = Utils.findRequiredViewAsType(source, R.id.tv_gathertitime, "field 'tv_gathertitime'", TextView.class);
    // Last lookup. Only if this succeeds has every field been assigned and the constructor
    // returned normally.
    target.tv_gathersite = Utils.findRequiredViewAsType(source, R.id.tv_gathersite, "field 'tv_gathersite'", TextView.class);
  }

  /**
   * Subclasses overriding unbind must call this version, as CallSuper requires, or these fields
   * stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChooseDriverSimpleActivity target = this.target;
    // A second unbind throws rather than clearing an already-cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so that even a repeated call sees the binding as spent.
    this.target = null;

    // Clears each field in constructor order so the activity no longer holds these views. A field
    // added to the constructor needs a matching line here.
    target.nestedScrollView = null;
    target.ic_information = null;
    target.ic_phone_2 = null;
    target.ll_car = null;
    target.rl_car_type = null;
    target.rl_second = null;
    target.btn_offer = null;
    target.btn_left = null;
    target.tv_car_type1 = null;
    target.tv_car_number1 = null;
    target.iv_neishi1 = null;
    target.iv_xingshizheng1 = null;
    target.tv_order_number = null;
    target.tv_car_number = null;
    target.tv_biz_times = null;
    target.tv_driver_times = null;
    target.tv_journey_name = null;
    target.tv_user_type = null;
    target.tv_ordertype = null;
    target.tv_seats = null;
    target.tv_car_old = null;
    target.tv_invoice = null;
    target.tv_cartext = null;
    target.ll_baojia = null;
    target.ll_1 = null;
    target.ll_2 = null;
    target.ll_3 = null;
    target.cl_2 = null;
    target.tv_user_1 = null;
    target.tv_user_money1 = null;
    target.tv_total_price = null;
    target.tv_ordertype3 = null;
    target.tv_driver1 = null;
    target.tv_km = null;
    target.tv_time_price = null;
    target.tv_live_momey = null;
    target.tv_other_add = null;
    target.tv_user_2 = null;
    target.tv_passenger = null;
    target.tv_user_money2 = null;
    target.rl_con_allprice = null;
    target.tv_user_3 = null;
    target.tv_ordertype2 = null;
    target.tv_user_money3 = null;
    target.rl_first = null;
    target.ic_icon = null;
    target.tv_more = null;
    target.rl_gather_time = null;
    target.tv_gathertitime = null;
    // After the last line, every field the constructor assigned is null, so activity code must not
    // use them past this point.
    target.tv_gathersite = null;
  }
}
