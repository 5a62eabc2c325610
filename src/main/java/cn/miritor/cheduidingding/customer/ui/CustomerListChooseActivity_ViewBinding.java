/*
 * Resolves the toolbar, the title text and the four row layouts of a CustomerListChooseActivity by
 * id, writes them into its fields, and sets them back to null on unbind. With no explicit root,
 * the search starts at the activity window's decor view, so binding must happen after the content
 * view is set.
 */
package cn.miritor.cheduidingding.customer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class CustomerListChooseActivity_ViewBinding implements Unbinder {
  private CustomerListChooseActivity target;

  @UiThread
  public CustomerListChooseActivity_ViewBinding(CustomerListChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerListChooseActivity_ViewBinding(CustomerListChooseActivity target, View source) {
    this.target = target;

    // A missing view or one of the wrong type throws here, so onClick never runs against unbound
    // rows.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.ll_driver = Utils.findRequiredViewAsType(source, R.id.ll_driver, "field 'll_driver'", LinearLayout.class);
    target.ll_customer = Utils.findRequiredViewAsType(source, R.id.ll_customer, "field 'll_customer'", LinearLayout.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.ll_operator = Utils.findRequiredViewAsType(source, R.id.ll_operator, "field 'll_operator'", LinearLayout.class);
    target.ll_salesman = Utils.findRequiredViewAsType(source, R.id.ll_salesman, "field 'll_salesman'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerListChooseActivity target = this.target;
    // The target is first copied to a local so its fields can still be cleared after this.target
    // is nulled. A second unbind therefore throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.ll_driver = null;
    target.ll_customer = null;
    target.toolbar_title = null;
    target.ll_operator = null;
    target.ll_salesman = null;
  }
}
