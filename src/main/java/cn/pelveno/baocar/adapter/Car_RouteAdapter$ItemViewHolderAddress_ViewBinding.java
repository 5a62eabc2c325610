/*
 * Copies the views of one stop row into a Car_RouteAdapter.ItemViewHolderAddress and clears them
 * on unbind. The address, area and marker views are cast to their types. The three connector lines
 * stay plain views, since the adapter only changes their visibility. unbind nulls every field and
 * can run only once per binding.
 */
package cn.pelveno.baocar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class Car_RouteAdapter$ItemViewHolderAddress_ViewBinding implements Unbinder {
  private Car_RouteAdapter.ItemViewHolderAddress target;

  @UiThread
  public Car_RouteAdapter$ItemViewHolderAddress_ViewBinding(Car_RouteAdapter.ItemViewHolderAddress target, View source) {
    this.target = target;

    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.iv_start = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'iv_start'", ImageView.class);
    // There is no type check here: any view with this id is accepted.
    target.view_line1 = Utils.findRequiredView(source, R.id.view_line1, "field 'view_line1'");
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.view_line2 = Utils.findRequiredView(source, R.id.view_line2, "field 'view_line2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    Car_RouteAdapter.ItemViewHolderAddress target = this.target;
    // A repeated unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_address = null;
    target.tv_area = null;
    target.iv_start = null;
    target.view_line1 = null;
    target.view_line = null;
    target.view_line2 = null;
  }
}
