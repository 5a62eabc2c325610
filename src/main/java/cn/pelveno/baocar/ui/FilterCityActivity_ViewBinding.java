/*
 * Links the view fields of FilterCityActivity to views in its window. The one-argument constructor
 * uses the window's decor view as the source. Each lookup throws if the id is missing or the view
 * has the wrong type. unbind clears the same six fields and sets target to null, so a second call
 * throws.
 */
package cn.pelveno.baocar.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelveno.baocar.widget.IndexBar;
import cn.pelveno.baocar.widget.StateButton;

import com.luck.picture.lib.R;

public class FilterCityActivity_ViewBinding implements Unbinder {
  private FilterCityActivity target;

  @UiThread
  public FilterCityActivity_ViewBinding(FilterCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterCityActivity_ViewBinding(FilterCityActivity target, View source) {
    this.target = target;

    // This id is resolved through the imported library R class, while every other id uses the
    // app's R class; it must still name the list view in this activity's layout.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycleView'", RecyclerView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, cn.miritor.cheduidingding.R.id.myIndexBar, "field 'indexBar'", IndexBar.class);
    target.tvSideBarHint = Utils.findRequiredViewAsType(source, cn.miritor.cheduidingding.R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
    // Bound as a plain View, so any view type with this id is accepted.
    target.view = Utils.findRequiredView(source, cn.miritor.cheduidingding.R.id.view11, "field 'view'");
    target.framelayout = Utils.findRequiredViewAsType(source, cn.miritor.cheduidingding.R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    target.btn_reset = Utils.findRequiredViewAsType(source, cn.miritor.cheduidingding.R.id.btn_reset, "field 'btn_reset'", StateButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.indexBar = null;
    target.tvSideBarHint = null;
    target.view = null;
    target.framelayout = null;
    target.btn_reset = null;
  }
}
