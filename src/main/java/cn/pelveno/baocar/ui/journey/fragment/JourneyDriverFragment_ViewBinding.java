/*
 * Connects JourneyDriverFragment to its inflated layout. The constructor looks up the pager and
 * the tab strip by id and writes them into the fragment's fields, and unbind clears them again.
 * Each binding can be cleared only once.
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

public class JourneyDriverFragment_ViewBinding implements Unbinder {
  private JourneyDriverFragment target;

  @UiThread
  public JourneyDriverFragment_ViewBinding(JourneyDriverFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent from source or the view
    // has a different type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_images_pager, "field 'mViewPager'", XViewPager.class);
    target.mSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_images_tab_smart, "field 'mSmartTabLayout'", SmartTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JourneyDriverFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mSmartTabLayout = null;
  }
}
