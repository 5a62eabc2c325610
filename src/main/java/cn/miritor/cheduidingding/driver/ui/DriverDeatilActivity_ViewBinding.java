/*
 * Connects DriverDeatilActivity's annotated view fields to the views in its layout, and later
 * clears them. The one-argument constructor searches the activity's window decor view, and the
 * two-argument constructor searches a given view. Each lookup is made with findRequiredViewAsType,
 * which fails if a view is missing or has the wrong type, and its error names the field. unbind
 * nulls every bound field, and a second call throws instead of repeating the work.
 */
package cn.miritor.cheduidingding.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelveno.baocar.widget.StateButton;
import cn.miritor.cheduidingding.R;

public class DriverDeatilActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings have already been cleared.
   */
  private DriverDeatilActivity target;

  @UiThread
  public DriverDeatilActivity_ViewBinding(DriverDeatilActivity target) {
    // The decor view holds the whole window content, so any id from the content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverDeatilActivity_ViewBinding(DriverDeatilActivity target, View source) {
    this.target = target;

    // The quoted description names the field in the error when the view is missing or has the
    // wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.tv_driver_name = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tv_driver_name'", TextView.class);
    target.tv_driver_phone = Utils.findRequiredViewAsType(source, R.id.tv_driver_phone, "field 'tv_driver_phone'", TextView.class);
    target.tv_driver_jointime = Utils.findRequiredViewAsType(source, R.id.tv_driver_jointime, "field 'tv_driver_jointime'", TextView.class);
    target.tv_connect_people = Utils.findRequiredViewAsType(source, R.id.tv_connect_people, "field 'tv_connect_people'", TextView.class);
    target.tv_connect_phone = Utils.findRequiredViewAsType(source, R.id.tv_connect_phone, "field 'tv_connect_phone'", TextView.class);
    target.tv_driver_car_licence = Utils.findRequiredViewAsType(source, R.id.tv_driver_car_licence, "field 'tv_driver_car_licence'", TextView.class);
    target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", Button.class);
    target.btn_modify = Utils.findRequiredViewAsType(source, R.id.btn_modify, "field 'btn_modify'", StateButton.class);
    // The layout id recycleView is bound to the field named recyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverDeatilActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind hits the check above.
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.toolbar = null;
    target.toolbar_title = null;
    target.tv_driver_name = null;
    target.tv_driver_phone = null;
    target.tv_driver_jointime = null;
    target.tv_connect_people = null;
    target.tv_connect_phone = null;
    target.tv_driver_car_licence = null;
    target.btn_delete = null;
    target.btn_modify = null;
    target.recyclerView = null;
  }
}
