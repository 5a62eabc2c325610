/*
 * Connects BiddingWechatActivity's two view fields to the views with ids btn_login and tv_next,
 * and nulls them again on unbind. The one-argument constructor searches the activity window's
 * decor view, and the two-argument one searches any root it is given.
 */
package cn.pelveno.baocar.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class BiddingWechatActivity_ViewBinding implements Unbinder {
  private BiddingWechatActivity target;

  @UiThread
  public BiddingWechatActivity_ViewBinding(BiddingWechatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BiddingWechatActivity_ViewBinding(BiddingWechatActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and names
    // the field in the message.
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", Button.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BiddingWechatActivity target = this.target;
    // unbind works only once. A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_login = null;
    target.tv_next = null;
  }
}
