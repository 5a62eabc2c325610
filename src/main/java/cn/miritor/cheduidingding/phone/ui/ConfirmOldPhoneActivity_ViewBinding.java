/*
 * Connects each @BindView field of ConfirmOldPhoneActivity to its view, and clears those fields
 * again on unbind. Views are found by id under a source view and cast to the field's type.
 * findRequiredViewAsType throws when an id is absent or of the wrong type, naming the field from
 * its description string. The one-argument constructor searches the window's decor view, so the
 * layout must already be set.
 */
package cn.miritor.cheduidingding.phone.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelveno.baocar.widget.StateButton;
import cn.miritor.cheduidingding.R;

public class ConfirmOldPhoneActivity_ViewBinding implements Unbinder {
  private ConfirmOldPhoneActivity target;

  @UiThread
  public ConfirmOldPhoneActivity_ViewBinding(ConfirmOldPhoneActivity target) {
    // The decor view spans the whole window, so both the toolbar and the form views are found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOldPhoneActivity_ViewBinding(ConfirmOldPhoneActivity target, View source) {
    this.target = target;

    // The class passed here must match the field's declared type. For this activity loginPhone is
    // a TextView.
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.loginPhone, "field 'loginPhone'", TextView.class);
    target.loginCode = Utils.findRequiredViewAsType(source, R.id.loginCode, "field 'loginCode'", EditText.class);
    target.loginGetCode = Utils.findRequiredViewAsType(source, R.id.loginGetCode, "field 'loginGetCode'", Button.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", StateButton.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOldPhoneActivity target = this.target;
    // A second unbind is refused. The binder keeps no target after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields marks this binder as used and stops it from
    // holding the activity.
    this.target = null;

    target.loginPhone = null;
    target.loginCode = null;
    target.loginGetCode = null;
    target.btn_next = null;
    target.toolbar = null;
    target.toolbar_title = null;
  }
}
