/*
 * Links ChooseCarCDMSActivity2's @BindView fields to views. The constructor looks up each id under
 * a root view and assigns the result to the matching field; unbind sets those fields back to null.
 * Each lookup passes the field's description for use when the view is missing or has the wrong
 * type.
 */
package cn.miritor.cheduidingding.car.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class ChooseCarCDMSActivity2_ViewBinding implements Unbinder {
  private ChooseCarCDMSActivity2 target;

  @UiThread
  public ChooseCarCDMSActivity2_ViewBinding(ChooseCarCDMSActivity2 target) {
    // Uses the window's decor view as the root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCarCDMSActivity2_ViewBinding(ChooseCarCDMSActivity2 target, View source) {
    this.target = target;

    target.rbSelf = Utils.findRequiredViewAsType(source, R.id.rb_self, "field 'rbSelf'", RadioButton.class);
    target.rbOther = Utils.findRequiredViewAsType(source, R.id.rb_other, "field 'rbOther'", RadioButton.class);
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.llCarContainer = Utils.findRequiredViewAsType(source, R.id.ll_car_container, "field 'llCarContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCarCDMSActivity2 target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbSelf = null;
    target.rbOther = null;
    target.radiogroup = null;
    target.flContainer = null;
    target.llCarContainer = null;
  }
}
