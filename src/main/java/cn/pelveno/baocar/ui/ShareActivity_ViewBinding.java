/*
 * Binds ShareActivity's two TextView fields to the views found by id in a source view, or in the
 * window's decor view for the one-argument constructor, and nulls them again on unbind. A missing
 * or mistyped view makes the lookup throw, and a second unbind throws.
 */
package cn.pelveno.baocar.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target, View source) {
    this.target = target;

    target.tv_share_friend = Utils.findRequiredViewAsType(source, R.id.tv_share_friend, "field 'tv_share_friend'", TextView.class);
    target.tv_share_friends = Utils.findRequiredViewAsType(source, R.id.tv_share_friends, "field 'tv_share_friends'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    // The target is already null after the first unbind, so repeating the call raises an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_share_friend = null;
    target.tv_share_friends = null;
  }
}
