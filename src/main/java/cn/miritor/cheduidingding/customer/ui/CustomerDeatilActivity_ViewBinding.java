/*
 * Binds the detail activity's views to its fields by resource id and clears them again on unbind.
 * The one-argument constructor uses the window's decor view as the search root and passes it to
 * the two-argument constructor, which looks up each view. unbind nulls the same fields and may be
 * called only once per binding.
 */
package cn.miritor.cheduidingding.customer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelveno.baocar.widget.StateButton;
import cn.miritor.cheduidingding.R;

public class CustomerDeatilActivity_ViewBinding implements Unbinder {
  private CustomerDeatilActivity target;

  @UiThread
  public CustomerDeatilActivity_ViewBinding(CustomerDeatilActivity target) {
    // The decor view is the top of the activity's window, so every view in the inflated layout can
    // be found under it; the activity must already have set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerDeatilActivity_ViewBinding(CustomerDeatilActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class; the quoted string names the field in that error.
    target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", Button.class);
    target.btn_modify = Utils.findRequiredViewAsType(source, R.id.btn_modify, "field 'btn_modify'", StateButton.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.tv_connect_name = Utils.findRequiredViewAsType(source, R.id.tv_connect_name, "field 'tv_connect_name'", TextView.class);
    target.tv_customer_company = Utils.findRequiredViewAsType(source, R.id.tv_customer_company, "field 'tv_customer_company'", TextView.class);
    target.tv_customer_phone = Utils.findRequiredViewAsType(source, R.id.tv_customer_phone, "field 'tv_customer_phone'", TextView.class);
    target.tv_customer_address = Utils.findRequiredViewAsType(source, R.id.tv_customer_address, "field 'tv_customer_address'", TextView.class);
    target.tv_customer_invoice_title = Utils.findRequiredViewAsType(source, R.id.tv_customer_invoice_title, "field 'tv_customer_invoice_title'", TextView.class);
    target.tv_user_identity = Utils.findRequiredViewAsType(source, R.id.tv_user_identity, "field 'tv_user_identity'", TextView.class);
    target.tv_customer_shuihao = Utils.findRequiredViewAsType(source, R.id.tv_customer_shuihao, "field 'tv_customer_shuihao'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target and nulling it first makes a second call fail with the exception below
    // instead of clearing the fields again.
    CustomerDeatilActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_delete = null;
    target.btn_modify = null;
    target.toolbar = null;
    target.toolbar_title = null;
    target.tv_connect_name = null;
    target.tv_customer_company = null;
    target.tv_customer_phone = null;
    target.tv_customer_address = null;
    target.tv_customer_invoice_title = null;
    target.tv_user_identity = null;
    target.tv_customer_shuihao = null;
  }
}
