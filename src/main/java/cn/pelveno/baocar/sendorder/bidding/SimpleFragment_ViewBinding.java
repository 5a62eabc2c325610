/*
 * Binds the views of a SimpleFragment's inflated layout to that fragment's fields and releases
 * them again. The constructor looks up each view by resource id within the given root, casts it
 * and assigns it to the fragment. unbind detaches the fragment and nulls the same set of fields.
 * Construction must follow inflation, both calls belong on the UI thread, and unbind works only
 * once per binding.
 */
package cn.pelveno.baocar.sendorder.bidding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelveno.baocar.widget.ClearEditText;
import cn.miritor.cheduidingding.R;

public class SimpleFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It is non-null between construction and the first unbind, and unbind
   * relies on that to reject repeated calls.
   */
  private SimpleFragment target;

  /**
   * Each lookup requires its id to be present in source with a view castable to the stated class.
   * Otherwise IllegalStateException is thrown, with the quoted field text in its message, and
   * binding stops at that field.
   */
  @UiThread
  public SimpleFragment_ViewBinding(SimpleFragment target, View source) {
    this.target = target;

    target.tv_cartime = Utils.findRequiredViewAsType(source, R.id.tv_cartime, "field 'tv_cartime'", TextView.class);
    target.tv_cartime1 = Utils.findRequiredViewAsType(source, R.id.tv_cartime1, "field 'tv_cartime1'", TextView.class);
    // niceSpinner is filled from id tv_selectcarage as a TextView, so the field name and the id
    // differ and must be kept paired by hand.
    target.niceSpinner = Utils.findRequiredViewAsType(source, R.id.tv_selectcarage, "field 'niceSpinner'", TextView.class);
    target.tv_selectseat = Utils.findRequiredViewAsType(source, R.id.tv_selectseat, "field 'tv_selectseat'", TextView.class);
    target.btn_issue = Utils.findRequiredViewAsType(source, R.id.btn_issue, "field 'btn_issue'", Button.class);
    target.cb_need_invoice = Utils.findRequiredViewAsType(source, R.id.cb_need_invoice, "field 'cb_need_invoice'", CheckBox.class);
    target.tv_invoice_header = Utils.findRequiredViewAsType(source, R.id.tv_invoice_header, "field 'tv_invoice_header'", TextView.class);
    target.tv_vinheader_change = Utils.findRequiredViewAsType(source, R.id.tv_vinheader_change, "field 'tv_vinheader_change'", TextView.class);
    target.cb_is_tailwind = Utils.findRequiredViewAsType(source, R.id.cb_is_tailwind, "field 'cb_is_tailwind'", CheckBox.class);
    target.cb_pay_later = Utils.findRequiredViewAsType(source, R.id.cb_pay_later, "field 'cb_pay_later'", CheckBox.class);
    target.cb_pay_online = Utils.findRequiredViewAsType(source, R.id.cb_pay_online, "field 'cb_pay_online'", CheckBox.class);
    target.cb_pessenger_show = Utils.findRequiredViewAsType(source, R.id.cb_pessenger_show, "field 'cb_pessenger_show'", CheckBox.class);
    target.tv_passenger_contace2 = Utils.findRequiredViewAsType(source, R.id.tv_passenger_contace2, "field 'tv_passenger_contace2'", TextView.class);
    target.tv_change_contact2 = Utils.findRequiredViewAsType(source, R.id.tv_change_contact2, "field 'tv_change_contact2'", TextView.class);
    target.ll_contact1 = Utils.findRequiredViewAsType(source, R.id.ll_contact1, "field 'll_contact1'", LinearLayout.class);
    target.ll_contact2 = Utils.findRequiredViewAsType(source, R.id.ll_contact2, "field 'll_contact2'", LinearLayout.class);
    target.ll_contact3 = Utils.findRequiredViewAsType(source, R.id.ll_contact3, "field 'll_contact3'", LinearLayout.class);
    target.cb_all_city = Utils.findRequiredViewAsType(source, R.id.cb_all_city, "field 'cb_all_city'", CheckBox.class);
    target.cb_is_nickname = Utils.findRequiredViewAsType(source, R.id.cb_is_nickname, "field 'cb_is_nickname'", CheckBox.class);
    // The view is requested as the project's ClearEditText, so the layout must declare that class
    // or a subclass at cd_remarks. A plain EditText there fails the cast.
    target.cd_remarks = Utils.findRequiredViewAsType(source, R.id.cd_remarks, "field 'cd_remarks'", ClearEditText.class);
    // et_one_money is bound only in this fragment type, as a plain EditText.
    target.et_one_money = Utils.findRequiredViewAsType(source, R.id.et_one_money, "field 'et_one_money'", EditText.class);
    target.ll_cont_home_type = Utils.findRequiredViewAsType(source, R.id.ll_cont_home_type, "field 'll_cont_home_type'", LinearLayout.class);
    target.ll_price = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'll_price'", LinearLayout.class);
    target.ll_payway = Utils.findRequiredViewAsType(source, R.id.ll_payway, "field 'll_payway'", LinearLayout.class);
    target.ll_con_iswind = Utils.findRequiredViewAsType(source, R.id.ll_con_iswind, "field 'll_con_iswind'", LinearLayout.class);
    target.cb_is_tailwind2 = Utils.findRequiredViewAsType(source, R.id.cb_is_tailwind2, "field 'cb_is_tailwind2'", CheckBox.class);
    target.cb_one_city = Utils.findRequiredViewAsType(source, R.id.cb_one_city, "field 'cb_one_city'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleFragment target = this.target;
    // Once the target is cleared, further calls throw instead of passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding no longer keeps the
    // fragment alive.
    this.target = null;

    // Every field assigned in the constructor is set back to null here. The two lists must stay in
    // step when views are added or removed, or a stale view reference survives unbinding.
    target.tv_cartime = null;
    target.tv_cartime1 = null;
    target.niceSpinner = null;
    target.tv_selectseat = null;
    target.btn_issue = null;
    target.cb_need_invoice = null;
    target.tv_invoice_header = null;
    target.tv_vinheader_change = null;
    target.cb_is_tailwind = null;
    target.cb_pay_later = null;
    target.cb_pay_online = null;
    target.cb_pessenger_show = null;
    target.tv_passenger_contace2 = null;
    target.tv_change_contact2 = null;
    target.ll_contact1 = null;
    target.ll_contact2 = null;
    target.ll_contact3 = null;
    target.cb_all_city = null;
    target.cb_is_nickname = null;
    target.cd_remarks = null;
    target.et_one_money = null;
    target.ll_cont_home_type = null;
    target.ll_price = null;
    target.ll_payway = null;
    target.ll_con_iswind = null;
    target.cb_is_tailwind2 = null;
    target.cb_one_city = null;
  }
}
