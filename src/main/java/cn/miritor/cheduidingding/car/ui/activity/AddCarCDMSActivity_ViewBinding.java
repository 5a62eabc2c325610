/*
 * Wires the views of the add-car screen into the activity's fields and releases them again. A
 * constructor looks up each view by resource id under a root view and assigns it to a field on the
 * activity. unbind then clears the same fields and the stored activity, so a second unbind fails
 * instead of running twice.
 */
package cn.miritor.cheduidingding.car.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelveno.baocar.widget.ClearEditText;
import cn.miritor.cheduidingding.R;

public class AddCarCDMSActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the binding as already released.
   */
  private AddCarCDMSActivity target;

  /**
   * Uses the window's decor view as the lookup root. It must therefore be called after the
   * activity's layout is set, or the required lookups find nothing and throw.
   */
  @UiThread
  public AddCarCDMSActivity_ViewBinding(AddCarCDMSActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any root that contains these ids works, so a caller can bind against a view other than the
   * whole window.
   */
  @UiThread
  public AddCarCDMSActivity_ViewBinding(AddCarCDMSActivity target, View source) {
    this.target = target;

    // Each typed lookup throws IllegalStateException naming the field if the id is absent under
    // source or the view has the wrong type. A layout change therefore surfaces here at bind time
    // instead of as a later null.
    target.etCarBrand = Utils.findRequiredViewAsType(source, R.id.et_car_brand, "field 'etCarBrand'", ClearEditText.class);
    target.etCarNumber = Utils.findRequiredViewAsType(source, R.id.et_car_number, "field 'etCarNumber'", ClearEditText.class);
    target.etCarSeats = Utils.findRequiredViewAsType(source, R.id.et_car_seat, "field 'etCarSeats'", ClearEditText.class);
    target.etCarDriver = Utils.findRequiredViewAsType(source, R.id.et_car_driver, "field 'etCarDriver'", ClearEditText.class);
    target.ivSelectConnect = Utils.findRequiredViewAsType(source, R.id.iv_select_connect, "field 'ivSelectConnect'", ImageView.class);
    target.etDriverPhone = Utils.findRequiredViewAsType(source, R.id.et_driver_phone, "field 'etDriverPhone'", ClearEditText.class);
    target.tvTakegoodTime = Utils.findRequiredViewAsType(source, R.id.tv_takegood_time, "field 'tvTakegoodTime'", TextView.class);
    target.tvSafeTime = Utils.findRequiredViewAsType(source, R.id.tv_safe_time, "field 'tvSafeTime'", TextView.class);
    target.tvSafeyearTime = Utils.findRequiredViewAsType(source, R.id.tv_safeyear_time, "field 'tvSafeyearTime'", TextView.class);
    // etDriveLength is bound as a TextView, so the layout may use any TextView subclass for this
    // id, including an EditText.
    target.etDriveLength = Utils.findRequiredViewAsType(source, R.id.et_drive_length, "field 'etDriveLength'", TextView.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", TextView.class);
    target.rbCartypeSelf = Utils.findRequiredViewAsType(source, R.id.rb_cartype_self, "field 'rbCartypeSelf'", RadioButton.class);
    target.rbCartypeOther = Utils.findRequiredViewAsType(source, R.id.rb_cartype_other, "field 'rbCartypeOther'", RadioButton.class);
    target.etCarGroup = Utils.findRequiredViewAsType(source, R.id.et_car_group, "field 'etCarGroup'", EditText.class);
    target.rbCartype = Utils.findRequiredViewAsType(source, R.id.rb_cartype, "field 'rbCartype'", RadioGroup.class);
    target.llCartypeCon = Utils.findRequiredViewAsType(source, R.id.ll_cartype_con, "field 'llCartypeCon'", LinearLayout.class);
    // iv_question and view_grand are bound as plain View with no type check, so their layout
    // elements can be of any kind.
    target.iv_question = Utils.findRequiredView(source, R.id.iv_question, "field 'iv_question'");
    target.llOtherCon = Utils.findRequiredViewAsType(source, R.id.ll_other_con, "field 'llOtherCon'", LinearLayout.class);
    target.ivSelectGroup = Utils.findRequiredViewAsType(source, R.id.iv_select_group, "field 'ivSelectGroup'", ImageView.class);
    target.ll_car_grand = Utils.findRequiredViewAsType(source, R.id.ll_car_grand, "field 'll_car_grand'", LinearLayout.class);
    target.etGpsNum = Utils.findRequiredViewAsType(source, R.id.et_gps_num, "field 'etGpsNum'", ClearEditText.class);
    target.llConGps = Utils.findRequiredViewAsType(source, R.id.ll_con_gps, "field 'llConGps'", LinearLayout.class);
    target.view_grand = Utils.findRequiredView(source, R.id.view_grand, "field 'view_grand'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCarCDMSActivity target = this.target;
    // A second call throws here, because the first call sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding no longer holds the activity once release starts.
    this.target = null;

    // Each field set in the constructor is nulled, which drops the activity's references to the
    // views. After unbind these fields must not be used until the activity is bound again.
    target.etCarBrand = null;
    target.etCarNumber = null;
    target.etCarSeats = null;
    target.etCarDriver = null;
    target.ivSelectConnect = null;
    target.etDriverPhone = null;
    target.tvTakegoodTime = null;
    target.tvSafeTime = null;
    target.tvSafeyearTime = null;
    target.etDriveLength = null;
    target.btnCommit = null;
    target.rbCartypeSelf = null;
    target.rbCartypeOther = null;
    target.etCarGroup = null;
    target.rbCartype = null;
    target.llCartypeCon = null;
    target.iv_question = null;
    target.llOtherCon = null;
    target.ivSelectGroup = null;
    target.ll_car_grand = null;
    target.etGpsNum = null;
    target.llConGps = null;
    target.view_grand = null;
  }
}
