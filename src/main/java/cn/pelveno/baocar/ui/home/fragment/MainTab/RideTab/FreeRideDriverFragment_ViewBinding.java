/*
 * Connects the two view fields of FreeRideDriverFragment to views found under the given layout
 * root, and clears them again on unbind. The recycler view id is read from the
 * com.luck.picture.lib R class, while the publish button id comes from the app's own R.
 */
package cn.pelveno.baocar.ui.home.fragment.MainTab.RideTab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.luck.picture.lib.R;

public class FreeRideDriverFragment_ViewBinding implements Unbinder {
  private FreeRideDriverFragment target;

  @UiThread
  public FreeRideDriverFragment_ViewBinding(FreeRideDriverFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", IRecyclerView.class);
    target.btn_publish = Utils.findRequiredViewAsType(source, cn.miritor.cheduidingding.R.id.btn_publish, "field 'btn_publish'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeRideDriverFragment target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.btn_publish = null;
  }
}
