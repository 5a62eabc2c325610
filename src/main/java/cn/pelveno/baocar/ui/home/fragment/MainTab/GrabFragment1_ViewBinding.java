/*
 * Wires a GrabFragment1 instance to its layout: the constructor looks each view up by id in the
 * given root and stores it in the fragment's field, and unbind later sets those fields to null.
 * Construct once per inflated view and unbind once, because a second unbind throws.
 */
package cn.pelveno.baocar.ui.home.fragment.MainTab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;
import com.aspsine.irecyclerview.IRecyclerView;

/**
 * Binds the order list, the three filter labels and the root of GrabFragment1.
 */
public class GrabFragment1_ViewBinding implements Unbinder {
  private GrabFragment1 target;

  @UiThread
  public GrabFragment1_ViewBinding(GrabFragment1 target, View source) {
    this.target = target;

    // Required lookups fail at once when the id is absent from the layout or the view has another
    // type, and the message names the quoted field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", IRecyclerView.class);
    target.tv_ordertype = Utils.findRequiredViewAsType(source, R.id.tv_ordertype, "field 'tv_ordertype'", TextView.class);
    target.tv_carseat = Utils.findRequiredViewAsType(source, R.id.tv_carseat, "field 'tv_carseat'", TextView.class);
    target.tv_cartime = Utils.findRequiredViewAsType(source, R.id.tv_cartime, "field 'tv_cartime'", TextView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrabFragment1 target = this.target;
    // A null target marks an instance that was already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tv_ordertype = null;
    target.tv_carseat = null;
    target.tv_cartime = null;
    target.ll_root = null;
  }
}
