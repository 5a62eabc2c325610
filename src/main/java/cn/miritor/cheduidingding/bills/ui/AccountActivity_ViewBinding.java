/*
 * Binds eight views of an AccountActivity to its fields and clears them again under ButterKnife's
 * Unbinder contract. The constructor looks each id up under a root view and writes the result
 * straight into the activity. unbind nulls the same fields and drops the stored activity, so a
 * binding object can be unbound once only.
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

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    // With no root given, the search starts at the window's decor view, so the activity's layout
    // must already be set for the lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type, and the
    // quoted field name goes into that error message.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvTitleDes = Utils.findRequiredViewAsType(source, R.id.tv_title_des, "field 'tvTitleDes'", TextView.class);
    target.llConTitle = Utils.findRequiredViewAsType(source, R.id.ll_con_title, "field 'llConTitle'", LinearLayout.class);
    target.textRightDes = Utils.findRequiredViewAsType(source, R.id.text_right_des, "field 'textRightDes'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.rlConTitle = Utils.findRequiredViewAsType(source, R.id.rl_con_title, "field 'rlConTitle'", RelativeLayout.class);
    target.viewArrow = Utils.findRequiredView(source, R.id.view_arrow, "field 'viewArrow'");
    target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvTitleDes = null;
    target.llConTitle = null;
    target.textRightDes = null;
    target.view = null;
    target.rlConTitle = null;
    target.viewArrow = null;
    target.fl_container = null;
  }
}
