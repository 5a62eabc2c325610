/*
 * ButterKnife binding for ReportFormsActivity: the constructor finds each bound id under a root
 * view and assigns it to the matching activity field, and unbind sets those fields back to null.
 * The one-argument constructor roots the lookups at the window's decor view, so the content view
 * has to be in place first. Every lookup is required, so an absent id or a view of the wrong type
 * fails immediately with a message that names the field.
 */
package cn.miritor.cheduidingding.bills.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class ReportFormsActivity_ViewBinding implements Unbinder {
  private ReportFormsActivity target;

  @UiThread
  public ReportFormsActivity_ViewBinding(ReportFormsActivity target) {
    // Delegates to the two-argument constructor with the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportFormsActivity_ViewBinding(ReportFormsActivity target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvTitleDes = Utils.findRequiredViewAsType(source, R.id.tv_title_des, "field 'tvTitleDes'", TextView.class);
    target.textRightDes = Utils.findRequiredViewAsType(source, R.id.text_right_des, "field 'textRightDes'", TextView.class);
    target.rlConTitle = Utils.findRequiredViewAsType(source, R.id.rl_con_title, "field 'rlConTitle'", RelativeLayout.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.tvSearchTime = Utils.findRequiredViewAsType(source, R.id.tv_search_time, "field 'tvSearchTime'", TextView.class);
    // viewArrow is a plain View, so no type is checked for it.
    target.viewArrow = Utils.findRequiredView(source, R.id.view_arrow, "field 'viewArrow'");
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportFormsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw at the check above instead of clearing
    // the fields twice.
    this.target = null;

    target.ivClose = null;
    target.tvTitleDes = null;
    target.textRightDes = null;
    target.rlConTitle = null;
    target.tablayout = null;
    target.tvSearchTime = null;
    target.viewArrow = null;
    target.flContainer = null;
  }
}
