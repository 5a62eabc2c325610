/*
 * Attaches three views of the layout to a CNotCompleteBillsFragment and detaches them later. The
 * constructor looks up each id under source and stores the typed view in the target's field.
 * unbind nulls those fields and drops the target reference, so each binding can be unbound once.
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
 * Binds CNotCompleteBillsFragment's @BindView fields (ButterKnife finds this class by name; there is no annotation
 * processing in this build).
 */
public class CNotCompleteBillsFragment_ViewBinding implements Unbinder {
  private CNotCompleteBillsFragment target;

  @UiThread
  public CNotCompleteBillsFragment_ViewBinding(CNotCompleteBillsFragment target, View source) {
    this.target = target;

    // Throws if the id is missing under source or the view has another type; the quoted text names
    // the field in that error.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CNotCompleteBillsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.ll_root = null;
    target.mRecycleView = null;
  }
}
