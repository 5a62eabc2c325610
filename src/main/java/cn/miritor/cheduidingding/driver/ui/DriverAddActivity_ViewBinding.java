/*
 * Binds DriverAddActivity's twelve form views into its fields by looking up each id in a source
 * view: toolbar, title, the six text inputs, the join time text, the save button, the car label
 * and the two clickable rows. The one-argument constructor searches the window's decor view, so
 * binding must come after the activity's content view is set. Every lookup is required, so a
 * missing id or a view of another type fails while binding. unbind sets all twelve fields and the
 * stored target to null, and a second call throws IllegalStateException.
 */
package cn.miritor.cheduidingding.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelveno.baocar.widget.StateButton;
import cn.miritor.cheduidingding.R;

public class DriverAddActivity_ViewBinding implements Unbinder {
  private DriverAddActivity target;

  @UiThread
  public DriverAddActivity_ViewBinding(DriverAddActivity target) {
    // The decor view covers the whole window, so ids anywhere in the inflated layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverAddActivity_ViewBinding(DriverAddActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.et_driver_phone = Utils.findRequiredViewAsType(source, R.id.et_driver_phone, "field 'et_driver_phone'", EditText.class);
    target.et_driver_name = Utils.findRequiredViewAsType(source, R.id.et_driver_name, "field 'et_driver_name'", EditText.class);
    target.et_driver_connect_name = Utils.findRequiredViewAsType(source, R.id.et_driver_connect_name, "field 'et_driver_connect_name'", EditText.class);
    target.et_driver_connect_phone = Utils.findRequiredViewAsType(source, R.id.et_driver_connect_phone, "field 'et_driver_connect_phone'", EditText.class);
    target.tv_jointime = Utils.findRequiredViewAsType(source, R.id.tv_jointime, "field 'tv_jointime'", TextView.class);
    target.et_driver_carid = Utils.findRequiredViewAsType(source, R.id.et_driver_carid, "field 'et_driver_carid'", EditText.class);
    // The layout's view for this id must be a StateButton, or the typed lookup fails.
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", StateButton.class);
    target.tv_at_area = Utils.findRequiredViewAsType(source, R.id.tv_at_area, "field 'tv_at_area'", TextView.class);
    target.rl_choosedriver = Utils.findRequiredViewAsType(source, R.id.rl_choosedriver, "field 'rl_choosedriver'", RelativeLayout.class);
    target.ll_join_time = Utils.findRequiredViewAsType(source, R.id.ll_join_time, "field 'll_join_time'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first makes any repeated unbind hit the check above.
    this.target = null;

    // After this, the activity's view fields are null, so they must not be used once unbind has
    // run.
    target.toolbar = null;
    target.toolbar_title = null;
    target.et_driver_phone = null;
    target.et_driver_name = null;
    target.et_driver_connect_name = null;
    target.et_driver_connect_phone = null;
    target.tv_jointime = null;
    target.et_driver_carid = null;
    target.btn_save = null;
    target.tv_at_area = null;
    target.rl_choosedriver = null;
    target.ll_join_time = null;
  }
}
