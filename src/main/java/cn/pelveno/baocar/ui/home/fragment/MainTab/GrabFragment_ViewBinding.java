/*
 * Wires a GrabFragment instance to its layout: four views are looked up by id in the given root
 * and stored in the fragment's fields. unbind sets them to null again, so the fragment no longer
 * holds them.
 */
package cn.pelveno.baocar.ui.home.fragment.MainTab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;
import com.aspsine.irecyclerview.IRecyclerView;

/**
 * Binds the order list and the three filter labels of GrabFragment.
 */
public class GrabFragment_ViewBinding implements Unbinder {
  private GrabFragment target;

  @UiThread
  public GrabFragment_ViewBinding(GrabFragment target, View source) {
    this.target = target;

    // Uses the same ids as GrabFragment1, whose binding also takes ll_root.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", IRecyclerView.class);
    target.tv_ordertype = Utils.findRequiredViewAsType(source, R.id.tv_ordertype, "field 'tv_ordertype'", TextView.class);
    target.tv_cartime = Utils.findRequiredViewAsType(source, R.id.tv_cartime, "field 'tv_cartime'", TextView.class);
    target.tv_carseat = Utils.findRequiredViewAsType(source, R.id.tv_carseat, "field 'tv_carseat'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrabFragment target = this.target;
    // Unbinding twice throws, because the first call sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tv_ordertype = null;
    target.tv_cartime = null;
    target.tv_carseat = null;
  }
}
