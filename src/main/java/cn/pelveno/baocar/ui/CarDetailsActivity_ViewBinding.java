/*
 * Attaches the views of a CarDetailsActivity to its fields and detaches them again through
 * ButterKnife's Unbinder. The constructor looks up each field by resource id inside a root view
 * and stores it on the activity. unbind clears those same fields. It may run only once per
 * binding, because a second call finds target null and throws.
 */
package cn.pelveno.baocar.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelveno.baocar.widget.StateButton;

import com.luck.picture.lib.R;

public class CarDetailsActivity_ViewBinding implements Unbinder {
  private CarDetailsActivity target;

  @UiThread
  public CarDetailsActivity_ViewBinding(CarDetailsActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarDetailsActivity_ViewBinding(CarDetailsActivity target, View source) {
    this.target = target;

    // Each lookup is required. If an id is missing or its view has another class, Utils throws
    // with the quoted field name in the message, so the layout must be set before this constructor
    // runs.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btn_left = Utils.findRequiredViewAsType(source, cn.miritor.cheduidingding.R.id.btn_left, "field 'btn_left'", StateButton.class);
    target.cl_4 = Utils.findRequiredViewAsType(source, cn.miritor.cheduidingding.R.id.cl_4, "field 'cl_4'", LinearLayout.class);
    target.tv_ordernumber_2 = Utils.findRequiredViewAsType(source, cn.miritor.cheduidingding.R.id.tv_ordernumber_2, "field 'tv_ordernumber_2'", TextView.class);
    target.tv_ordernumber_ = Utils.findRequiredViewAsType(source, cn.miritor.cheduidingding.R.id.tv_ordernumber_, "field 'tv_ordernumber_'", TextView.class);
    target.tv_ordertype = Utils.findRequiredViewAsType(source, cn.miritor.cheduidingding.R.id.tv_ordertype, "field 'tv_ordertype'", TextView.class);
    target.tv_ordertype1 = Utils.findRequiredViewAsType(source, cn.miritor.cheduidingding.R.id.tv_ordertype1, "field 'tv_ordertype1'", TextView.class);
    target.ll_car_bottom = Utils.findRequiredViewAsType(source, cn.miritor.cheduidingding.R.id.ll_car_bottom, "field 'll_car_bottom'", LinearLayout.class);
    target.btn_right = Utils.findRequiredViewAsType(source, cn.miritor.cheduidingding.R.id.btn_right, "field 'btn_right'", StateButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarDetailsActivity target = this.target;
    // A null target means unbind already ran. Clearing this.target before the fields marks the
    // binding as used, so any repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btn_left = null;
    target.cl_4 = null;
    target.tv_ordernumber_2 = null;
    target.tv_ordernumber_ = null;
    target.tv_ordertype = null;
    target.tv_ordertype1 = null;
    target.ll_car_bottom = null;
    target.btn_right = null;
  }
}
