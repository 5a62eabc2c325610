/*
 * Binds CarManagerFragment's four views from the fragment's root view and clears them on unbind.
 * Unlike the activity bindings, it has only the two-argument constructor, because a fragment has
 * no window to default to; the caller supplies the inflated view.
 */
package cn.miritor.cheduidingding.car.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class CarManagerFragment_ViewBinding implements Unbinder {
  private CarManagerFragment target;

  @UiThread
  public CarManagerFragment_ViewBinding(CarManagerFragment target, View source) {
    this.target = target;

    target.rbSelf = Utils.findRequiredViewAsType(source, R.id.rb_self, "field 'rbSelf'", RadioButton.class);
    target.rbOther = Utils.findRequiredViewAsType(source, R.id.rb_other, "field 'rbOther'", RadioButton.class);
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    target.flContainCar = Utils.findRequiredViewAsType(source, R.id.fl_contain_car, "field 'flContainCar'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarManagerFragment target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields removes the fragment's references to the bound views.
    target.rbSelf = null;
    target.rbOther = null;
    target.radiogroup = null;
    target.flContainCar = null;
  }
}
