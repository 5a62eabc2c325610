/*
 * Binds the login screen's views into the fields of a LoginActivityCDMS and later releases them,
 * under ButterKnife's Unbinder contract. One constructor looks up each view by resource ID under a
 * root view and casts it to the field's type. The other constructor passes the activity window's
 * decor view as that root. unbind() may be called once after binding: it drops the stored activity
 * and sets every field it bound back to null.
 */
package cn.miritor.cheduidingding.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelveno.baocar.widget.ClearEditText;
import cn.pelveno.baocar.widget.StateButton;
import cn.miritor.cheduidingding.R;

public class LoginActivityCDMS_ViewBinding implements Unbinder {
  private LoginActivityCDMS target;

  @UiThread
  public LoginActivityCDMS_ViewBinding(LoginActivityCDMS target) {
    // The decor view is the window's top view, so every ID in the activity's laid-out content can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivityCDMS_ViewBinding(LoginActivityCDMS target, View source) {
    // The activity is kept so that unbind() knows which object's fields to clear.
    this.target = target;

    // findRequiredViewAsType fails if the ID is not found under source or the view is not of the
    // given class; the quoted field name is used in that error message.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.loginPhone, "field 'loginPhone'", ClearEditText.class);
    target.loginCode = Utils.findRequiredViewAsType(source, R.id.loginCode, "field 'loginCode'", ClearEditText.class);
    target.login_get_code = Utils.findRequiredViewAsType(source, R.id.login_get_code, "field 'login_get_code'", Button.class);
    target.ckb = Utils.findRequiredViewAsType(source, R.id.ckb, "field 'ckb'", AppCompatCheckBox.class);
    target.tvUserXie = Utils.findRequiredViewAsType(source, R.id.tv_user_xie, "field 'tvUserXie'", TextView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", StateButton.class);
    target.tvElse = Utils.findRequiredViewAsType(source, R.id.tv_else, "field 'tvElse'", TextView.class);
    target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.rbLeft = Utils.findRequiredViewAsType(source, R.id.rb_left, "field 'rbLeft'", RadioButton.class);
    target.rbRight = Utils.findRequiredViewAsType(source, R.id.rb_right, "field 'rbRight'", RadioButton.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    target.llMsgLogin = Utils.findRequiredViewAsType(source, R.id.ll_msg_login, "field 'llMsgLogin'", LinearLayout.class);
    target.etLoginCount = Utils.findRequiredViewAsType(source, R.id.et_login_count, "field 'etLoginCount'", ClearEditText.class);
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", ClearEditText.class);
    target.llPwdLogin = Utils.findRequiredViewAsType(source, R.id.ll_pwd_login, "field 'llPwdLogin'", LinearLayout.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    target.tvForgetPwd = Utils.findRequiredViewAsType(source, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    target.rlConRegistForget = Utils.findRequiredViewAsType(source, R.id.rl_con_regist_forget, "field 'rlConRegistForget'", RelativeLayout.class);
  }

  /**
   * Calling this a second time throws, because the first call leaves target null.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivityCDMS target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views so that any later unbind() hits the check above.
    this.target = null;

    // Each field assigned in the constructor is reset here, so the activity holds no views after
    // unbinding.
    target.ivLogo = null;
    target.loginPhone = null;
    target.loginCode = null;
    target.login_get_code = null;
    target.ckb = null;
    target.tvUserXie = null;
    target.btnLogin = null;
    target.tvElse = null;
    target.ivWechat = null;
    target.tvProgress = null;
    target.rbLeft = null;
    target.rbRight = null;
    target.rgType = null;
    target.llMsgLogin = null;
    target.etLoginCount = null;
    target.etLoginPwd = null;
    target.llPwdLogin = null;
    target.tvRegister = null;
    target.tvForgetPwd = null;
    target.rlConRegistForget = null;
  }
}
