/*
 * Binds eight views of the driver list screen into CDXMDriverListActivity's fields by looking up
 * each id in a source view, and clears them again in unbind. The one-argument constructor searches
 * the window's decor view, so binding must run after the activity's content view is set. Every
 * lookup is required, so a missing id or a view of another type fails while binding. The target is
 * held only between binding and unbind, and a second unbind throws IllegalStateException.
 */
package cn.miritor.cheduidingding.driver.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelveno.baocar.widget.ClearEditText;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.widget.IndexBar;

public class CDXMDriverListActivity_ViewBinding implements Unbinder {
  private CDXMDriverListActivity target;

  @UiThread
  public CDXMDriverListActivity_ViewBinding(CDXMDriverListActivity target) {
    // The decor view holds the whole window, so ids anywhere in the inflated layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CDXMDriverListActivity_ViewBinding(CDXMDriverListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.et_customer = Utils.findRequiredViewAsType(source, R.id.et_customer, "field 'et_customer'", ClearEditText.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
    target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
    target.ll_add_more = Utils.findRequiredViewAsType(source, R.id.ll_add_more, "field 'll_add_more'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CDXMDriverListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before nulling the fields makes any repeated unbind hit the check
    // above instead of running twice.
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.recycleView = null;
    target.et_customer = null;
    target.tv_confirm = null;
    target.indexBar = null;
    target.tvSideBarHint = null;
    target.ll_add_more = null;
  }
}
