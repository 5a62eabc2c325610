/*
 * Binds views from an inflated layout to fields of DriverDetailActivity, then later releases them.
 * Either constructor looks up each view by its resource id under a root view. Unbind then clears
 * every field the constructor set, along with the stored target. Each binding is used once: build
 * it after the layout is inflated and call unbind once, because a second call fails. The layout,
 * the ids and the activity fields must match, since every lookup is required.
 */
package cn.pelveno.baocar.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelveno.baocar.widget.RatingBar;
import cn.pelveno.baocar.widget.StateButton;
import cn.miritor.cheduidingding.R;

/**
 * Implements ButterKnife's Unbinder, so whoever creates this object calls unbind through it when
 * the views are no longer needed.
 */
public class DriverDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. The constructor sets it and unbind nulls it, so a null
   * value means the binding has already been cleared.
   */
  private DriverDetailActivity target;

  /**
   * Searches from the window's decor view, which holds the whole content layout, then delegates to
   * the two-argument constructor. If setContentView has not run yet, the required lookups fail.
   */
  @UiThread
  public DriverDetailActivity_ViewBinding(DriverDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Resolves every bound view under source, which can be any view containing these ids. It is
   * marked for the UI thread because it reads the view hierarchy.
   */
  @UiThread
  public DriverDetailActivity_ViewBinding(DriverDetailActivity target, View source) {
    // The target is stored before the lookups so unbind knows which activity to clear. If any
    // lookup throws, construction fails partway and no binding object is returned.
    this.target = target;

    // Each required lookup finds the view by id and casts it to the given class. A missing view or
    // a wrong type throws IllegalStateException with the quoted description, such as "field
    // 'icIcon'", so that string should name the real field.
    target.icIcon = Utils.findRequiredViewAsType(source, R.id.ic_icon, "field 'icIcon'", ImageView.class);
    target.tvJourneyName = Utils.findRequiredViewAsType(source, R.id.tv_journey_name, "field 'tvJourneyName'", TextView.class);
    target.tvPassenger = Utils.findRequiredViewAsType(source, R.id.tv_passenger, "field 'tvPassenger'", TextView.class);
    target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tvUserType'", TextView.class);
    target.tvBizTimes = Utils.findRequiredViewAsType(source, R.id.tv_biz_times, "field 'tvBizTimes'", TextView.class);
    target.tvDriverTimes = Utils.findRequiredViewAsType(source, R.id.tv_driver_times, "field 'tvDriverTimes'", TextView.class);
    target.rlFirst = Utils.findRequiredViewAsType(source, R.id.rl_first, "field 'rlFirst'", RelativeLayout.class);
    target.tvBaojia = Utils.findRequiredViewAsType(source, R.id.tv_baojia, "field 'tvBaojia'", TextView.class);
    // The plain lookup returns an untyped View with no cast, for fields the activity declares only
    // as View. It still throws when the id is absent.
    target.view121 = Utils.findRequiredView(source, R.id.view_121, "field 'view121'");
    target.tvOrdertype2 = Utils.findRequiredViewAsType(source, R.id.tv_ordertype2, "field 'tvOrdertype2'", TextView.class);
    target.tvOrdertype3 = Utils.findRequiredViewAsType(source, R.id.tv_ordertype3, "field 'tvOrdertype3'", TextView.class);
    target.tvDriverCanbu = Utils.findRequiredViewAsType(source, R.id.tv_driver_canbu, "field 'tvDriverCanbu'", TextView.class);
    target.tvDriver1 = Utils.findRequiredViewAsType(source, R.id.tv_driver1, "field 'tvDriver1'", TextView.class);
    target.view911 = Utils.findRequiredView(source, R.id.view_911, "field 'view911'");
    target.tvKm1 = Utils.findRequiredViewAsType(source, R.id.tv_km1, "field 'tvKm1'", TextView.class);
    target.tvKm = Utils.findRequiredViewAsType(source, R.id.tv_km, "field 'tvKm'", TextView.class);
    target.tvTimePrice1 = Utils.findRequiredViewAsType(source, R.id.tv_time_price1, "field 'tvTimePrice1'", TextView.class);
    target.tvTimePrice = Utils.findRequiredViewAsType(source, R.id.tv_time_price, "field 'tvTimePrice'", TextView.class);
    target.view101 = Utils.findRequiredView(source, R.id.view_101, "field 'view101'");
    target.tvLive = Utils.findRequiredViewAsType(source, R.id.tv_live, "field 'tvLive'", TextView.class);
    target.tvLiveMomey = Utils.findRequiredViewAsType(source, R.id.tv_live_momey, "field 'tvLiveMomey'", TextView.class);
    target.view111 = Utils.findRequiredView(source, R.id.view_111, "field 'view111'");
    target.tvOtherAdd1 = Utils.findRequiredViewAsType(source, R.id.tv_other_add1, "field 'tvOtherAdd1'", TextView.class);
    target.tvOtherAdd = Utils.findRequiredViewAsType(source, R.id.tv_other_add, "field 'tvOtherAdd'", TextView.class);
    target.tv_more_comment = Utils.findRequiredViewAsType(source, R.id.tv_more_comment, "field 'tv_more_comment'", TextView.class);
    target.cl2 = Utils.findRequiredViewAsType(source, R.id.cl_2, "field 'cl2'", LinearLayout.class);
    target.tvComment1Des = Utils.findRequiredViewAsType(source, R.id.tv_comment1_des, "field 'tvComment1Des'", TextView.class);
    // This RatingBar is the app's own widget class, not android.widget.RatingBar. The layout must
    // declare that class at this id, or the type check throws.
    target.customRatingbar1 = Utils.findRequiredViewAsType(source, R.id.custom_ratingbar1, "field 'customRatingbar1'", RatingBar.class);
    target.tvJourneyScore1 = Utils.findRequiredViewAsType(source, R.id.tv_journey_score1, "field 'tvJourneyScore1'", TextView.class);
    target.customRatingbar2 = Utils.findRequiredViewAsType(source, R.id.custom_ratingbar2, "field 'customRatingbar2'", RatingBar.class);
    target.tvJourneyScore2 = Utils.findRequiredViewAsType(source, R.id.tv_journey_score2, "field 'tvJourneyScore2'", TextView.class);
    target.customRatingbar3 = Utils.findRequiredViewAsType(source, R.id.custom_ratingbar3, "field 'customRatingbar3'", RatingBar.class);
    target.tvJourneyScore3 = Utils.findRequiredViewAsType(source, R.id.tv_journey_score3, "field 'tvJourneyScore3'", TextView.class);
    target.rvCarList = Utils.findRequiredViewAsType(source, R.id.rv_car_list, "field 'rvCarList'", RecyclerView.class);
    target.tvOrdermessage1 = Utils.findRequiredViewAsType(source, R.id.tv_ordermessage1, "field 'tvOrdermessage1'", TextView.class);
    target.view81 = Utils.findRequiredView(source, R.id.view_81, "field 'view81'");
    target.tvCartext = Utils.findRequiredViewAsType(source, R.id.tv_cartext, "field 'tvCartext'", TextView.class);
    target.tv_driver_score = Utils.findRequiredViewAsType(source, R.id.tv_driver_score, "field 'tv_driver_score'", TextView.class);
    target.tv_driver_cars = Utils.findRequiredViewAsType(source, R.id.tv_driver_cars, "field 'tv_driver_cars'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.cl41 = Utils.findRequiredViewAsType(source, R.id.cl_41, "field 'cl41'", LinearLayout.class);
    // StateButton is also an app widget, and both buttons go through the same type check.
    target.btn_left = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btn_left'", StateButton.class);
    target.btn_offer = Utils.findRequiredViewAsType(source, R.id.btn_offer, "field 'btn_offer'", StateButton.class);
    target.ll_con_driverinfo = Utils.findRequiredViewAsType(source, R.id.ll_con_driverinfo, "field 'll_con_driverinfo'", LinearLayout.class);
    target.sc_con_detail = Utils.findRequiredViewAsType(source, R.id.sc_con_detail, "field 'sc_con_detail'", ScrollView.class);
    target.ic_phone_2 = Utils.findRequiredViewAsType(source, R.id.ic_phone_2, "field 'ic_phone_2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled first while the local still reaches the
    // activity.
    DriverDetailActivity target = this.target;
    // A second unbind finds the null set below and fails loudly rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, so the old view tree is not
    // kept alive through the activity, and any later field read gives null. Every field assigned
    // in the constructor must be cleared here, so a field added to one list belongs in the other
    // as well.
    target.icIcon = null;
    target.tvJourneyName = null;
    target.tvPassenger = null;
    target.tvUserType = null;
    target.tvBizTimes = null;
    target.tvDriverTimes = null;
    target.rlFirst = null;
    target.tvBaojia = null;
    target.view121 = null;
    target.tvOrdertype2 = null;
    target.tvOrdertype3 = null;
    target.tvDriverCanbu = null;
    target.tvDriver1 = null;
    target.view911 = null;
    target.tvKm1 = null;
    target.tvKm = null;
    target.tvTimePrice1 = null;
    target.tvTimePrice = null;
    target.view101 = null;
    target.tvLive = null;
    target.tvLiveMomey = null;
    target.view111 = null;
    target.tvOtherAdd1 = null;
    target.tvOtherAdd = null;
    target.tv_more_comment = null;
    target.cl2 = null;
    target.tvComment1Des = null;
    target.customRatingbar1 = null;
    target.tvJourneyScore1 = null;
    target.customRatingbar2 = null;
    target.tvJourneyScore2 = null;
    target.customRatingbar3 = null;
    target.tvJourneyScore3 = null;
    target.rvCarList = null;
    target.tvOrdermessage1 = null;
    target.view81 = null;
    target.tvCartext = null;
    target.tv_driver_score = null;
    target.tv_driver_cars = null;
    target.tv_company = null;
    target.cl41 = null;
    target.btn_left = null;
    target.btn_offer = null;
    target.ll_con_driverinfo = null;
    target.sc_con_detail = null;
    target.ic_phone_2 = null;
  }
}
