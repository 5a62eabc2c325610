/*
 * Connects TaskFragment's list, refresh layout and container fields to the views of its inflated
 * layout, in the generated Butter Knife style. The constructor assigns the three views by resource
 * id. unbind() sets them back to null and may run only once.
 */
package cn.miritor.cheduidingding.dispatch.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class TaskFragment_ViewBinding implements Unbinder {
  private TaskFragment target;

  @UiThread
  public TaskFragment_ViewBinding(TaskFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes findRequiredViewAsType throw an error that
    // names the field.
    target.rvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rvTask'", RecyclerView.class);
    target.swfRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'swfRefresh'", SwipeRefreshLayout.class);
    target.ll_task_con = Utils.findRequiredViewAsType(source, R.id.ll_task_con, "field 'll_task_con'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskFragment target = this.target;
    // target is cleared on the first unbind(), so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTask = null;
    target.swfRefresh = null;
    target.ll_task_con = null;
  }
}
