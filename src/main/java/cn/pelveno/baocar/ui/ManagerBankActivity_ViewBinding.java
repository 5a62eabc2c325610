/*
 * Binds ManagerBankActivity's RecyclerView, add-card button and loading container from a root view
 * and nulls them again on unbind. It uses the window's decor view when no root is given.
 */
package cn.pelveno.baocar.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelveno.baocar.widget.StateButton;
import cn.miritor.cheduidingding.R;

public class ManagerBankActivity_ViewBinding implements Unbinder {
  private ManagerBankActivity target;

  @UiThread
  public ManagerBankActivity_ViewBinding(ManagerBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerBankActivity_ViewBinding(ManagerBankActivity target, View source) {
    this.target = target;

    // Each id is required and cast to its field's type, so a layout lacking any of these three ids
    // fails here rather than later with a null field.
    target.rvManagerBank = Utils.findRequiredViewAsType(source, R.id.rv_manager_bank, "field 'rvManagerBank'", RecyclerView.class);
    target.btnAddBank = Utils.findRequiredViewAsType(source, R.id.btn_add_bank, "field 'btnAddBank'", StateButton.class);
    target.llConMgbank = Utils.findRequiredViewAsType(source, R.id.ll_con_mgbank, "field 'llConMgbank'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerBankActivity target = this.target;
    // The target is cleared before the fields are nulled, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvManagerBank = null;
    target.btnAddBank = null;
    target.llConMgbank = null;
  }
}
