/*
 * ButterKnife view binding for CustomerBillFragment: the constructor finds the tab layout, pager,
 * search field and confirm text view by id in the source view and assigns them to the fragment's
 * fields. unbind sets those fields to null and drops the target.
 */
package cn.miritor.cheduidingding.bills.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelveno.baocar.widget.ClearEditText;
import cn.miritor.cheduidingding.R;

public class CustomerBillFragment_ViewBinding implements Unbinder {
  private CustomerBillFragment target;

  @UiThread
  public CustomerBillFragment_ViewBinding(CustomerBillFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, using
    // the quoted field name in the message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.et_customer = Utils.findRequiredViewAsType(source, R.id.et_customer, "field 'et_customer'", ClearEditText.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerBillFragment target = this.target;
    // A second unbind on the same binding throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.et_customer = null;
    target.tv_confirm = null;
  }
}
