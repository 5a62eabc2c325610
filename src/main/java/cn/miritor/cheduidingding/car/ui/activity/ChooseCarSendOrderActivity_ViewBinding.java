/*
 * Resolves the views of ChooseCarSendOrderActivity's layout into its fields and later clears them.
 * It follows the same pattern as the ChooseCarSendOrderActivity2 binding and also binds an
 * ImageView under iv_leftImg and a CustomSearchView, sixteen fields in all. Construction is marked
 * for the UI thread and needs a root that contains every id. unbind may then run at most once.
 */
package cn.miritor.cheduidingding.car.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.widget.CustomSearchView;

public class ChooseCarSendOrderActivity_ViewBinding implements Unbinder {
  private ChooseCarSendOrderActivity target;

  @UiThread
  public ChooseCarSendOrderActivity_ViewBinding(ChooseCarSendOrderActivity target) {
    // The decor view is the window's top-level view, so lookups cover the whole activity layout,
    // including what setContentView placed there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCarSendOrderActivity_ViewBinding(ChooseCarSendOrderActivity target, View source) {
    this.target = target;

    target.ivLeftImg = Utils.findRequiredViewAsType(source, R.id.iv_leftImg, "field 'ivLeftImg'", ImageView.class);
    target.ll_car_container = Utils.findRequiredViewAsType(source, R.id.ll_car_container, "field 'll_car_container'", RelativeLayout.class);
    target.rbLeft = Utils.findRequiredViewAsType(source, R.id.rb_left, "field 'rbLeft'", RadioButton.class);
    target.rbRight = Utils.findRequiredViewAsType(source, R.id.rb_right, "field 'rbRight'", RadioButton.class);
    // The search view is a custom widget class. If the layout declares a different class under
    // search_view, the type check fails and construction throws.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", CustomSearchView.class);
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    target.tlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tlTab'", TabLayout.class);
    target.rvCarlist = Utils.findRequiredViewAsType(source, R.id.rv_carlist, "field 'rvCarlist'", RecyclerView.class);
    target.tvDaynote = Utils.findRequiredViewAsType(source, R.id.tv_daynote, "field 'tvDaynote'", TextView.class);
    target.rvSelected = Utils.findRequiredViewAsType(source, R.id.rv_selected, "field 'rvSelected'", RecyclerView.class);
    target.llConSelected = Utils.findRequiredViewAsType(source, R.id.ll_con_selected, "field 'llConSelected'", LinearLayout.class);
    target.rlBotmon = Utils.findRequiredViewAsType(source, R.id.rl_botmon, "field 'rlBotmon'", RelativeLayout.class);
    target.tvSelected = Utils.findRequiredViewAsType(source, R.id.tv_selected, "field 'tvSelected'", TextView.class);
    target.rlConSelected = Utils.findRequiredViewAsType(source, R.id.rl_con_selected, "field 'rlConSelected'", RelativeLayout.class);
    target.view_empty = Utils.findRequiredView(source, R.id.view_empty, "field 'view_empty'");
    target.tv_seleted = Utils.findRequiredViewAsType(source, R.id.tv_seleted, "field 'tv_seleted'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCarSendOrderActivity target = this.target;
    // This guard makes unbind non-repeatable: after the first call target is null, and any further
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the sixteen bound fields is nulled, so the activity no longer references its views
    // after unbinding.
    target.ivLeftImg = null;
    target.ll_car_container = null;
    target.rbLeft = null;
    target.rbRight = null;
    target.searchView = null;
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
