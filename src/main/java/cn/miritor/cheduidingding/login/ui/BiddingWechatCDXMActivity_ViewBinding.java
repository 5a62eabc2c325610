/*
 * Puts the two views of a BiddingWechatCDXMActivity into its fields when constructed and sets them
 * back to null on unbind. The one-argument constructor searches the activity's window decor view,
 * and the two-argument one searches any root it is given. Each lookup throws if the id is missing
 * or the view has another type.
 */
package cn.miritor.cheduidingding.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class BiddingWechatCDXMActivity_ViewBinding implements Unbinder {
  private BiddingWechatCDXMActivity target;

  @UiThread
  public BiddingWechatCDXMActivity_ViewBinding(BiddingWechatCDXMActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BiddingWechatCDXMActivity_ViewBinding(BiddingWechatCDXMActivity target, View source) {
    this.target = target;

    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", Button.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BiddingWechatCDXMActivity target = this.target;
    // A second unbind call fails here rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_login = null;
    target.tv_next = null;
  }
}
