/*
 * Connects the views of ChooseCarSendOrderActivity2's layout to its fields and releases them
 * again. The two-argument constructor resolves fourteen ids under the given root and assigns each
 * view to the matching target field. unbind nulls the same fourteen fields and drops the target,
 * after which the activity's view references are gone. The one-argument form roots the search at
 * the window decor view, so it needs the content view already set.
 */
package cn.miritor.cheduidingding.car.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class ChooseCarSendOrderActivity2_ViewBinding implements Unbinder {
  private ChooseCarSendOrderActivity2 target;

  @UiThread
  public ChooseCarSendOrderActivity2_ViewBinding(ChooseCarSendOrderActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCarSendOrderActivity2_ViewBinding(ChooseCarSendOrderActivity2 target,
      View source) {
    this.target = target;

    // ll_car_container is cast to RelativeLayout, so the layout element with this id must be a
    // RelativeLayout or the lookup throws with the field name in its message.
    target.ll_car_container = Utils.findRequiredViewAsType(source, R.id.ll_car_container, "field 'll_car_container'", RelativeLayout.class);
    target.rbLeft = Utils.findRequiredViewAsType(source, R.id.rb_left, "field 'rbLeft'", RadioButton.class);
    target.rbRight = Utils.findRequiredViewAsType(source, R.id.rb_right, "field 'rbRight'", RadioButton.class);
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    target.tlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tlTab'", TabLayout.class);
    target.rvCarlist = Utils.findRequiredViewAsType(source, R.id.rv_carlist, "field 'rvCarlist'", RecyclerView.class);
    target.tvDaynote = Utils.findRequiredViewAsType(source, R.id.tv_daynote, "field 'tvDaynote'", TextView.class);
    target.rvSelected = Utils.findRequiredViewAsType(source, R.id.rv_selected, "field 'rvSelected'", RecyclerView.class);
    target.llConSelected = Utils.findRequiredViewAsType(source, R.id.ll_con_selected, "field 'llConSelected'", LinearLayout.class);
    target.rlBotmon = Utils.findRequiredViewAsType(source, R.id.rl_botmon, "field 'rlBotmon'", RelativeLayout.class);
    target.tvSelected = Utils.findRequiredViewAsType(source, R.id.tv_selected, "field 'tvSelected'", TextView.class);
    target.rlConSelected = Utils.findRequiredViewAsType(source, R.id.rl_con_selected, "field 'rlConSelected'", RelativeLayout.class);
    // view_empty is taken as a plain View, so no type check applies to it.
    target.view_empty = Utils.findRequiredView(source, R.id.view_empty, "field 'view_empty'");
    target.tv_seleted = Utils.findRequiredViewAsType(source, R.id.tv_seleted, "field 'tv_seleted'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCarSendOrderActivity2 target = this.target;
    // Nulling target before clearing the fields means a repeated unbind throws
    // IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the order they were bound. Any field added to the constructor needs a
    // matching null here, or the activity keeps holding that view after unbind.
    target.ll_car_container = null;
    target.rbLeft = null;
    target.rbRight = null;
    target.radiogroup = null;
    target.tlTab = null;
    target.rvCarlist = null;
    target.tvDaynote = null;
    target.rvSelected = null;
    target.llConSelected = null;
    target.rlBotmon = null;
    target.tvSelected = null;
    target.rlConSelected = null;
    target.view_empty = null;
    target.tv_seleted = null;
  }
}
