/*
 * Binds the list, toolbar title and toolbar fields of SubmitTipsActivity_CDXM to views found by
 * id, by default inside the window's decor view, and nulls them again in unbind. A missing or
 * wrongly typed view makes the constructor throw.
 */
package cn.miritor.cheduidingding.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class SubmitTipsActivity_CDXM_ViewBinding implements Unbinder {
  private SubmitTipsActivity_CDXM target;

  @UiThread
  public SubmitTipsActivity_CDXM_ViewBinding(SubmitTipsActivity_CDXM target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitTipsActivity_CDXM_ViewBinding(SubmitTipsActivity_CDXM target, View source) {
    this.target = target;

    target.rvTipsList = Utils.findRequiredViewAsType(source, R.id.rv_tips_list, "field 'rvTipsList'", RecyclerView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitTipsActivity_CDXM target = this.target;
    // A binding can be cleared only once; calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped before its three fields are nulled.
    this.target = null;

    target.rvTipsList = null;
    target.toolbar_title = null;
    target.toolbar = null;
  }
}
