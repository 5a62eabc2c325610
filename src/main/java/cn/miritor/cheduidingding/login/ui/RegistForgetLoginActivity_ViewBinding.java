/*
 * Binds the activity's view fields to views found by resource id under a root view, and clears
 * them again. The one-argument constructor uses the window's decor view as that root. The
 * two-argument constructor fills every field. unbind nulls the same fields so the activity stops
 * holding its views. unbind works once per binding.
 */
package cn.miritor.cheduidingding.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelveno.baocar.widget.ClearEditText;
import cn.pelveno.baocar.widget.StateButton;
import cn.miritor.cheduidingding.R;

public class RegistForgetLoginActivity_ViewBinding implements Unbinder {
  private RegistForgetLoginActivity target;

  @UiThread
  public RegistForgetLoginActivity_ViewBinding(RegistForgetLoginActivity target) {
    // The decor view only contains these ids after the activity's content has been set, so this
    // constructor must run after that.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistForgetLoginActivity_ViewBinding(RegistForgetLoginActivity target, View source) {
    this.target = target;

    // Each required lookup finds the view by id under source and casts it to the given class. It
    // throws if the view is missing or of another type, and the quoted text names the field in
    // that error.
    target.etLoginCount = Utils.findRequiredViewAsType(source, R.id.et_login_count, "field 'etLoginCount'", ClearEditText.class);
    target.loginCode = Utils.findRequiredViewAsType(source, R.id.loginCode, "field 'loginCode'", ClearEditText.class);
    target.loginGetCode = Utils.findRequiredViewAsType(source, R.id.login_get_code, "field 'loginGetCode'", Button.class);
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", ClearEditText.class);
    target.llPwdLogin = Utils.findRequiredViewAsType(source, R.id.ll_pwd_login, "field 'llPwdLogin'", LinearLayout.class);
    target.ckb = Utils.findRequiredViewAsType(source, R.id.ckb, "field 'ckb'", AppCompatCheckBox.class);
    target.tvUserXie = Utils.findRequiredViewAsType(source, R.id.tv_user_xie, "field 'tvUserXie'", TextView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", StateButton.class);
    target.llConProtrol = Utils.findRequiredViewAsType(source, R.id.ll_con_protrol, "field 'llConProtrol'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistForgetLoginActivity target = this.target;
    // Reading target and then nulling it makes a second unbind throw instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLoginCount = null;
    target.loginCode = null;
    target.loginGetCode = null;
    target.etLoginPwd = null;
    target.llPwdLogin = null;
    target.ckb = null;
    target.tvUserXie = null;
    target.btnLogin = null;
    target.llConProtrol = null;
  }
}
