/*
 * Binds the home screen's TabLayout, ViewPager and header ImageView from a MainActivity_CDXM view
 * tree into the activity's fields. unbind nulls the same three fields, so the activity stops
 * holding the views.
 */
package cn.miritor.cheduidingding.dispatch.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class MainActivity_CDXM_ViewBinding implements Unbinder {
  private MainActivity_CDXM target;

  @UiThread
  public MainActivity_CDXM_ViewBinding(MainActivity_CDXM target) {
    // Searches the decor view, so setContentView must have run before this constructor, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_CDXM_ViewBinding(MainActivity_CDXM target, View source) {
    this.target = target;

    target.stlHomeTab = Utils.findRequiredViewAsType(source, R.id.stl_home_tab, "field 'stlHomeTab'", TabLayout.class);
    target.vpHomePagers = Utils.findRequiredViewAsType(source, R.id.vp_home_pagers, "field 'vpHomePagers'", ViewPager.class);
    target.ivHeaderUser = Utils.findRequiredViewAsType(source, R.id.iv_header_user, "field 'ivHeaderUser'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity_CDXM target = this.target;
    // Guards against a double unbind: target is cleared before the fields, so any repeat call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stlHomeTab = null;
    target.vpHomePagers = null;
    target.ivHeaderUser = null;
  }
}
