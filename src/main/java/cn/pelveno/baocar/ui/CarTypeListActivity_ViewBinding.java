/*
 * Binds the list, index bar, side hint text and popup anchor view of a CarTypeListActivity to its
 * fields, and clears them again through ButterKnife's Unbinder. unbind may run once per binding
 * and throws if it is called again.
 */
package cn.pelveno.baocar.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

public class CarTypeListActivity_ViewBinding implements Unbinder {
  private CarTypeListActivity target;

  @UiThread
  public CarTypeListActivity_ViewBinding(CarTypeListActivity target) {
    // Searches for every id under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarTypeListActivity_ViewBinding(CarTypeListActivity target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycleView'", RecyclerView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, cn.miritor.cheduidingding.R.id.indexBar, "field 'indexBar'", IndexBar.class);
    target.tvSideBarHint = Utils.findRequiredViewAsType(source, cn.miritor.cheduidingding.R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
    // The anchor is bound as a plain View, so this lookup only checks that the id exists. The
    // other lookups also check the view's class.
    target.view = Utils.findRequiredView(source, cn.miritor.cheduidingding.R.id.view11, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CarTypeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.indexBar = null;
    target.tvSideBarHint = null;
    target.view = null;
  }
}
