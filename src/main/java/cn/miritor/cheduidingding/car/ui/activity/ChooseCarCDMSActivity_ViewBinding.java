/*
 * Binds the views of the car-choosing screen into fields of ChooseCarCDMSActivity and clears them
 * again. The two-argument constructor looks up each view by id under a root view and stores it on
 * the target. unbind later nulls those same fields, so the binding holds the target only between
 * the two calls. The one-argument constructor uses the window's decor view as the root, so it must
 * run after the activity's layout has been set.
 */
package cn.miritor.cheduidingding.car.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class ChooseCarCDMSActivity_ViewBinding implements Unbinder {
  private ChooseCarCDMSActivity target;

  @UiThread
  public ChooseCarCDMSActivity_ViewBinding(ChooseCarCDMSActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCarCDMSActivity_ViewBinding(ChooseCarCDMSActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent under source or
    // the view is not of the given class. A layout missing any of these ids therefore breaks
    // construction.
    target.rbSelf = Utils.findRequiredViewAsType(source, R.id.rb_self, "field 'rbSelf'", RadioButton.class);
    target.rbOther = Utils.findRequiredViewAsType(source, R.id.rb_other, "field 'rbOther'", RadioButton.class);
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    target.etSearchKey = Utils.findRequiredViewAsType(source, R.id.et_search_key, "field 'etSearchKey'", EditText.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvSureSearch = Utils.findRequiredViewAsType(source, R.id.tv_sure_search, "field 'tvSureSearch'", TextView.class);
    // tvAdd is bound as a plain View with no cast, so its layout element may be of any view type.
    target.tvAdd = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd'");
    target.llSearchHeader = Utils.findRequiredViewAsType(source, R.id.ll_search_header, "field 'llSearchHeader'", LinearLayout.class);
    target.rvCarmanager = Utils.findRequiredViewAsType(source, R.id.rv_carmanager, "field 'rvCarmanager'", RecyclerView.class);
    target.llCarContainer = Utils.findRequiredViewAsType(source, R.id.ll_car_container, "field 'llCarContainer'", LinearLayout.class);
    target.swfRefresh = Utils.findRequiredViewAsType(source, R.id.swf_refresh, "field 'swfRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCarCDMSActivity target = this.target;
    // Clearing target first makes unbind one-shot: a second call finds null and throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbSelf = null;
    target.rbOther = null;
    target.radiogroup = null;
    target.etSearchKey = null;
    target.ivClose = null;
    target.tvSureSearch = null;
    target.tvAdd = null;
    target.llSearchHeader = null;
    target.rvCarmanager = null;
    target.llCarContainer = null;
    target.swfRefresh = null;
  }
}
