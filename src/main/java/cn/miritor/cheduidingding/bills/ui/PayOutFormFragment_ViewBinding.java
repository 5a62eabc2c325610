/*
 * Butter Knife binding for PayOutFormFragment. The constructor finds the thirteen CustomPayOutView
 * rows, the refresh layout and the form container by id under the fragment's view and assigns them
 * to the fragment's fields. Unlike the activity binding, it has only a constructor that takes the
 * source view explicitly. unbind() nulls every bound field and may be called only once; after it,
 * the fragment's view fields no longer point to views.
 */
package cn.miritor.cheduidingding.bills.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.bills.view.CustomPayOutView;

public class PayOutFormFragment_ViewBinding implements Unbinder {
  private PayOutFormFragment target;

  @UiThread
  public PayOutFormFragment_ViewBinding(PayOutFormFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field in its description string if the id is
    // missing under source or the view has a different type. All ids therefore have to exist in
    // the fragment's layout.
    target.cpoAll = Utils.findRequiredViewAsType(source, R.id.cpo_all, "field 'cpoAll'", CustomPayOutView.class);
    target.cpoOther = Utils.findRequiredViewAsType(source, R.id.cpo_other, "field 'cpoOther'", CustomPayOutView.class);
    target.cpoFood = Utils.findRequiredViewAsType(source, R.id.cpo_food, "field 'cpoFood'", CustomPayOutView.class);
    target.cpoPark = Utils.findRequiredViewAsType(source, R.id.cpo_park, "field 'cpoPark'", CustomPayOutView.class);
    target.cpoRoad = Utils.findRequiredViewAsType(source, R.id.cpo_road, "field 'cpoRoad'", CustomPayOutView.class);
    target.cpoOil = Utils.findRequiredViewAsType(source, R.id.cpo_oil, "field 'cpoOil'", CustomPayOutView.class);
    target.cpoWater = Utils.findRequiredViewAsType(source, R.id.cpo_water, "field 'cpoWater'", CustomPayOutView.class);
    target.cpoBaoyang = Utils.findRequiredViewAsType(source, R.id.cpo_baoyang, "field 'cpoBaoyang'", CustomPayOutView.class);
    target.cpoFix = Utils.findRequiredViewAsType(source, R.id.cpo_fix, "field 'cpoFix'", CustomPayOutView.class);
    target.cpoHotel = Utils.findRequiredViewAsType(source, R.id.cpo_hotel, "field 'cpoHotel'", CustomPayOutView.class);
    target.cpoOtherMoney = Utils.findRequiredViewAsType(source, R.id.cpo_other_money, "field 'cpoOtherMoney'", CustomPayOutView.class);
    target.cpoWashing = Utils.findRequiredViewAsType(source, R.id.cpo_washing, "field 'cpoWashing'", CustomPayOutView.class);
    target.cpoSalary = Utils.findRequiredViewAsType(source, R.id.cpo_salary, "field 'cpoSalary'", CustomPayOutView.class);
    // The refresh layout and ll_con_form are bound the same way as the rows; the fragment uses
    // ll_con_form as its loading target.
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.ll_con_form = Utils.findRequiredViewAsType(source, R.id.ll_con_form, "field 'll_con_form'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayOutFormFragment target = this.target;
    // Guards against a second unbind: target is null once bindings are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so the guard above trips on any later
    // call.
    this.target = null;

    // From here on the fragment's view fields are null, so fragment code that touches the rows or
    // the refresh layout after unbind would find no view.
    target.cpoAll = null;
    target.cpoOther = null;
    target.cpoFood = null;
    target.cpoPark = null;
    target.cpoRoad = null;
    target.cpoOil = null;
    target.cpoWater = null;
    target.cpoBaoyang = null;
    target.cpoFix = null;
    target.cpoHotel = null;
    target.cpoOtherMoney = null;
    target.cpoWashing = null;
    target.cpoSalary = null;
    target.srlRefresh = null;
    target.ll_con_form = null;
  }
}
