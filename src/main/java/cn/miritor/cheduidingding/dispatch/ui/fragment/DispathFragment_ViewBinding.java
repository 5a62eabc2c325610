/*
 * Binds DispathFragment's annotated view fields from the inflated layout and clears them again.
 * The constructor looks each id up in source and fails if a required view is missing or has the
 * wrong type. unbind sets the same fields to null and may run only once.
 */
package cn.miritor.cheduidingding.dispatch.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class DispathFragment_ViewBinding implements Unbinder {
  private DispathFragment target;

  @UiThread
  public DispathFragment_ViewBinding(DispathFragment target, View source) {
    this.target = target;

    target.rbLeft = Utils.findRequiredViewAsType(source, R.id.rb_left, "field 'rbLeft'", RadioButton.class);
    target.rb_middle = Utils.findRequiredViewAsType(source, R.id.rb_middle, "field 'rb_middle'", RadioButton.class);
    target.rbRight = Utils.findRequiredViewAsType(source, R.id.rb_right, "field 'rbRight'", RadioButton.class);
    // add_task is declared as a plain View, so this lookup checks only that the view exists and
    // casts it to no subtype.
    target.add_task = Utils.findRequiredView(source, R.id.add_task, "field 'add_task'");
    target.flContainHome = Utils.findRequiredViewAsType(source, R.id.fl_contain_home, "field 'flContainHome'", FrameLayout.class);
    target.tv_filter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DispathFragment target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbLeft = null;
    target.rb_middle = null;
    target.rbRight = null;
    target.add_task = null;
    target.flContainHome = null;
    target.tv_filter = null;
    target.radiogroup = null;
  }
}
