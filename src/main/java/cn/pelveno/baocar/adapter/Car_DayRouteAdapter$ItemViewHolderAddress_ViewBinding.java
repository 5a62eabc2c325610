/*
 * Copies the views of one day-route row into the matching fields of a
 * Car_DayRouteAdapter.ItemViewHolderAddress, and later clears them. The constructor looks up each
 * view by id in the given source view and casts it to the field's type. unbind sets every field
 * back to null and drops the holder reference, so it can run only once per binding.
 */
package cn.pelveno.baocar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class Car_DayRouteAdapter$ItemViewHolderAddress_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled here. unbind sets it to null, which marks the binding as
   * cleared.
   */
  private Car_DayRouteAdapter.ItemViewHolderAddress target;

  @UiThread
  public Car_DayRouteAdapter$ItemViewHolderAddress_ViewBinding(Car_DayRouteAdapter.ItemViewHolderAddress target, View source) {
    this.target = target;

    // This is a required lookup. A missing id or a wrong view type fails here with the quoted
    // field name in the error, instead of leaving the field null.
    target.tv_usecar_time = Utils.findRequiredViewAsType(source, R.id.tv_usecar_time, "field 'tv_usecar_time'", TextView.class);
    target.tv_goline = Utils.findRequiredViewAsType(source, R.id.tv_goline, "field 'tv_goline'", TextView.class);
    target.tv_start_city = Utils.findRequiredViewAsType(source, R.id.tv_start_city, "field 'tv_start_city'", TextView.class);
    target.tv_end_city = Utils.findRequiredViewAsType(source, R.id.tv_end_city, "field 'tv_end_city'", TextView.class);
    target.tv_road_long = Utils.findRequiredViewAsType(source, R.id.tv_road_long, "field 'tv_road_long'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.is_needreturn = Utils.findRequiredViewAsType(source, R.id.is_needreturn, "field 'is_needreturn'", TextView.class);
    target.ll_return = Utils.findRequiredViewAsType(source, R.id.ll_return, "field 'll_return'", LinearLayout.class);
    target.return_time = Utils.findRequiredViewAsType(source, R.id.return_time, "field 'return_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Car_DayRouteAdapter.ItemViewHolderAddress target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_usecar_time = null;
    target.tv_goline = null;
    target.tv_start_city = null;
    target.tv_end_city = null;
    target.tv_road_long = null;
    target.mRecyclerView = null;
    target.is_needreturn = null;
    target.ll_return = null;
    target.return_time = null;
  }
}
