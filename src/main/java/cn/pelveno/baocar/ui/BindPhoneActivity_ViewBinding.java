/*
 * Ties BindPhoneActivity's five view fields to views by id: phone input, code input, get-code
 * button, agreement text and bind button. It nulls them on unbind. The single-argument constructor
 * looks them up under the activity window's decor view, and unbind may be called only once.
 */
package cn.pelveno.baocar.ui;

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

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // The decor view is the root of the activity's whole window, so any id in its content layout
    // can be found from here.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class, for
    // example if the layout's loginPhone is not a ClearEditText.
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.loginPhone, "field 'loginPhone'", ClearEditText.class);
    target.loginCode = Utils.findRequiredViewAsType(source, R.id.loginCode, "field 'loginCode'", EditText.class);
    target.loginGetCode = Utils.findRequiredViewAsType(source, R.id.loginGetCode, "field 'loginGetCode'", Button.class);
    target.tvProtrolShow = Utils.findRequiredViewAsType(source, R.id.tv_protrol_show, "field 'tvProtrolShow'", TextView.class);
    target.btn_bind = Utils.findRequiredViewAsType(source, R.id.btn_bind, "field 'btn_bind'", StateButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // Throwing on a null target makes a second unbind fail loudly instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginPhone = null;
    target.loginCode = null;
    target.loginGetCode = null;
    target.tvProtrolShow = null;
    target.btn_bind = null;
  }
}
