/*
 * Binds MyCarListActivity's root layout, title, car list, refresh layout and add button from a
 * root view, and nulls them again on unbind. The one-argument constructor searches the activity
 * window's decor view; the other searches whatever view it is given.
 */
package cn.pelveno.baocar.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class MyCarListActivity_ViewBinding implements Unbinder {
  private MyCarListActivity target;

  @UiThread
  public MyCarListActivity_ViewBinding(MyCarListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCarListActivity_ViewBinding(MyCarListActivity target, View source) {
    this.target = target;

    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", RelativeLayout.class);
    // The title id comes from the io.rong.imkit R class rather than the app's own, so the layout
    // must contain a view with that library id.
    target.tv_title = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tv_title'", TextView.class);
    // The field name differs from the id; the quoted field name is what a failed lookup reports.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.carListView, "field 'recyclerView'", RecyclerView.class);
    target.carRefreshLayout = Utils.findRequiredViewAsType(source, R.id.carRefreshLayout, "field 'carRefreshLayout'", SwipeRefreshLayout.class);
    target.addCar = Utils.findRequiredViewAsType(source, R.id.addcar, "field 'addCar'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCarListActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_root = null;
    target.tv_title = null;
    target.recyclerView = null;
    target.carRefreshLayout = null;
    target.addCar = null;
  }
}
