/*
 * Connects JourneyPassengerFragment to its inflated layout by finding the pager and the tab strip
 * by id and assigning them to the fragment's fields. unbind nulls those fields and drops the
 * target, so a binding is usable for one bind and one unbind.
 */
package cn.pelveno.baocar.ui.journey.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelveno.baocar.widget.XViewPager;
import cn.miritor.cheduidingding.R;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class JourneyPassengerFragment_ViewBinding implements Unbinder {
  private JourneyPassengerFragment target;

  @UiThread
  public JourneyPassengerFragment_ViewBinding(JourneyPassengerFragment target, View source) {
    this.target = target;

    // Throws, naming the field, if source lacks the id or the found view cannot be cast to the
    // requested class.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_images_pager, "field 'mViewPager'", XViewPager.class);
    target.mSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_images_tab_smart, "field 'mSmartTabLayout'", SmartTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JourneyPassengerFragment target = this.target;
    // target is null after the first unbind, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mSmartTabLayout = null;
  }
}
