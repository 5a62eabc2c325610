/*
 * Connects SendingOrderFragment to its recycler view. The constructor finds the required
 * IRecyclerView in the source view and stores it in mRecyclerView. unbind clears that field and
 * releases the fragment reference.
 */
package cn.pelveno.baocar.ui.journey.sendOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.luck.picture.lib.R;

public class SendingOrderFragment_ViewBinding implements Unbinder {
  private SendingOrderFragment target;

  @UiThread
  public SendingOrderFragment_ViewBinding(SendingOrderFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendingOrderFragment target = this.target;
    // target is null only after an earlier unbind, so calling unbind twice throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
