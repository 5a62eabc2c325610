/*
 * Puts the five input and button views of BindPhoneCDZSActivity into its fields by id and sets
 * them back to null on unbind. Each lookup throws if the view is absent or not of the declared
 * type, so the layout must hold all five. The one-argument constructor uses the window's decor
 * view as the search root.
 */
package cn.miritor.cheduidingding.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelveno.baocar.widget.ClearEditText;
import cn.pelveno.baocar.widget.StateButton;
import cn.miritor.cheduidingding.R;

public class BindPhoneCDZSActivity_ViewBinding implements Unbinder {
  private BindPhoneCDZSActivity target;

  @UiThread
  public BindPhoneCDZSActivity_ViewBinding(BindPhoneCDZSActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneCDZSActivity_ViewBinding(BindPhoneCDZSActivity target, View source) {
    this.target = target;

    // Fields are assigned in this order, and a failed lookup leaves the later fields unset.
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.loginPhone, "field 'loginPhone'", ClearEditText.class);
    target.loginCode = Utils.findRequiredViewAsType(source, R.id.loginCode, "field 'loginCode'", EditText.class);
    target.loginGetCode = Utils.findRequiredViewAsType(source, R.id.login_get_code, "field 'loginGetCode'", Button.class);
    target.tvProtrolShow = Utils.findRequiredViewAsType(source, R.id.tv_protrol_show, "field 'tvProtrolShow'", TextView.class);
    target.btn_bind = Utils.findRequiredViewAsType(source, R.id.btn_bind, "field 'btn_bind'", StateButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneCDZSActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginPhone = null;
    target.loginCode = null;
    target.loginGetCode = null;
    target.tvProtrolShow = null;
    target.btn_bind = null;
  }
}
