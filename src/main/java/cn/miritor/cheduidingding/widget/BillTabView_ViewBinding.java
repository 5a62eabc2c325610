/*
 * Binds the four child views of a BillTabView by id and clears them again on unbind. The
 * one-argument constructor uses the view itself as the lookup root. unbind may run only once per
 * binding.
 */
package cn.miritor.cheduidingding.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class BillTabView_ViewBinding implements Unbinder {
  private BillTabView target;

  @UiThread
  public BillTabView_ViewBinding(BillTabView target) {
    this(target, target);
  }

  @UiThread
  public BillTabView_ViewBinding(BillTabView target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws instead of leaving
    // the field null.
    target.mLaberTV = Utils.findRequiredViewAsType(source, R.id.tab_laber_tv, "field 'mLaberTV'", TextView.class);
    target.mTabMoney = Utils.findRequiredViewAsType(source, R.id.tab_laber_money, "field 'mTabMoney'", TextView.class);
    target.tab_item_indicator = Utils.findRequiredView(source, R.id.tab_item_indicator, "field 'tab_item_indicator'");
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillTabView target = this.target;
    // Clearing target before nulling the fields makes a second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLaberTV = null;
    target.mTabMoney = null;
    target.tab_item_indicator = null;
    target.ll_root = null;
  }
}
