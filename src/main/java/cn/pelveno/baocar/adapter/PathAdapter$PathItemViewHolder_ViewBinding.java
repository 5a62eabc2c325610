/*
 * Binds the two text views of a PathAdapter path row into the holder's fields through ButterKnife,
 * and clears them again on unbind. PathItemViewHolder's constructor triggers this binding by
 * calling ButterKnife.bind.
 */
package cn.pelveno.baocar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class PathAdapter$PathItemViewHolder_ViewBinding implements Unbinder {
  private PathAdapter.PathItemViewHolder target;

  @UiThread
  public PathAdapter$PathItemViewHolder_ViewBinding(PathAdapter.PathItemViewHolder target,
      View source) {
    this.target = target;

    // A missing view id or a view of the wrong type makes the lookup throw, with the field name in
    // the message.
    target.tv_path = Utils.findRequiredViewAsType(source, R.id.tv_path, "field 'tv_path'", TextView.class);
    target.tv_inputpathaddress = Utils.findRequiredViewAsType(source, R.id.tv_inputpathaddress, "field 'tv_inputpathaddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PathAdapter.PathItemViewHolder target = this.target;
    // A second unbind on the same binding throws, because the first unbind already cleared the
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_path = null;
    target.tv_inputpathaddress = null;
  }
}
