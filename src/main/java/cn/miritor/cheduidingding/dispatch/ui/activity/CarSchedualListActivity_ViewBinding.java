/*
 * Looks up the schedule list activity's recycler view, swipe-refresh layout and linear container
 * by id and stores them in its fields; unbind clears those fields and drops the held activity.
 */
package cn.miritor.cheduidingding.dispatch.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class CarSchedualListActivity_ViewBinding implements Unbinder {
  private CarSchedualListActivity target;

  @UiThread
  public CarSchedualListActivity_ViewBinding(CarSchedualListActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set; a required view that is not found makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarSchedualListActivity_ViewBinding(CarSchedualListActivity target, View source) {
    this.target = target;

    target.rvCarShcedualList = Utils.findRequiredViewAsType(source, R.id.rv_car_shcedual_list, "field 'rvCarShcedualList'", RecyclerView.class);
    target.swfRefresh = Utils.findRequiredViewAsType(source, R.id.swf_refresh, "field 'swfRefresh'", SwipeRefreshLayout.class);
    target.llCon = Utils.findRequiredViewAsType(source, R.id.ll_con, "field 'llCon'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarSchedualListActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCarShcedualList = null;
    target.swfRefresh = null;
    target.llCon = null;
  }
}
