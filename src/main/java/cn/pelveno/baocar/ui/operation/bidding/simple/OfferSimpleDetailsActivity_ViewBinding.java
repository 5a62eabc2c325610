/*
 * Binds every view this activity's screen uses by id, casting each to its declared class and
 * storing it in the activity's matching field, and unbind later sets those fields back to null.
 * The constructor does all the lookups at once, so they must come after the layout is in place and
 * before any code reads the fields. The saved target links the two methods and guards against a
 * second unbind. A view that is missing, or has a different class, makes the constructor throw.
 */
package cn.pelveno.baocar.ui.operation.bidding.simple;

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

public class OfferSimpleDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled in; non-null while bound, null once unbind has run.
   */
  private OfferSimpleDetailsActivity target;

  /**
   * Uses the window's decor view as the search root, which covers the whole screen; calling it
   * before the content view is set leaves the ids unfound, and binding throws.
   */
  @UiThread
  public OfferSimpleDetailsActivity_ViewBinding(OfferSimpleDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id below must exist under source; passing a narrower root works only if all of them sit
   * inside it.
   */
  @UiThread
  public OfferSimpleDetailsActivity_ViewBinding(OfferSimpleDetailsActivity target, View source) {
    // Kept so unbind can clear the same activity's fields; a throwing lookup below means no
    // binding object reaches the caller.
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, if the id is absent or
    // the view is not of the given class. Lookups stop at the first failure, leaving the earlier
    // fields set and the later ones unchanged.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.ic_information = Utils.findRequiredViewAsType(source, R.id.ic_information, "field 'ic_information'", ImageView.class);
    target.ic_phone_2 = Utils.findRequiredViewAsType(source, R.id.ic_phone_2, "field 'ic_phone_2'", ImageView.class);
    target.ll_car = Utils.findRequiredViewAsType(source, R.id.ll_car, "field 'll_car'", LinearLayout.class);
    // The view must be a LinearLayout in the layout; the cast here fails if the XML uses another
    // class for this id.
    target.cl_2 = Utils.findRequiredViewAsType(source, R.id.cl_2, "field 'cl_2'", LinearLayout.class);
    target.rl_car_type = Utils.findRequiredViewAsType(source, R.id.rl_car_type, "field 'rl_car_type'", RelativeLayout.class);
    target.rl_first = Utils.findRequiredViewAsType(source, R.id.rl_first, "field 'rl_first'", RelativeLayout.class);
    // Here btn_offer must be a StateButton, whereas the complex screen's binding accepts a plain
    // Button under the same name, so the two layouts are not interchangeable.
    target.btn_offer = Utils.findRequiredViewAsType(source, R.id.btn_offer, "field 'btn_offer'", StateButton.class);
    target.btn_left = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btn_left'", StateButton.class);
    target.tv_car_type1 = Utils.findRequiredViewAsType(source, R.id.tv_car_type1, "field 'tv_car_type1'", TextView.class);
    target.iv_neishi1 = Utils.findRequiredViewAsType(source, R.id.iv_neishi1, "field 'iv_neishi1'", ImageView.class);
    target.iv_xingshizheng1 = Utils.findRequiredViewAsType(source, R.id.iv_xingshizheng1, "field 'iv_xingshizheng1'", ImageView.class);
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.tv_car_number = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tv_car_number'", TextView.class);
    target.tv_biz_times = Utils.findRequiredViewAsType(source, R.id.tv_biz_times, "field 'tv_biz_times'", TextView.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.tv_ordertype = Utils.findRequiredViewAsType(source, R.id.tv_ordertype, "field 'tv_ordertype'", TextView.class);
    target.tv_seats = Utils.findRequiredViewAsType(source, R.id.tv_seats, "field 'tv_seats'", TextView.class);
    target.tv_car_old = Utils.findRequiredViewAsType(source, R.id.tv_car_old, "field 'tv_car_old'", TextView.class);
    target.tv_cartext = Utils.findRequiredViewAsType(source, R.id.tv_cartext, "field 'tv_cartext'", TextView.class);
    target.tv_user_type = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tv_user_type'", TextView.class);
    target.tv_journey_name = Utils.findRequiredViewAsType(source, R.id.tv_journey_name, "field 'tv_journey_name'", TextView.class);
    target.tv_passenger = Utils.findRequiredViewAsType(source, R.id.tv_passenger, "field 'tv_passenger'", TextView.class);
    target.ll_baojia = Utils.findRequiredViewAsType(source, R.id.ll_baojia, "field 'll_baojia'", LinearLayout.class);
    target.rl_second = Utils.findRequiredViewAsType(source, R.id.rl_second, "field 'rl_second'", RelativeLayout.class);
    target.ll_1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll_1'", LinearLayout.class);
    target.ll_2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll_2'", LinearLayout.class);
    target.ll_3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll_3'", LinearLayout.class);
    target.tv_user_1 = Utils.findRequiredViewAsType(source, R.id.tv_user_1, "field 'tv_user_1'", TextView.class);
    target.tv_user_money1 = Utils.findRequiredViewAsType(source, R.id.tv_user_money1, "field 'tv_user_money1'", TextView.class);
    target.tv_user_2 = Utils.findRequiredViewAsType(source, R.id.tv_user_2, "field 'tv_user_2'", TextView.class);
    target.tv_user_money2 = Utils.findRequiredViewAsType(source, R.id.tv_user_money2, "field 'tv_user_money2'", TextView.class);
    target.tv_user_3 = Utils.findRequiredViewAsType(source, R.id.tv_user_3, "field 'tv_user_3'", TextView.class);
    target.tv_user_money3 = Utils.findRequiredViewAsType(source, R.id.tv_user_money3, "field 'tv_user_money3'", TextView.class);
    target.ic_icon = Utils.findRequiredViewAsType(source, R.id.ic_icon, "field 'ic_icon'", ImageView.class);
    // This binding requires rl_con_allprice, tv_car_usetime and nestedScrollView, which the
    // complex screen's binding does not look up, so its layout must define all of them.
    target.rl_con_allprice = Utils.findRequiredViewAsType(source, R.id.rl_con_allprice, "field 'rl_con_allprice'", RelativeLayout.class);
    target.tv_driver1 = Utils.findRequiredViewAsType(source, R.id.tv_driver1, "field 'tv_driver1'", TextView.class);
    target.tv_km = Utils.findRequiredViewAsType(source, R.id.tv_km, "field 'tv_km'", TextView.class);
    target.tv_other_add = Utils.findRequiredViewAsType(source, R.id.tv_other_add, "field 'tv_other_add'", TextView.class);
    target.tv_live_momey = Utils.findRequiredViewAsType(source, R.id.tv_live_momey, "field 'tv_live_momey'", TextView.class);
    target.tv_time_price = Utils.findRequiredViewAsType(source, R.id.tv_time_price, "field 'tv_time_price'", TextView.class);
    target.tv_invoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tv_invoice'", TextView.class);
    target.rl_gather_time = Utils.findRequiredViewAsType(source, R.id.rl_gather_time, "field 'rl_gather_time'", RelativeLayout.class);
    target.tv_gathertitime = Utils.findRequiredViewAsType(source, R.id.tv_gathertitime, "field 'tv_gathertitime'", TextView.class);
    target.tv_gathersite = Utils.findRequiredViewAsType(source, R.id.tv_gathersite, "field 'tv_gathersite'", TextView.class);
    target.tv_car_number1 = Utils.findRequiredViewAsType(source, R.id.tv_car_number1, "field 'tv_car_number1'", TextView.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    target.ll_con_invoice = Utils.findRequiredViewAsType(source, R.id.ll_con_invoice, "field 'll_con_invoice'", LinearLayout.class);
    target.ll_people = Utils.findRequiredViewAsType(source, R.id.ll_people, "field 'll_people'", LinearLayout.class);
    target.tv_connect_name1 = Utils.findRequiredViewAsType(source, R.id.tv_connect_name1, "field 'tv_connect_name1'", TextView.class);
    target.tv_connect_mobile = Utils.findRequiredViewAsType(source, R.id.tv_connect_mobile, "field 'tv_connect_mobile'", TextView.class);
    target.tv_pay_way = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tv_pay_way'", TextView.class);
    target.rl_pay_way = Utils.findRequiredViewAsType(source, R.id.rl_pay_way, "field 'rl_pay_way'", RelativeLayout.class);
    target.ic_phone_connect = Utils.findRequiredViewAsType(source, R.id.ic_phone_connect, "field 'ic_phone_connect'", ImageView.class);
    // A field added here needs a matching null assignment in unbind, or the activity keeps that
    // view after unbind.
    target.tv_car_usetime = Utils.findRequiredViewAsType(source, R.id.tv_car_usetime, "field 'tv_car_usetime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first, since the field is set to null before the views are cleared.
    OfferSimpleDetailsActivity target = this.target;
    // Only the first call passes; a repeat finds the field already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each field that the constructor assigned; code that touches these fields after unbind
    // gets null.
    target.nestedScrollView = null;
    target.ic_information = null;
    target.ic_phone_2 = null;
    target.ll_car = null;
    target.cl_2 = null;
    target.rl_car_type = null;
    target.rl_first = null;
    target.btn_offer = null;
    target.btn_left = null;
    target.tv_car_type1 = null;
    target.iv_neishi1 = null;
    target.iv_xingshizheng1 = null;
    target.tv_order_number = null;
    target.tv_car_number = null;
    target.tv_biz_times = null;
    target.tv_total_price = null;
    target.tv_ordertype = null;
    target.tv_seats = null;
    target.tv_car_old = null;
    target.tv_cartext = null;
    target.tv_user_type = null;
    target.tv_journey_name = null;
    target.tv_passenger = null;
    target.ll_baojia = null;
    target.rl_second = null;
    target.ll_1 = null;
    target.ll_2 = null;
    target.ll_3 = null;
    target.tv_user_1 = null;
    target.tv_user_money1 = null;
    target.tv_user_2 = null;
    target.tv_user_money2 = null;
    target.tv_user_3 = null;
    target.tv_user_money3 = null;
    target.ic_icon = null;
    target.rl_con_allprice = null;
    target.tv_driver1 = null;
    target.tv_km = null;
    target.tv_other_add = null;
    target.tv_live_momey = null;
    target.tv_time_price = null;
    target.tv_invoice = null;
    target.rl_gather_time = null;
    target.tv_gathertitime = null;
    target.tv_gathersite = null;
    target.tv_car_number1 = null;
    target.iv_more = null;
    target.tv_more = null;
    target.ll_con_invoice = null;
    target.ll_people = null;
    target.tv_connect_name1 = null;
    target.tv_connect_mobile = null;
    target.tv_pay_way = null;
    target.rl_pay_way = null;
    target.ic_phone_connect = null;
    target.tv_car_usetime = null;
  }
}
