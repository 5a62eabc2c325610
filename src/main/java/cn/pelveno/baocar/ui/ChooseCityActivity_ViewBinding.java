/*
 * Assigns ChooseCityActivity's five view fields by id from a root view, failing when a required
 * view is absent or has the wrong type; unbind clears them again.
 */
package cn.pelveno.baocar.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

public class ChooseCityActivity_ViewBinding implements Unbinder {
  private ChooseCityActivity target;

  @UiThread
  public ChooseCityActivity_ViewBinding(ChooseCityActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCityActivity_ViewBinding(ChooseCityActivity target, View source) {
    this.target = target;

    // This id comes from the imported picture library's R class, the same one the @BindView on
    // mRecycleView names; the other four lookups use the app's R.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycleView'", RecyclerView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, cn.miritor.cheduidingding.R.id.indexBar, "field 'indexBar'", IndexBar.class);
    target.tvSideBarHint = Utils.findRequiredViewAsType(source, cn.miritor.cheduidingding.R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
    target.view = Utils.findRequiredView(source, cn.miritor.cheduidingding.R.id.view11, "field 'view'");
    target.framelayout = Utils.findRequiredViewAsType(source, cn.miritor.cheduidingding.R.id.framelayout, "field 'framelayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCityActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.indexBar = null;
    target.tvSideBarHint = null;
    target.view = null;
    target.framelayout = null;
  }
}
