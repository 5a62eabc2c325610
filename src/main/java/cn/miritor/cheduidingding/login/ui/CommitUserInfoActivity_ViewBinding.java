/*
 * Puts the company-name, real-name and commit-button views of CommitUserInfoActivity into its
 * fields by id and sets them back to null on unbind. The one-argument constructor searches the
 * activity's decor view. Each lookup throws when the id is missing or the view has another type.
 */
package cn.miritor.cheduidingding.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelveno.baocar.widget.ClearEditText;
import cn.pelveno.baocar.widget.StateButton;
import cn.miritor.cheduidingding.R;

public class CommitUserInfoActivity_ViewBinding implements Unbinder {
  private CommitUserInfoActivity target;

  @UiThread
  public CommitUserInfoActivity_ViewBinding(CommitUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommitUserInfoActivity_ViewBinding(CommitUserInfoActivity target, View source) {
    this.target = target;

    target.etCompanyname = Utils.findRequiredViewAsType(source, R.id.et_companyname, "field 'etCompanyname'", ClearEditText.class);
    target.etRealname = Utils.findRequiredViewAsType(source, R.id.et_realname, "field 'etRealname'", ClearEditText.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", StateButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommitUserInfoActivity target = this.target;
    // target also serves as the bound flag: it is null after the first unbind, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCompanyname = null;
    target.etRealname = null;
    target.btnCommit = null;
  }
}
