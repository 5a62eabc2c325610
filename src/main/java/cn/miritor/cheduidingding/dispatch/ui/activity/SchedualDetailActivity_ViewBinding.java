/*
 * Binds the schedule detail screen's views from a SchedualDetailActivity into its fields. These
 * are the car number and date selector rows, RecyclerViews for the calendar, busy times and day
 * schedule, car detail text fields and several containers. unbind clears the same fields and may
 * run only once for each binding.
 */
package cn.miritor.cheduidingding.dispatch.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class SchedualDetailActivity_ViewBinding implements Unbinder {
  private SchedualDetailActivity target;

  @UiThread
  public SchedualDetailActivity_ViewBinding(SchedualDetailActivity target) {
    // Searches the window's decor view, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchedualDetailActivity_ViewBinding(SchedualDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field if the id is absent or
    // the view has another class.
    target.tvCarnum = Utils.findRequiredViewAsType(source, R.id.tv_carnum, "field 'tvCarnum'", TextView.class);
    target.tvDateSelected = Utils.findRequiredViewAsType(source, R.id.tv_date_selected, "field 'tvDateSelected'", TextView.class);
    target.llDateSelector = Utils.findRequiredViewAsType(source, R.id.ll_date_selector, "field 'llDateSelector'", LinearLayout.class);
    target.llCarnumCon = Utils.findRequiredViewAsType(source, R.id.ll_carnum_con, "field 'llCarnumCon'", LinearLayout.class);
    // The three RecyclerViews are bound by reference only; their adapters and contents are not
    // touched here.
    target.rvCalendarSchedual = Utils.findRequiredViewAsType(source, R.id.rv_calendar_schedual, "field 'rvCalendarSchedual'", RecyclerView.class);
    target.rvBusyTime = Utils.findRequiredViewAsType(source, R.id.rv_busy_time, "field 'rvBusyTime'", RecyclerView.class);
    target.rvDaySchedual = Utils.findRequiredViewAsType(source, R.id.rv_day_schedual, "field 'rvDaySchedual'", RecyclerView.class);
    target.addTask = Utils.findRequiredViewAsType(source, R.id.add_task, "field 'addTask'", TextView.class);
    target.carInfo = Utils.findRequiredViewAsType(source, R.id.car_info, "field 'carInfo'", TextView.class);
    target.tvNextBaoyang = Utils.findRequiredViewAsType(source, R.id.tv_next_baoyang, "field 'tvNextBaoyang'", TextView.class);
    target.tvSafeTime = Utils.findRequiredViewAsType(source, R.id.tv_safe_time, "field 'tvSafeTime'", TextView.class);
    target.tvYearTime = Utils.findRequiredViewAsType(source, R.id.tv_year_time, "field 'tvYearTime'", TextView.class);
    target.tvDriveLength = Utils.findRequiredViewAsType(source, R.id.tv_drive_length, "field 'tvDriveLength'", TextView.class);
    target.llConCon = Utils.findRequiredViewAsType(source, R.id.ll_con_con, "field 'llConCon'", LinearLayout.class);
    // nestedscrollview is requested as a LinearLayout, so the view with this id must be a
    // LinearLayout or subclass, whatever the field name suggests.
    target.nestedscrollview = Utils.findRequiredViewAsType(source, R.id.nestedscrollview, "field 'nestedscrollview'", LinearLayout.class);
    // ll_con_car is assigned by its underscore name, which must match the activity's field
    // exactly.
    target.ll_con_car = Utils.findRequiredViewAsType(source, R.id.ll_con_car, "field 'll_con_car'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchedualDetailActivity target = this.target;
    // A repeat unbind fails here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field set in the constructor, so the activity no longer refers to these views
    // after unbind.
    target.tvCarnum = null;
    target.tvDateSelected = null;
    target.llDateSelector = null;
    target.llCarnumCon = null;
    target.rvCalendarSchedual = null;
    target.rvBusyTime = null;
    target.rvDaySchedual = null;
    target.addTask = null;
    target.carInfo = null;
    target.tvNextBaoyang = null;
    target.tvSafeTime = null;
    target.tvYearTime = null;
    target.tvDriveLength = null;
    target.llConCon = null;
    target.nestedscrollview = null;
    target.ll_con_car = null;
  }
}
