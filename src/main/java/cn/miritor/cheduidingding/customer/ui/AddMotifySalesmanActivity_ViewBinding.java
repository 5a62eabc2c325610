/*
 * Binds the activity's name field, mobile field and commit button by id from a view tree, and
 * clears them on unbind. The one-argument constructor uses the window's decor view as the root.
 * findRequiredViewAsType throws if an id is missing or its view has another type.
 */
package cn.miritor.cheduidingding.customer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelveno.baocar.widget.ClearEditText;
import cn.miritor.cheduidingding.R;

public class AddMotifySalesmanActivity_ViewBinding implements Unbinder {
  private AddMotifySalesmanActivity target;

  @UiThread
  public AddMotifySalesmanActivity_ViewBinding(AddMotifySalesmanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMotifySalesmanActivity_ViewBinding(AddMotifySalesmanActivity target, View source) {
    this.target = target;

    target.etSalesmanName = Utils.findRequiredViewAsType(source, R.id.et_salesman_name, "field 'etSalesmanName'", ClearEditText.class);
    target.etSalesmanMobile = Utils.findRequiredViewAsType(source, R.id.et_salesman_mobile, "field 'etSalesmanMobile'", ClearEditText.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMotifySalesmanActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once the binding is
    // released.
    target.etSalesmanName = null;
    target.etSalesmanMobile = null;
    target.btnCommit = null;
  }
}
