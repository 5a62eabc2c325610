/*
 * Binds DriverListActivity's recyclerView field to the view with that id inside source and clears
 * it again on unbind. findRequiredViewAsType fails if the view is missing or has another type.
 */
package cn.pelveno.baocar.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;


/**
 * Binds the driver list of DriverListActivity.
 */
public class DriverListActivity_ViewBinding implements Unbinder {
  private DriverListActivity target;

  @UiThread
  public DriverListActivity_ViewBinding(DriverListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverListActivity target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
