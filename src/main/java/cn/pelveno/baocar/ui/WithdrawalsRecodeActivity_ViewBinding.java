/*
 * Binds and releases WithdrawalsRecodeActivity's single list view. The constructors look up the
 * recycler id in the given root, or in the window's decor view, and fail if it is missing or not
 * an IRecyclerView. unbind clears the field and the target, and a second unbind throws.
 */
package cn.pelveno.baocar.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.luck.picture.lib.R;

public class WithdrawalsRecodeActivity_ViewBinding implements Unbinder {
  private WithdrawalsRecodeActivity target;

  @UiThread
  public WithdrawalsRecodeActivity_ViewBinding(WithdrawalsRecodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalsRecodeActivity_ViewBinding(WithdrawalsRecodeActivity target, View source) {
    this.target = target;

    target.iRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'iRecyclerView'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalsRecodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iRecyclerView = null;
  }
}
