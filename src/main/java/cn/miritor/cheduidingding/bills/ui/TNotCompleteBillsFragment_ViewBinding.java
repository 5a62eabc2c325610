/*
 * Fills a TNotCompleteBillsFragment's root layout, list and pull-to-refresh fields from views
 * under source, then clears them on unbind. The binding keeps its target only until that first
 * unbind, after which another call throws IllegalStateException.
 */
package cn.miritor.cheduidingding.bills.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

/**
 * Binds TNotCompleteBillsFragment's @BindView fields (ButterKnife finds this class by name; there is no annotation
 * processing in this build).
 */
public class TNotCompleteBillsFragment_ViewBinding implements Unbinder {
  private TNotCompleteBillsFragment target;

  @UiThread
  public TNotCompleteBillsFragment_ViewBinding(TNotCompleteBillsFragment target, View source) {
    this.target = target;

    // A required lookup: a missing id or a view of another class raises an exception that names
    // the field.
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TNotCompleteBillsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_root = null;
    target.mRecycleView = null;
    target.swipeRefreshLayout = null;
  }
}
