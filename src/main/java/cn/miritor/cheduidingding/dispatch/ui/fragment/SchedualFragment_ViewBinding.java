/*
 * Connects SchedualFragment's view fields to the views in its inflated layout, in the generated
 * Butter Knife style. The constructor looks up six views in the source view by resource id, checks
 * each one's type and writes it into the fragment. unbind() sets those fields back to null and may
 * be called only once per binding.
 */
package cn.miritor.cheduidingding.dispatch.ui.fragment;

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

public class SchedualFragment_ViewBinding implements Unbinder {
  private SchedualFragment target;

  @UiThread
  public SchedualFragment_ViewBinding(SchedualFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is not in the source tree or the view has a
    // different class; the quoted field name goes into the error message.
    target.shcedual_root = Utils.findRequiredViewAsType(source, R.id.shcedual_root, "field 'shcedual_root'", LinearLayout.class);
    target.rvScheldual = Utils.findRequiredViewAsType(source, R.id.rv_scheldual, "field 'rvScheldual'", RecyclerView.class);
    target.swfSchedual = Utils.findRequiredViewAsType(source, R.id.swf_schedual, "field 'swfSchedual'", SwipeRefreshLayout.class);
    target.tlSelectedTab = Utils.findRequiredViewAsType(source, R.id.tl_selected_tab, "field 'tlSelectedTab'", TabLayout.class);
    target.tvDaynote = Utils.findRequiredViewAsType(source, R.id.tv_daynote, "field 'tvDaynote'", TextView.class);
    target.rlDaynote = Utils.findRequiredViewAsType(source, R.id.rl_daynote, "field 'rlDaynote'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchedualFragment target = this.target;
    // A second unbind() fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so a repeated call is detected by the
    // check above.
    this.target = null;

    target.shcedual_root = null;
    target.rvScheldual = null;
    target.swfSchedual = null;
    target.tlSelectedTab = null;
    target.tvDaynote = null;
    target.rlDaynote = null;
  }
}
