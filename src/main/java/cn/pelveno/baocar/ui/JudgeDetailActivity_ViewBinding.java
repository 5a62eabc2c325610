/*
 * Binds JudgeDetailActivity's two view fields to views looked up by id, and sets them back to null
 * in unbind.
 */
package cn.pelveno.baocar.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

import com.aspsine.irecyclerview.IRecyclerView;

public class JudgeDetailActivity_ViewBinding implements Unbinder {
  private JudgeDetailActivity target;

  @UiThread
  public JudgeDetailActivity_ViewBinding(JudgeDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JudgeDetailActivity_ViewBinding(JudgeDetailActivity target, View source) {
    this.target = target;

    // Throws with the quoted field name if the id is missing or the view is of another type.
    target.mIRecyclerView = Utils.findRequiredViewAsType(source, R.id.irecyclerview_judge, "field 'mIRecyclerView'", IRecyclerView.class);
    target.ll_con_judge = Utils.findRequiredViewAsType(source, R.id.ll_con_judge, "field 'll_con_judge'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JudgeDetailActivity target = this.target;
    // Unbinding twice throws; target is cleared first, so a second call always fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIRecyclerView = null;
    target.ll_con_judge = null;
  }
}
