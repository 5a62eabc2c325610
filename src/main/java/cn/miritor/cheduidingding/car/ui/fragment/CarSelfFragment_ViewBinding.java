/*
 * Connects the fragment's @BindView fields to views inside the inflated layout. The constructor
 * looks up each id in source, checks its type with ButterKnife's findRequiredViewAsType, which
 * fails when a view is missing or of another class, and assigns it directly to the fragment's
 * package-visible field. unbind sets every one of these fields back to null and can run only once.
 */
package cn.miritor.cheduidingding.car.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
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

public class CarSelfFragment_ViewBinding implements Unbinder {
  private CarSelfFragment target;

  /**
   * Must run after the layout is inflated, since each lookup searches inside source.
   */
  @UiThread
  public CarSelfFragment_ViewBinding(CarSelfFragment target, View source) {
    this.target = target;

    target.rvCarmanager = Utils.findRequiredViewAsType(source, R.id.rv_carmanager, "field 'rvCarmanager'", RecyclerView.class);
    target.ll_car_container = Utils.findRequiredViewAsType(source, R.id.ll_car_container, "field 'll_car_container'", LinearLayout.class);
    target.swf_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'swf_refresh'", SwipeRefreshLayout.class);
    target.etSearchKey = Utils.findRequiredViewAsType(source, R.id.et_search_key, "field 'etSearchKey'", EditText.class);
    target.tvSureSearch = Utils.findRequiredViewAsType(source, R.id.tv_sure_search, "field 'tvSureSearch'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.llSearchHeader = Utils.findRequiredViewAsType(source, R.id.ll_search_header, "field 'llSearchHeader'", LinearLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tlSelectedTab = Utils.findRequiredViewAsType(source, R.id.tl_selected_tab, "field 'tlSelectedTab'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarSelfFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCarmanager = null;
    target.ll_car_container = null;
    target.swf_refresh = null;
    target.etSearchKey = null;
    target.tvSureSearch = null;
    target.tvAdd = null;
    target.llSearchHeader = null;
    target.ivClose = null;
    target.tlSelectedTab = null;
  }
}
