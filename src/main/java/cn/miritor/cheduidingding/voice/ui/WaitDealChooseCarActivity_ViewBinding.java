/*
 * Assigns the activity's seven @BindView fields by finding each id in a source view (the window's
 * decor view by default) and checking it against the field's declared type. unbind nulls them all
 * again. The required lookups fail on a missing id rather than leaving a field null.
 */
package cn.miritor.cheduidingding.voice.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class WaitDealChooseCarActivity_ViewBinding implements Unbinder {
  private WaitDealChooseCarActivity target;

  @UiThread
  public WaitDealChooseCarActivity_ViewBinding(WaitDealChooseCarActivity target) {
    // Uses the decor view so every id anywhere in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitDealChooseCarActivity_ViewBinding(WaitDealChooseCarActivity target, View source) {
    this.target = target;

    target.rlCon = Utils.findRequiredViewAsType(source, R.id.rl_con, "field 'rlCon'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
    // viewArrow is declared as View, so it is only looked up and needs no type check.
    target.viewArrow = Utils.findRequiredView(source, R.id.view_arrow, "field 'viewArrow'");
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.llConCar = Utils.findRequiredViewAsType(source, R.id.ll_con_car, "field 'llConCar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitDealChooseCarActivity target = this.target;
    // The target is cleared first, so a second unbind call throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCon = null;
    target.tabLayout = null;
    target.flContainer = null;
    target.tvCar = null;
    target.viewArrow = null;
    target.tvCommit = null;
    target.llConCar = null;
  }
}
