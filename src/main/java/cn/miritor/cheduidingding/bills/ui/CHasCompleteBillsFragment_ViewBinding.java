/*
 * Wires CHasCompleteBillsFragment's refresh layout, root layout and RecyclerView fields to views
 * found in the inflated layout, and clears them again on unbind. The target reference is the only
 * state it holds: set in the constructor and nulled on the first unbind.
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
 * Binds CHasCompleteBillsFragment's @BindView fields (ButterKnife finds this class by name; there is no annotation
 * processing in this build).
 */
public class CHasCompleteBillsFragment_ViewBinding implements Unbinder {
  private CHasCompleteBillsFragment target;

  @UiThread
  public CHasCompleteBillsFragment_ViewBinding(CHasCompleteBillsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in its message.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CHasCompleteBillsFragment target = this.target;
    // A second unbind fails here, because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.ll_root = null;
    target.mRecycleView = null;
  }
}
