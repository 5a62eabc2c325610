/*
 * Assigns CarOtherActivity's fl_container field from the layout and clears it on unbind; the
 * one-argument constructor searches the window's decor view.
 */
package cn.miritor.cheduidingding.car.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class CarOtherActivity_ViewBinding implements Unbinder {
  private CarOtherActivity target;

  @UiThread
  public CarOtherActivity_ViewBinding(CarOtherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarOtherActivity_ViewBinding(CarOtherActivity target, View source) {
    this.target = target;

    // Throws if fl_container is absent or is not a FrameLayout.
    target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarOtherActivity target = this.target;
    // Calling unbind a second time throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_container = null;
  }
}
