/*
 * ButterKnife view binding for OtherCarSchedualFragment: it fills seven view fields from the
 * inflated layout by resource id, including the custom search view, the tab layout and the
 * schedule list, and clears them in unbind. Binding has to finish before the fragment uses any of
 * these fields.
 */
package cn.miritor.cheduidingding.car.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.widget.CustomSearchView;

public class OtherCarSchedualFragment_ViewBinding implements Unbinder {
  private OtherCarSchedualFragment target;

  /**
   * Each lookup requires the id to exist and the view to match the expected class; otherwise
   * binding fails with the quoted field name.
   */
  @UiThread
  public OtherCarSchedualFragment_ViewBinding(OtherCarSchedualFragment target, View source) {
    this.target = target;

    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", CustomSearchView.class);
    target.shcedual_root = Utils.findRequiredViewAsType(source, R.id.shcedual_root, "field 'shcedual_root'", LinearLayout.class);
    target.rvScheldual = Utils.findRequiredViewAsType(source, R.id.rv_scheldual, "field 'rvScheldual'", RecyclerView.class);
    target.swfSchedual = Utils.findRequiredViewAsType(source, R.id.swf_schedual, "field 'swfSchedual'", SwipeRefreshLayout.class);
    target.tlSelectedTab = Utils.findRequiredViewAsType(source, R.id.tl_selected_tab, "field 'tlSelectedTab'", TabLayout.class);
    target.tvDaynote = Utils.findRequiredViewAsType(source, R.id.tv_daynote, "field 'tvDaynote'", TextView.class);
    target.rlDaynote = Utils.findRequiredViewAsType(source, R.id.rl_daynote, "field 'rlDaynote'", RelativeLayout.class);
  }

  /**
   * This can be called only once; target is nulled before the fields, so any later call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    OtherCarSchedualFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.shcedual_root = null;
    target.rvScheldual = null;
    target.swfSchedual = null;
    target.tlSelectedTab = null;
    target.tvDaynote = null;
    target.rlDaynote = null;
  }
}
