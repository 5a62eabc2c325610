/*
 * Fills HasSendOrdersFragment.mRecyclerView from the layout's recyclerView when constructed and
 * nulls it on unbind; findRequiredViewAsType throws if that view is missing or of another type.
 */
package cn.pelveno.baocar.ui.journey.sendOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.luck.picture.lib.R;

public class HasSendOrdersFragment_ViewBinding implements Unbinder {
  private HasSendOrdersFragment target;

  @UiThread
  public HasSendOrdersFragment_ViewBinding(HasSendOrdersFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HasSendOrdersFragment target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
