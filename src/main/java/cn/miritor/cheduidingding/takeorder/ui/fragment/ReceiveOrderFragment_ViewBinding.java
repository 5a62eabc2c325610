/*
 * Binds ReceiveOrderFragment's nine view fields from its inflated layout and clears them again,
 * for Butter Knife. The constructor looks up each id in source with findRequiredViewAsType, which
 * fails when a view is absent or of another type, and writes the results into the fragment's
 * package-visible fields. unbind then nulls the same fields.
 */
package cn.miritor.cheduidingding.takeorder.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class ReceiveOrderFragment_ViewBinding implements Unbinder {
  private ReceiveOrderFragment target;

  @UiThread
  public ReceiveOrderFragment_ViewBinding(ReceiveOrderFragment target, View source) {
    // The target is kept only so that unbind can clear its fields later.
    this.target = target;

    target.etSearchKey = Utils.findRequiredViewAsType(source, R.id.et_search_key, "field 'etSearchKey'", EditText.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvSureSearch = Utils.findRequiredViewAsType(source, R.id.tv_sure_search, "field 'tvSureSearch'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.ivTimeClear = Utils.findRequiredViewAsType(source, R.id.iv_time_clear, "field 'ivTimeClear'", ImageView.class);
    target.llSearchHeader = Utils.findRequiredViewAsType(source, R.id.ll_search_header, "field 'llSearchHeader'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.tvGotoSmall = Utils.findRequiredViewAsType(source, R.id.tv_goto_small, "field 'tvGotoSmall'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveOrderFragment target = this.target;
    // A second unbind throws, because the first call clears target. The view fields are then set
    // to null so the fragment stops referencing the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchKey = null;
    target.ivClose = null;
    target.tvSureSearch = null;
    target.tvAdd = null;
    target.ivTimeClear = null;
    target.llSearchHeader = null;
    target.tabLayout = null;
    target.flContainer = null;
    target.tvGotoSmall = null;
  }
}
