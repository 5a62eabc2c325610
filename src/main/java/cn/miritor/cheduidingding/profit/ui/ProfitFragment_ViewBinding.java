/*
 * Connects ProfitFragment's three view fields to views in its layout and clears them again. The
 * constructor looks up each view by id and type, and unbind sets the fields to null and may be
 * called only once.
 */
package cn.miritor.cheduidingding.profit.ui;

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
 * Binds ProfitFragment's @BindView fields (ButterKnife finds this class by name; there is no annotation
 * processing in this build).
 */
public class ProfitFragment_ViewBinding implements Unbinder {
  private ProfitFragment target;

  @UiThread
  public ProfitFragment_ViewBinding(ProfitFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name appears in the error message.
    target.ry_profit = Utils.findRequiredViewAsType(source, R.id.ry_profit, "field 'ry_profit'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfitFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer references the fragment.
    this.target = null;

    target.ry_profit = null;
    target.swipeRefreshLayout = null;
    target.ll_root = null;
  }
}
