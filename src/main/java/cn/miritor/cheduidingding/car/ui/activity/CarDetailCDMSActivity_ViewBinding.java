/*
 * Connects CarDetailCDMSActivity's view fields to the views in its layout and later clears them.
 * The one-argument constructor uses the window's decor view as the search root, and the
 * two-argument one looks up each id in the given root and assigns the matching field. unbind sets
 * every field it assigned back to null and may run only once for each binding.
 */
package cn.miritor.cheduidingding.car.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class CarDetailCDMSActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity; it is null after unbind, which marks the binding as
   * spent.
   */
  private CarDetailCDMSActivity target;

  @UiThread
  public CarDetailCDMSActivity_ViewBinding(CarDetailCDMSActivity target) {
    // Searches the whole window, so the activity's layout must already be set when this runs, or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarDetailCDMSActivity_ViewBinding(CarDetailCDMSActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // appears in that error message.
    target.tvCarbrand = Utils.findRequiredViewAsType(source, R.id.tv_carbrand, "field 'tvCarbrand'", TextView.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvCarSeats = Utils.findRequiredViewAsType(source, R.id.tv_car_seats, "field 'tvCarSeats'", TextView.class);
    target.tvCarDriver = Utils.findRequiredViewAsType(source, R.id.tv_car_driver, "field 'tvCarDriver'", TextView.class);
    target.tvDriverPhone = Utils.findRequiredViewAsType(source, R.id.tv_driver_phone, "field 'tvDriverPhone'", TextView.class);
    target.tvTakegoodTime = Utils.findRequiredViewAsType(source, R.id.tv_takegood_time, "field 'tvTakegoodTime'", TextView.class);
    target.tvSafeTime = Utils.findRequiredViewAsType(source, R.id.tv_safe_time, "field 'tvSafeTime'", TextView.class);
    target.tvSafeyearTime = Utils.findRequiredViewAsType(source, R.id.tv_safeyear_time, "field 'tvSafeyearTime'", TextView.class);
    target.tvDriveLength = Utils.findRequiredViewAsType(source, R.id.tv_drive_length, "field 'tvDriveLength'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", TextView.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", ScrollView.class);
    target.tvCarFrom = Utils.findRequiredViewAsType(source, R.id.tv_car_from, "field 'tvCarFrom'", TextView.class);
    target.tvOutCompany = Utils.findRequiredViewAsType(source, R.id.tv_out_company, "field 'tvOutCompany'", TextView.class);
    // Fields declared as plain View use findRequiredView, which checks that the view is present
    // but needs no cast.
    target.viewline = Utils.findRequiredView(source, R.id.viewline, "field 'viewline'");
    target.llConOut = Utils.findRequiredViewAsType(source, R.id.ll_con_out, "field 'llConOut'", LinearLayout.class);
    target.llFourCon = Utils.findRequiredViewAsType(source, R.id.ll_four_con, "field 'llFourCon'", LinearLayout.class);
    target.llConBrand = Utils.findRequiredViewAsType(source, R.id.ll_con_brand, "field 'llConBrand'", LinearLayout.class);
    target.lineTop = Utils.findRequiredView(source, R.id.line_top, "field 'lineTop'");
    target.viewline3 = Utils.findRequiredView(source, R.id.viewline3, "field 'viewline3'");
    target.tvGpsNum = Utils.findRequiredViewAsType(source, R.id.tv_gps_num, "field 'tvGpsNum'", TextView.class);
    target.llConGpsnum = Utils.findRequiredViewAsType(source, R.id.ll_con_gpsnum, "field 'llConGpsnum'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarDetailCDMSActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be freed even while the activity object itself is
    // still referenced.
    target.tvCarbrand = null;
    target.tvCarNumber = null;
    target.tvCarSeats = null;
    target.tvCarDriver = null;
    target.tvDriverPhone = null;
    target.tvTakegoodTime = null;
    target.tvSafeTime = null;
    target.tvSafeyearTime = null;
    target.tvDriveLength = null;
    target.btnDelete = null;
    target.btnCommit = null;
    target.llContainer = null;
    target.tvCarFrom = null;
    target.tvOutCompany = null;
    target.viewline = null;
    target.llConOut = null;
    target.llFourCon = null;
    target.llConBrand = null;
    target.lineTop = null;
    target.viewline3 = null;
    target.tvGpsNum = null;
    target.llConGpsnum = null;
  }
}
