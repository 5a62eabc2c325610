/*
 * Links nine view fields of IdentityAuthenticationActivity to views under its decor view: text and
 * image views, edit texts, a submit button, a NiceSpinner dropdown and a container layout. Each
 * lookup throws at once if the id is missing or the view cannot be cast to the stated type. unbind
 * nulls every field and clears target, so calling it twice throws.
 */
package cn.pelveno.baocar.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelveno.baocar.widget.StateButton;
import cn.miritor.cheduidingding.R;

import org.angmarch.views.NiceSpinner;

public class IdentityAuthenticationActivity_ViewBinding implements Unbinder {
  private IdentityAuthenticationActivity target;

  @UiThread
  public IdentityAuthenticationActivity_ViewBinding(IdentityAuthenticationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentityAuthenticationActivity_ViewBinding(IdentityAuthenticationActivity target, View source) {
    this.target = target;

    target.tv_carpicture = Utils.findRequiredViewAsType(source, R.id.tv_carpicture, "field 'tv_carpicture'", TextView.class);
    target.iv_chetou = Utils.findRequiredViewAsType(source, R.id.iv_chetou, "field 'iv_chetou'", ImageView.class);
    target.et_company_name = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'et_company_name'", EditText.class);
    // tv_name is cast to EditText, so the layout's view with this id must be an EditText or a
    // subclass of it, or binding fails.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", EditText.class);
    target.iv_shenhe_status = Utils.findRequiredViewAsType(source, R.id.iv_shenhe_status, "field 'iv_shenhe_status'", ImageView.class);
    target.tv_at_area = Utils.findRequiredViewAsType(source, R.id.tv_at_area, "field 'tv_at_area'", TextView.class);
    target.bt_commit_check = Utils.findRequiredViewAsType(source, R.id.bt_commit_check, "field 'bt_commit_check'", StateButton.class);
    // The spinner comes from the NiceSpinner library, so the layout must declare that widget for
    // this id.
    target.niceSpinner = Utils.findRequiredViewAsType(source, R.id.nice_spinner, "field 'niceSpinner'", NiceSpinner.class);
    target.ll_container_auth = Utils.findRequiredViewAsType(source, R.id.ll_container_auth, "field 'll_container_auth'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentityAuthenticationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail on the null check above.
    this.target = null;

    target.tv_carpicture = null;
    target.iv_chetou = null;
    target.et_company_name = null;
    target.tv_name = null;
    target.iv_shenhe_status = null;
    target.tv_at_area = null;
    target.bt_commit_check = null;
    target.niceSpinner = null;
    target.ll_container_auth = null;
  }
}
