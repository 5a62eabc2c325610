/*
 * Binds the four view fields of SalesmanDetailActivity by resource id and clears them again. The
 * one-argument constructor uses the window's decor view as the root for lookups. The two-argument
 * form finds each id under the given view and casts it to TextView, and the quoted field name
 * labels the error for a missing or wrong-typed view. unbind nulls those fields and works only
 * once per binding.
 */
package cn.miritor.cheduidingding.customer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class SalesmanDetailActivity_ViewBinding implements Unbinder {
  private SalesmanDetailActivity target;

  @UiThread
  public SalesmanDetailActivity_ViewBinding(SalesmanDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalesmanDetailActivity_ViewBinding(SalesmanDetailActivity target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", TextView.class);
    target.btnMotify = Utils.findRequiredViewAsType(source, R.id.btn_motify, "field 'btnMotify'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesmanDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind call hits the IllegalStateException above.
    this.target = null;

    target.tvName = null;
    target.tvMobile = null;
    target.btnDelete = null;
    target.btnMotify = null;
  }
}
