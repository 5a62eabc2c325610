/*
 * Connects SNotEvaluatedOrderFragment to its recycler view. The constructor finds the required
 * IRecyclerView in the source view and stores it in the fragment's mRecyclerView field. unbind
 * later clears that field and drops the held fragment reference.
 */
package cn.pelveno.baocar.ui.journey.sendOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.luck.picture.lib.R;

public class SNotEvaluatedOrderFragment_ViewBinding implements Unbinder {
  private SNotEvaluatedOrderFragment target;

  @UiThread
  public SNotEvaluatedOrderFragment_ViewBinding(SNotEvaluatedOrderFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SNotEvaluatedOrderFragment target = this.target;
    // The first unbind sets target to null, so a second call takes this branch and throws; each
    // binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
