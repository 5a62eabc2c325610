/*
 * ButterKnife binding for ProfitActivity: the constructor looks up each bound id under a root view
 * and writes the result into the matching activity field, and unbind clears those fields again.
 * The one-argument constructor uses the window's decor view as that root, so the activity's
 * content view must already be set. Each lookup is required, so a missing id or a wrong view type
 * fails at bind time with a message naming the field.
 */
package cn.miritor.cheduidingding.bills.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class ProfitActivity_ViewBinding implements Unbinder {
  private ProfitActivity target;

  @UiThread
  public ProfitActivity_ViewBinding(ProfitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfitActivity_ViewBinding(ProfitActivity target, View source) {
    this.target = target;

    target.titleClose = Utils.findRequiredViewAsType(source, R.id.title_close, "field 'titleClose'", ImageView.class);
    target.tvTitleDes = Utils.findRequiredViewAsType(source, R.id.tv_title_des, "field 'tvTitleDes'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.ivTimeClear = Utils.findRequiredViewAsType(source, R.id.iv_time_clear, "field 'ivTimeClear'", ImageView.class);
    target.llTimeFliter = Utils.findRequiredViewAsType(source, R.id.ll_time_fliter, "field 'llTimeFliter'", LinearLayout.class);
    // The view field is declared as a plain View, so this lookup checks no cast.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.rlConTitle = Utils.findRequiredViewAsType(source, R.id.rl_con_title, "field 'rlConTitle'", RelativeLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind hit the check above and throw.
    this.target = null;

    target.titleClose = null;
    target.tvTitleDes = null;
    target.tvSearch = null;
    target.ivTimeClear = null;
    target.llTimeFliter = null;
    target.view = null;
    target.rlConTitle = null;
    target.flContainer = null;
  }
}
