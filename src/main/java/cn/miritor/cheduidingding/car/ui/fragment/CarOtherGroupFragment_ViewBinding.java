/*
 * Butter Knife binding: the constructor looks up each view by id in source and stores it in the
 * fragment's package-visible fields, and findRequired* throws if a view is missing or has the
 * wrong type. unbind nulls the same fields.
 */
package cn.miritor.cheduidingding.car.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class CarOtherGroupFragment_ViewBinding implements Unbinder {
  private CarOtherGroupFragment target;

  @UiThread
  public CarOtherGroupFragment_ViewBinding(CarOtherGroupFragment target, View source) {
    this.target = target;

    target.rvCarmanager = Utils.findRequiredViewAsType(source, R.id.rv_carmanager, "field 'rvCarmanager'", RecyclerView.class);
    target.ll_car_container = Utils.findRequiredViewAsType(source, R.id.ll_car_container, "field 'll_car_container'", LinearLayout.class);
    target.swf_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'swf_refresh'", SwipeRefreshLayout.class);
    target.etSearchKey = Utils.findRequiredViewAsType(source, R.id.et_search_key, "field 'etSearchKey'", EditText.class);
    target.tvSureSearch = Utils.findRequiredViewAsType(source, R.id.tv_sure_search, "field 'tvSureSearch'", TextView.class);
    target.tvAdd = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd'");
    target.llSearchHeader = Utils.findRequiredViewAsType(source, R.id.ll_search_header, "field 'llSearchHeader'", LinearLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarOtherGroupFragment target = this.target;
    // Clearing target first makes a second unbind throw, rather than silently nulling fields that
    // may already belong to a new binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every view reference so the fragment does not keep a destroyed view hierarchy
    // alive.
    target.rvCarmanager = null;
    target.ll_car_container = null;
    target.swf_refresh = null;
    target.etSearchKey = null;
    target.tvSureSearch = null;
    target.tvAdd = null;
    target.llSearchHeader = null;
    target.ivClose = null;
  }
}
