/*
 * Binds the fragment's views by id and later releases them. The constructor looks up each required
 * view in source with its expected type and stores it in the matching TimeBillFragment field.
 * unbind nulls those fields and drops the target.
 */
package cn.miritor.cheduidingding.bills.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelveno.baocar.widget.ClearEditText;
import cn.miritor.cheduidingding.R;

public class TimeBillFragment_ViewBinding implements Unbinder {
  private TimeBillFragment target;

  /**
   * Utils.findRequiredViewAsType fails if an id is missing or the view has another type, naming
   * the field in its message.
   */
  @UiThread
  public TimeBillFragment_ViewBinding(TimeBillFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.et_customer = Utils.findRequiredViewAsType(source, R.id.et_customer, "field 'et_customer'", ClearEditText.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    target.ll_time_filter = Utils.findRequiredViewAsType(source, R.id.ll_time_filter, "field 'll_time_filter'", LinearLayout.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.iv_time_clear = Utils.findRequiredViewAsType(source, R.id.iv_time_clear, "field 'iv_time_clear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeBillFragment target = this.target;
    // A binding can be cleared only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views it no longer shows.
    target.mTabLayout = null;
    target.mViewPager = null;
    target.et_customer = null;
    target.tv_confirm = null;
    target.ll_time_filter = null;
    target.tv_1 = null;
    target.iv_time_clear = null;
  }
}
