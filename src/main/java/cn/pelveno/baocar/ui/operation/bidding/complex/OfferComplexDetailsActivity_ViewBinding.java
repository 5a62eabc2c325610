/*
 * Finds each view this activity's screen needs in a view hierarchy, stores it in a field of the
 * activity, and clears those fields again on unbind. The constructor does every lookup in one
 * pass, so the activity's view fields can be used once it returns and stay set until unbind runs.
 * The stored target is the only state the two methods share: it lets unbind reach the same
 * activity, and setting it to null makes a second unbind fail. A view missing from the layout, or
 * of the wrong class, stops construction with an exception.
 */
package cn.pelveno.baocar.ui.operation.bidding.complex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelveno.baocar.widget.StateButton;
import cn.miritor.cheduidingding.R;

public class OfferComplexDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; it stays set from construction until unbind, and null
   * afterwards marks the binding as cleared.
   */
  private OfferComplexDetailsActivity target;

  /**
   * Binds against the window's decor view, the root of the whole window, so every id below is
   * searched across the entire screen. The content layout must already be set on the window, or
   * the first required lookup throws.
   */
  @UiThread
  public OfferComplexDetailsActivity_ViewBinding(OfferComplexDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does the lookups against the given root. source may be any view whose subtree holds all the
   * ids below, so a caller can bind against part of the screen instead of the window.
   */
  @UiThread
  public OfferComplexDetailsActivity_ViewBinding(OfferComplexDetailsActivity target, View source) {
    // Saved before the lookups so unbind can reach the activity later; if a lookup throws, the
    // constructor never returns a binding, though the fields already assigned stay set.
    this.target = target;

    // ButterKnife's helper searches source for the id and casts the result to the given class. It
    // throws IllegalStateException when the view is absent or of another class, and the quoted
    // text names the field in that message. Lookups run top to bottom, so after a failure the
    // fields above are assigned and those below are untouched.
    target.btn_offer = Utils.findRequiredViewAsType(source, R.id.btn_offer, "field 'btn_offer'", Button.class);
    target.ic_information = Utils.findRequiredViewAsType(source, R.id.ic_information, "field 'ic_information'", ImageView.class);
    target.ic_phone_2 = Utils.findRequiredViewAsType(source, R.id.ic_phone_2, "field 'ic_phone_2'", ImageView.class);
    // The quoted name is the Java field, not the id: a missing R.id.ll_container is reported as
    // field 'llContainer', which is the string to look for in a crash.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.ic_icon = Utils.findRequiredViewAsType(source, R.id.ic_icon, "field 'ic_icon'", ImageView.class);
    // The view with this id must be a RecyclerView or a subclass; unlike the simple screen's
    // binding, this one requires it along with llContainer.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.ll_car = Utils.findRequiredViewAsType(source, R.id.ll_car, "field 'll_car'", LinearLayout.class);
    target.rl_car_type = Utils.findRequiredViewAsType(source, R.id.rl_car_type, "field 'rl_car_type'", RelativeLayout.class);
    target.iv_neishi1 = Utils.findRequiredViewAsType(source, R.id.iv_neishi1, "field 'iv_neishi1'", ImageView.class);
    target.iv_xingshizheng1 = Utils.findRequiredViewAsType(source, R.id.iv_xingshizheng1, "field 'iv_xingshizheng1'", ImageView.class);
    target.tv_ordertype = Utils.findRequiredViewAsType(source, R.id.tv_ordertype, "field 'tv_ordertype'", TextView.class);
    target.tv_seats = Utils.findRequiredViewAsType(source, R.id.tv_seats, "field 'tv_seats'", TextView.class);
    target.tv_car_old = Utils.findRequiredViewAsType(source, R.id.tv_car_old, "field 'tv_car_old'", TextView.class);
    target.tv_user_type = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tv_user_type'", TextView.class);
    target.tv_journey_name = Utils.findRequiredViewAsType(source, R.id.tv_journey_name, "field 'tv_journey_name'", TextView.class);
    target.tv_passenger = Utils.findRequiredViewAsType(source, R.id.tv_passenger, "field 'tv_passenger'", TextView.class);
    target.ll_baojia = Utils.findRequiredViewAsType(source, R.id.ll_baojia, "field 'll_baojia'", LinearLayout.class);
    target.rl_second = Utils.findRequiredViewAsType(source, R.id.rl_second, "field 'rl_second'", RelativeLayout.class);
    target.ll_1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll_1'", LinearLayout.class);
    target.ll_2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll_2'", LinearLayout.class);
    target.ll_3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll_3'", LinearLayout.class);
    target.rl_first = Utils.findRequiredViewAsType(source, R.id.rl_first, "field 'rl_first'", RelativeLayout.class);
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.rl_gather_time = Utils.findRequiredViewAsType(source, R.id.rl_gather_time, "field 'rl_gather_time'", RelativeLayout.class);
    target.tv_gathertitime = Utils.findRequiredViewAsType(source, R.id.tv_gathertitime, "field 'tv_gathertitime'", TextView.class);
    target.tv_gathersite = Utils.findRequiredViewAsType(source, R.id.tv_gathersite, "field 'tv_gathersite'", TextView.class);
    target.tv_biz_times = Utils.findRequiredViewAsType(source, R.id.tv_biz_times, "field 'tv_biz_times'", TextView.class);
    target.tv_invoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tv_invoice'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.tv_car_type1 = Utils.findRequiredViewAsType(source, R.id.tv_car_type1, "field 'tv_car_type1'", TextView.class);
    target.tv_cartext = Utils.findRequiredViewAsType(source, R.id.tv_cartext, "field 'tv_cartext'", TextView.class);
    target.tv_user_1 = Utils.findRequiredViewAsType(source, R.id.tv_user_1, "field 'tv_user_1'", TextView.class);
    target.tv_user_money1 = Utils.findRequiredViewAsType(source, R.id.tv_user_money1, "field 'tv_user_money1'", TextView.class);
    target.tv_user_2 = Utils.findRequiredViewAsType(source, R.id.tv_user_2, "field 'tv_user_2'", TextView.class);
    target.tv_user_money2 = Utils.findRequiredViewAsType(source, R.id.tv_user_money2, "field 'tv_user_money2'", TextView.class);
    target.tv_user_3 = Utils.findRequiredViewAsType(source, R.id.tv_user_3, "field 'tv_user_3'", TextView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    target.tv_user_money3 = Utils.findRequiredViewAsType(source, R.id.tv_user_money3, "field 'tv_user_money3'", TextView.class);
    // Typed as StateButton while btn_offer above is a plain Button, so each of the two buttons
    // must keep a matching class in the layout for the casts to succeed.
    target.btn_left = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btn_left'", StateButton.class);
    target.tv_car_number = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tv_car_number'", TextView.class);
    // Must be a LinearLayout in the layout; changing the view class in the XML without changing
    // this type makes binding throw.
    target.cl_2 = Utils.findRequiredViewAsType(source, R.id.cl_2, "field 'cl_2'", LinearLayout.class);
    target.tv_car_number3 = Utils.findRequiredViewAsType(source, R.id.tv_car_number3, "field 'tv_car_number3'", TextView.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.tv_driver1 = Utils.findRequiredViewAsType(source, R.id.tv_driver1, "field 'tv_driver1'", TextView.class);
    target.tv_km = Utils.findRequiredViewAsType(source, R.id.tv_km, "field 'tv_km'", TextView.class);
    target.tv_time_price = Utils.findRequiredViewAsType(source, R.id.tv_time_price, "field 'tv_time_price'", TextView.class);
    target.tv_live_momey = Utils.findRequiredViewAsType(source, R.id.tv_live_momey, "field 'tv_live_momey'", TextView.class);
    target.tv_other_add = Utils.findRequiredViewAsType(source, R.id.tv_other_add, "field 'tv_other_add'", TextView.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
    target.ll_con_invoice = Utils.findRequiredViewAsType(source, R.id.ll_con_invoice, "field 'll_con_invoice'", LinearLayout.class);
    target.tv_car_number1 = Utils.findRequiredViewAsType(source, R.id.tv_car_number1, "field 'tv_car_number1'", TextView.class);
    target.tv_pay_way = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tv_pay_way'", TextView.class);
    target.rl_pay_way = Utils.findRequiredViewAsType(source, R.id.rl_pay_way, "field 'rl_pay_way'", RelativeLayout.class);
    target.ll_people = Utils.findRequiredViewAsType(source, R.id.ll_people, "field 'll_people'", LinearLayout.class);
    target.tv_connect_name1 = Utils.findRequiredViewAsType(source, R.id.tv_connect_name1, "field 'tv_connect_name1'", TextView.class);
    target.tv_connect_mobile = Utils.findRequiredViewAsType(source, R.id.tv_connect_mobile, "field 'tv_connect_mobile'", TextView.class);
    // A new view field needs a line here and a matching null assignment in unbind, or the activity
    // keeps that view after unbind.
    target.ic_phone_connect = Utils.findRequiredViewAsType(source, R.id.ic_phone_connect, "field 'ic_phone_connect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local because the field is cleared before the view fields are reset.
    OfferComplexDetailsActivity target = this.target;
    // A repeated call finds null and throws, so unbind must run once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets the same fields the constructor assigned; after this any code still using these
    // activity fields gets null.
    target.btn_offer = null;
    target.ic_information = null;
    target.ic_phone_2 = null;
    target.llContainer = null;
    target.ic_icon = null;
    target.mRecyclerView = null;
    target.ll_car = null;
    target.rl_car_type = null;
    target.iv_neishi1 = null;
    target.iv_xingshizheng1 = null;
    target.tv_ordertype = null;
    target.tv_seats = null;
    target.tv_car_old = null;
    target.tv_user_type = null;
    target.tv_journey_name = null;
    target.tv_passenger = null;
    target.ll_baojia = null;
    target.rl_second = null;
    target.ll_1 = null;
    target.ll_2 = null;
    target.ll_3 = null;
    target.rl_first = null;
    target.tv_order_number = null;
    target.rl_gather_time = null;
    target.tv_gathertitime = null;
    target.tv_gathersite = null;
    target.tv_biz_times = null;
    target.tv_invoice = null;
    target.tv_comment = null;
    target.tv_car_type1 = null;
    target.tv_cartext = null;
    target.tv_user_1 = null;
    target.tv_user_money1 = null;
    target.tv_user_2 = null;
    target.tv_user_money2 = null;
    target.tv_user_3 = null;
    target.tv_more = null;
    target.tv_user_money3 = null;
    target.btn_left = null;
    target.tv_car_number = null;
    target.cl_2 = null;
    target.tv_car_number3 = null;
    target.tv_total_price = null;
    target.tv_driver1 = null;
    target.tv_km = null;
    target.tv_time_price = null;
    target.tv_live_momey = null;
    target.tv_other_add = null;
    target.iv_more = null;
    target.ll_con_invoice = null;
    target.tv_car_number1 = null;
    target.tv_pay_way = null;
    target.rl_pay_way = null;
    target.ll_people = null;
    target.tv_connect_name1 = null;
    target.tv_connect_mobile = null;
    target.ic_phone_connect = null;
  }
}
