/*
 * Connects each annotated view field of CustomerAddActivity to its widget in the view tree, and
 * clears those fields again when unbound. The constructor resolves the widgets from the supplied
 * root, or from the window's decor view in the one-argument form. unbind must run at most once.
 */
package cn.miritor.cheduidingding.customer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelveno.baocar.widget.StateButton;
import cn.miritor.cheduidingding.R;

public class CustomerAddActivity_ViewBinding implements Unbinder {
  private CustomerAddActivity target;

  @UiThread
  public CustomerAddActivity_ViewBinding(CustomerAddActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerAddActivity_ViewBinding(CustomerAddActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a widget of a different class throws during
    // binding, so no field is left null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.et_company_name = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'et_company_name'", EditText.class);
    target.et_connect_people = Utils.findRequiredViewAsType(source, R.id.et_connect_people, "field 'et_connect_people'", EditText.class);
    target.et_connect_mobile = Utils.findRequiredViewAsType(source, R.id.et_connect_mobile, "field 'et_connect_mobile'", EditText.class);
    target.et_invoice_title = Utils.findRequiredViewAsType(source, R.id.et_invoice_title, "field 'et_invoice_title'", EditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", StateButton.class);
    target.et_tax_number = Utils.findRequiredViewAsType(source, R.id.et_tax_number, "field 'et_tax_number'", EditText.class);
    target.cb_travel = Utils.findRequiredViewAsType(source, R.id.cb_travel, "field 'cb_travel'", CheckBox.class);
    target.cb_foreign = Utils.findRequiredViewAsType(source, R.id.cb_foreign, "field 'cb_foreign'", CheckBox.class);
    target.rb_overlay_yes = Utils.findRequiredViewAsType(source, R.id.rb_overlay_yes, "field 'rb_overlay_yes'", RadioButton.class);
    // The field name and the layout id differ here: rb_not_allow is bound to the rb_overlay_no
    // widget.
    target.rb_not_allow = Utils.findRequiredViewAsType(source, R.id.rb_overlay_no, "field 'rb_not_allow'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerAddActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of quietly repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references stops the activity from holding widgets after its views are
    // gone.
    target.toolbar = null;
    target.toolbar_title = null;
    target.et_company_name = null;
    target.et_connect_people = null;
    target.et_connect_mobile = null;
    target.et_invoice_title = null;
    target.et_address = null;
    target.btn_save = null;
    target.et_tax_number = null;
    target.cb_travel = null;
    target.cb_foreign = null;
    target.rb_overlay_yes = null;
    target.rb_not_allow = null;
  }
}
