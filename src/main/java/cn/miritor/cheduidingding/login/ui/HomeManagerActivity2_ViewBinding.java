/*
 * Binds each annotated view field of HomeManagerActivity2 to its view from the layout and clears
 * them again on unbind. The one-argument constructor looks views up in the activity window's decor
 * view, while the two-argument one accepts any root view.
 */
package cn.miritor.cheduidingding.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelveno.baocar.widget.ClearEditText;
import cn.miritor.cheduidingding.R;

public class HomeManagerActivity2_ViewBinding implements Unbinder {
  private HomeManagerActivity2 target;

  @UiThread
  public HomeManagerActivity2_ViewBinding(HomeManagerActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeManagerActivity2_ViewBinding(HomeManagerActivity2 target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type; the field name is used in
    // the error message when a view is missing or has the wrong type.
    target.etCarGroupname = Utils.findRequiredViewAsType(source, R.id.et_car_groupname, "field 'etCarGroupname'", ClearEditText.class);
    target.etCustomePhone = Utils.findRequiredViewAsType(source, R.id.et_custome_phone, "field 'etCustomePhone'", ClearEditText.class);
    target.rvCarsShow = Utils.findRequiredViewAsType(source, R.id.rv_cars_show, "field 'rvCarsShow'", RecyclerView.class);
    target.rvSourceidShow = Utils.findRequiredViewAsType(source, R.id.rv_sourceid_show, "field 'rvSourceidShow'", RecyclerView.class);
    target.btnPreview = Utils.findRequiredViewAsType(source, R.id.btn_preview, "field 'btnPreview'", TextView.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeManagerActivity2 target = this.target;
    // A second call to unbind throws instead of clearing the fields again, because target has
    // already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCarGroupname = null;
    target.etCustomePhone = null;
    target.rvCarsShow = null;
    target.rvSourceidShow = null;
    target.btnPreview = null;
    target.btnCommit = null;
  }
}
