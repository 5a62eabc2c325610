/*
 * Connects WithdrawalsActivity's view fields to the views in its layout and later disconnects
 * them. The one-argument constructor searches the window's decor view, while the two-argument one
 * searches any given root, looks up each id and casts it to the field's type. unbind clears every
 * field and the stored target, so a second call throws.
 */
package cn.pelveno.baocar.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelveno.baocar.widget.StateButton;
import cn.miritor.cheduidingding.R;

public class WithdrawalsActivity_ViewBinding implements Unbinder {
  private WithdrawalsActivity target;

  @UiThread
  public WithdrawalsActivity_ViewBinding(WithdrawalsActivity target) {
    // Using the decor view means the layout must already be set on the window when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalsActivity_ViewBinding(WithdrawalsActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so a layout mismatch shows up at bind time rather than as a null later.
    target.root_withdraw = Utils.findRequiredViewAsType(source, R.id.root_withdraw, "field 'root_withdraw'", NestedScrollView.class);
    target.bt_GetCode = Utils.findRequiredViewAsType(source, R.id.bt_GetCode, "field 'bt_GetCode'", Button.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.bt_addmorebackcard = Utils.findRequiredViewAsType(source, R.id.bt_addmorebackcard, "field 'bt_addmorebackcard'", Button.class);
    target.tv_recode = Utils.findRequiredViewAsType(source, R.id.tv_recode, "field 'tv_recode'", TextView.class);
    target.btn_withdrawal = Utils.findRequiredViewAsType(source, R.id.btn_withdrawal, "field 'btn_withdrawal'", StateButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cl_4 = Utils.findRequiredViewAsType(source, R.id.cl_4, "field 'cl_4'", LinearLayout.class);
    target.et_withdrawalsNumber = Utils.findRequiredViewAsType(source, R.id.et_withdrawalsNumber, "field 'et_withdrawalsNumber'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalsActivity target = this.target;
    // The target is cleared before the fields, so this check is what makes a repeated unbind fail
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_withdraw = null;
    target.bt_GetCode = null;
    target.et_code = null;
    target.bt_addmorebackcard = null;
    target.tv_recode = null;
    target.btn_withdrawal = null;
    target.recyclerView = null;
    target.cl_4 = null;
    target.et_withdrawalsNumber = null;
  }
}
