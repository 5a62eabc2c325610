/*
 * Binds the car-selection screen's views to fields of the activity and clears them on unbind.
 * These views include its tabs, a search view and two recycler lists. It follows the same lookup
 * and release steps as the add-car binding: bind once in a constructor, release once with unbind.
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

public class BansSendChooseCarActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, and is null afterwards.
   */
  private BansSendChooseCarActivity target;

  /**
   * Looks views up under the decor view, so the layout must already be set on the window.
   */
  @UiThread
  public BansSendChooseCarActivity_ViewBinding(BansSendChooseCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BansSendChooseCarActivity_ViewBinding(BansSendChooseCarActivity target, View source) {
    this.target = target;

    // A failed lookup throws at bind time with the field name in its message.
    target.ivLeftImg = Utils.findRequiredViewAsType(source, R.id.iv_leftImg, "field 'ivLeftImg'", ImageView.class);
    target.ll_car_container = Utils.findRequiredViewAsType(source, R.id.ll_car_container, "field 'll_car_container'", RelativeLayout.class);
    target.rbLeft = Utils.findRequiredViewAsType(source, R.id.rb_left, "field 'rbLeft'", RadioButton.class);
    target.rbRight = Utils.findRequiredViewAsType(source, R.id.rb_right, "field 'rbRight'", RadioButton.class);
    // searchView and tlTab must be their exact custom or design-library class, or a subclass of
    // it, or the typed lookup throws.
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
    // view_empty is the only field here bound without a type, so it accepts any View.
    target.view_empty = Utils.findRequiredView(source, R.id.view_empty, "field 'view_empty'");
    target.tv_seleted = Utils.findRequiredViewAsType(source, R.id.tv_seleted, "field 'tv_seleted'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BansSendChooseCarActivity target = this.target;
    // Guards against a double release; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so a binding added above needs a matching
    // line here.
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
