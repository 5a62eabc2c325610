/*
 * Binds SalesmanActivity's searchView field to the view with id search_view, looked up in the
 * window's decor view or a given root; unbind clears the field and may run only once, since a
 * second call finds target null and throws IllegalStateException.
 */
package cn.miritor.cheduidingding.customer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.widget.CustomSearchView;

public class SalesmanActivity_ViewBinding implements Unbinder {
  private SalesmanActivity target;

  @UiThread
  public SalesmanActivity_ViewBinding(SalesmanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalesmanActivity_ViewBinding(SalesmanActivity target, View source) {
    this.target = target;

    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", CustomSearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesmanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
  }
}
