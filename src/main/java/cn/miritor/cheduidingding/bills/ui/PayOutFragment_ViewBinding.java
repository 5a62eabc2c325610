/*
 * Binds the three views PayOutFragment uses from its layout and clears them on unbind, so the
 * fragment must not touch them after unbinding.
 */
package cn.miritor.cheduidingding.bills.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.widget.CustomSearchView;

public class PayOutFragment_ViewBinding implements Unbinder {
  private PayOutFragment target;

  @UiThread
  public PayOutFragment_ViewBinding(PayOutFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", CustomSearchView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayOutFragment target = this.target;
    // A second unbind is rejected so fields are not cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.searchView = null;
    target.flContainer = null;
  }
}
