/*
 * Binds the single text view of a Car_RouteAdapter.ItemViewHolderKm leg row by id and clears it on
 * unbind, which can run only once.
 */
package cn.pelveno.baocar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class Car_RouteAdapter$ItemViewHolderKm_ViewBinding implements Unbinder {
  private Car_RouteAdapter.ItemViewHolderKm target;

  @UiThread
  public Car_RouteAdapter$ItemViewHolderKm_ViewBinding(Car_RouteAdapter.ItemViewHolderKm target,
      View source) {
    this.target = target;

    // Fails at bind time if the layout has no view with this id or that view is not a TextView.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Car_RouteAdapter.ItemViewHolderKm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
  }
}
