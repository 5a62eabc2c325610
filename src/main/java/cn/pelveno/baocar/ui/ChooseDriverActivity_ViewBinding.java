/*
 * Connects a ChooseDriverActivity to the views of its layout. The constructors look up each
 * required view by resource ID under a root view, check it against the declared class, and store
 * it in the matching field of the activity. unbind later sets every one of those fields back to
 * null. The instance keeps the activity in target between the two steps, and each binding can be
 * unbound only once, since a second call throws.
 */
package cn.pelveno.baocar.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelveno.baocar.widget.StateButton;
import cn.miritor.cheduidingding.R;

public class ChooseDriverActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. It is set in the constructor and nulled by unbind, which
   * treats null here as the marker that the binding is already spent.
   */
  private ChooseDriverActivity target;

  /**
   * Searches the whole window's view tree. If the activity's content view has not been set yet,
   * the layout IDs are absent and the first required lookup throws.
   */
  @UiThread
  public ChooseDriverActivity_ViewBinding(ChooseDriverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Source is the root searched for every ID below. The annotation limits this constructor to the
   * main thread, where view access must happen.
   */
  @UiThread
  public ChooseDriverActivity_ViewBinding(ChooseDriverActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws IllegalStateException if the ID is missing under source
    // or the view is not of the given class. The quoted field name goes into that message. Lookups
    // run top to bottom, so a failure at cl_4 would leave the 37 fields above it already assigned
    // to the activity.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.ic_information = Utils.findRequiredViewAsType(source, R.id.ic_information, "field 'ic_information'", ImageView.class);
    target.ll_car = Utils.findRequiredViewAsType(source, R.id.ll_car, "field 'll_car'", LinearLayout.class);
    target.rl_car_type = Utils.findRequiredViewAsType(source, R.id.rl_car_type, "field 'rl_car_type'", RelativeLayout.class);
    // btn_offer and btn_left must be the app's StateButton in the layout; a plain button with the
    // same ID fails the class check.
    target.btn_offer = Utils.findRequiredViewAsType(source, R.id.btn_offer, "field 'btn_offer'", StateButton.class);
    target.btn_left = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btn_left'", StateButton.class);
    target.tv_car_type1 = Utils.findRequiredViewAsType(source, R.id.tv_car_type1, "field 'tv_car_type1'", TextView.class);
    target.iv_neishi1 = Utils.findRequiredViewAsType(source, R.id.iv_neishi1, "field 'iv_neishi1'", ImageView.class);
    target.iv_xingshizheng1 = Utils.findRequiredViewAsType(source, R.id.iv_xingshizheng1, "field 'iv_xingshizheng1'", ImageView.class);
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.tv_car_number = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tv_car_number'", TextView.class);
    target.tv_biz_times = Utils.findRequiredViewAsType(source, R.id.tv_biz_times, "field 'tv_biz_times'", TextView.class);
    target.rl_first = Utils.findRequiredViewAsType(source, R.id.rl_first, "field 'rl_first'", RelativeLayout.class);
    target.tv_ordertype = Utils.findRequiredViewAsType(source, R.id.tv_ordertype, "field 'tv_ordertype'", TextView.class);
    target.tv_seats = Utils.findRequiredViewAsType(source, R.id.tv_seats, "field 'tv_seats'", TextView.class);
    target.tv_car_old = Utils.findRequiredViewAsType(source, R.id.tv_car_old, "field 'tv_car_old'", TextView.class);
    target.tv_cartext = Utils.findRequiredViewAsType(source, R.id.tv_cartext, "field 'tv_cartext'", TextView.class);
    target.tv_journey_name = Utils.findRequiredViewAsType(source, R.id.tv_journey_name, "field 'tv_journey_name'", TextView.class);
    target.tv_passenger = Utils.findRequiredViewAsType(source, R.id.tv_passenger, "field 'tv_passenger'", TextView.class);
    target.ll_baojia = Utils.findRequiredViewAsType(source, R.id.ll_baojia, "field 'll_baojia'", LinearLayout.class);
    target.ll_1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll_1'", LinearLayout.class);
    target.ll_2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll_2'", LinearLayout.class);
    target.ll_3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll_3'", LinearLayout.class);
    target.ic_icon = Utils.findRequiredViewAsType(source, R.id.ic_icon, "field 'ic_icon'", ImageView.class);
    target.tv_user_1 = Utils.findRequiredViewAsType(source, R.id.tv_user_1, "field 'tv_user_1'", TextView.class);
    target.tv_user_money1 = Utils.findRequiredViewAsType(source, R.id.tv_user_money1, "field 'tv_user_money1'", TextView.class);
    target.tv_user_2 = Utils.findRequiredViewAsType(source, R.id.tv_user_2, "field 'tv_user_2'", TextView.class);
    target.tv_user_money2 = Utils.findRequiredViewAsType(source, R.id.tv_user_money2, "field 'tv_user_money2'", TextView.class);
    target.tv_user_3 = Utils.findRequiredViewAsType(source, R.id.tv_user_3, "field 'tv_user_3'", TextView.class);
    target.tv_user_money3 = Utils.findRequiredViewAsType(source, R.id.tv_user_money3, "field 'tv_user_money3'", TextView.class);
    target.tv_invoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tv_invoice'", TextView.class);
    target.rl_second = Utils.findRequiredViewAsType(source, R.id.rl_second, "field 'rl_second'", RelativeLayout.class);
    target.tv_user_type = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tv_user_type'", TextView.class);
    target.tv_gathertitime = Utils.findRequiredViewAsType(source, R.id.tv_gathertitime, "field 'tv_gathertitime'", TextView.class);
    target.tv_gathersite = Utils.findRequiredViewAsType(source, R.id.tv_gathersite, "field 'tv_gathersite'", TextView.class);
    // Only this screen binds a RecyclerView; the simple activity's binding has no mRecyclerView
    // field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.rl_gather_time = Utils.findRequiredViewAsType(source, R.id.rl_gather_time, "field 'rl_gather_time'", RelativeLayout.class);
    target.cl_4 = Utils.findRequiredViewAsType(source, R.id.cl_4, "field 'cl_4'", LinearLayout.class);
  }

  /**
   * CallSuper obliges any subclass that overrides unbind to call this version, so these fields
   * still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChooseDriverActivity target = this.target;
    // Calling unbind a second time fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call hits the null check above.
    this.target = null;

    // Dropping the activity's references lets the views be released with the window. Each field
    // assigned in the constructor is cleared here in the same order, so a field added above needs
    // a matching line here.
    target.nestedScrollView = null;
    target.ic_information = null;
    target.ll_car = null;
    target.rl_car_type = null;
    target.btn_offer = null;
    target.btn_left = null;
    target.tv_car_type1 = null;
    target.iv_neishi1 = null;
    target.iv_xingshizheng1 = null;
    target.tv_order_number = null;
    target.tv_car_number = null;
    target.tv_biz_times = null;
    target.rl_first = null;
    target.tv_ordertype = null;
    target.tv_seats = null;
    target.tv_car_old = null;
    target.tv_cartext = null;
    target.tv_journey_name = null;
    target.tv_passenger = null;
    target.ll_baojia = null;
    target.ll_1 = null;
    target.ll_2 = null;
    target.ll_3 = null;
    target.ic_icon = null;
    target.tv_user_1 = null;
    target.tv_user_money1 = null;
    target.tv_user_2 = null;
    target.tv_user_money2 = null;
    target.tv_user_3 = null;
    target.tv_user_money3 = null;
    target.tv_invoice = null;
    target.rl_second = null;
    target.tv_user_type = null;
    target.tv_gathertitime = null;
    target.tv_gathersite = null;
    target.mRecyclerView = null;
    target.rl_gather_time = null;
    // From here on every bound field of the activity is null, so activity code that touches them
    // after unbind gets a NullPointerException.
    target.cl_4 = null;
  }
}
