/*
 * Binds WatchCityActivity's two RecyclerView fields to their layout ids and clears them on unbind.
 * The one-argument constructor searches the activity's decor view. Unbinding a second time throws.
 */
package cn.pelveno.baocar.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class WatchCityActivity_ViewBinding implements Unbinder {
  private WatchCityActivity target;

  @UiThread
  public WatchCityActivity_ViewBinding(WatchCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchCityActivity_ViewBinding(WatchCityActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or is not a RecyclerView. The quoted
    // field description is used in that error message.
    target.rv_select_city = Utils.findRequiredViewAsType(source, R.id.rv_select_city, "field 'rv_select_city'", RecyclerView.class);
    target.rv_hot_city = Utils.findRequiredViewAsType(source, R.id.rv_hot_city, "field 'rv_hot_city'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchCityActivity target = this.target;
    // Clearing the target first makes a second unbind fail here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_select_city = null;
    target.rv_hot_city = null;
  }
}
