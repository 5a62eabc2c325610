/*
 * Binds each AddWaitDealActivity view field to its layout view by resource id, and unbind clears
 * those fields again. Each lookup fails with an exception naming the field when the view is
 * missing or has the wrong type. A binding can be cleared only once.
 */
package cn.miritor.cheduidingding.voice.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelveno.baocar.widget.ClearEditText;
import cn.pelveno.baocar.widget.StateButton;
import cn.miritor.cheduidingding.R;

public class AddWaitDealActivity_ViewBinding implements Unbinder {
  private AddWaitDealActivity target;

  @UiThread
  public AddWaitDealActivity_ViewBinding(AddWaitDealActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddWaitDealActivity_ViewBinding(AddWaitDealActivity target, View source) {
    this.target = target;

    // The quoted string names the field in the exception message if this lookup fails.
    target.etCustomerName = Utils.findRequiredViewAsType(source, R.id.et_customer_name, "field 'etCustomerName'", ClearEditText.class);
    target.ivSelectConnect = Utils.findRequiredViewAsType(source, R.id.iv_select_connect, "field 'ivSelectConnect'", ImageView.class);
    target.tvSelectDate = Utils.findRequiredViewAsType(source, R.id.tv_select_date, "field 'tvSelectDate'", TextView.class);
    target.etJourneyDes = Utils.findRequiredViewAsType(source, R.id.et_journey_des, "field 'etJourneyDes'", ClearEditText.class);
    target.etTip = Utils.findRequiredViewAsType(source, R.id.et_tip, "field 'etTip'", ClearEditText.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", StateButton.class);
    target.tvSelectCar = Utils.findRequiredViewAsType(source, R.id.tv_select_car, "field 'tvSelectCar'", TextView.class);
    target.etJourneyPrice = Utils.findRequiredViewAsType(source, R.id.et_journey_price, "field 'etJourneyPrice'", ClearEditText.class);
    target.tvChooseOperator = Utils.findRequiredViewAsType(source, R.id.tv_choose_operator, "field 'tvChooseOperator'", TextView.class);
    target.ivOperatorClear = Utils.findRequiredViewAsType(source, R.id.iv_operator_clear, "field 'ivOperatorClear'", ImageView.class);
    target.llOperator = Utils.findRequiredViewAsType(source, R.id.ll_operator, "field 'llOperator'", LinearLayout.class);
    target.ivSelectOperator = Utils.findRequiredViewAsType(source, R.id.iv_select_operator, "field 'ivSelectOperator'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddWaitDealActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views.
    target.etCustomerName = null;
    target.ivSelectConnect = null;
    target.tvSelectDate = null;
    target.etJourneyDes = null;
    target.etTip = null;
    target.btnCommit = null;
    target.tvSelectCar = null;
    target.etJourneyPrice = null;
    target.tvChooseOperator = null;
    target.ivOperatorClear = null;
    target.llOperator = null;
    target.ivSelectOperator = null;
  }
}
