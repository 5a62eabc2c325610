/*
 * Connects the single car-photo ImageView of a CarDetailAdapter.ViewHolder by looking it up in
 * source, and nulls it again in unbind. A second unbind call throws, because target is cleared
 * first.
 */
package cn.pelveno.baocar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class CarDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarDetailAdapter.ViewHolder target;

  @UiThread
  public CarDetailAdapter$ViewHolder_ViewBinding(CarDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if source has no view with this id or the view is not an ImageView.
    target.iv_carphoto = Utils.findRequiredViewAsType(source, R.id.iv_carphoto, "field 'iv_carphoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_carphoto = null;
  }
}
