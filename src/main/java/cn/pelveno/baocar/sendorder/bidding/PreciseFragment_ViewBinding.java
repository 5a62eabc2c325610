/*
 * Connects a PreciseFragment to the views of an inflated layout. The constructor finds each view
 * by resource id inside the root view, checks its class and stores it in the fragment field of the
 * same name. unbind later clears all of those fields. The binding holds the fragment until unbind
 * runs, and unbind succeeds only once. Callers must therefore construct it after the layout is
 * inflated and call unbind once, when those views are discarded.
 */
package cn.pelveno.baocar.sendorder.bidding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelveno.baocar.widget.AnimShopButton.AnimShopButton;
import cn.miritor.cheduidingding.R;

public class PreciseFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, which is how a repeated unbind
   * call is detected.
   */
  private PreciseFragment target;

  /**
   * This runs on the UI thread with an already inflated source. Each lookup throws
   * IllegalStateException naming the quoted field if the id is missing from source or the view
   * cannot be cast to the given class. Every id below must therefore exist in the layout with a
   * compatible widget.
   */
  @UiThread
  public PreciseFragment_ViewBinding(PreciseFragment target, View source) {
    this.target = target;

    target.tv_selectseat = Utils.findRequiredViewAsType(source, R.id.tv_selectseat, "field 'tv_selectseat'", TextView.class);
    target.ll_price = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'll_price'", LinearLayout.class);
    target.rv_journey = Utils.findRequiredViewAsType(source, R.id.rv_journey, "field 'rv_journey'", RecyclerView.class);
    target.btn_issue = Utils.findRequiredViewAsType(source, R.id.btn_issue, "field 'btn_issue'", Button.class);
    target.cb_pay_later = Utils.findRequiredViewAsType(source, R.id.cb_pay_later, "field 'cb_pay_later'", CheckBox.class);
    target.cb_pay_online = Utils.findRequiredViewAsType(source, R.id.cb_pay_online, "field 'cb_pay_online'", CheckBox.class);
    target.cb_pessenger_show = Utils.findRequiredViewAsType(source, R.id.cb_pessenger_show, "field 'cb_pessenger_show'", CheckBox.class);
    // Here the field name does not match the id: nice_spinner receives the view with id
    // tv_selectcarage, typed as a plain TextView, so renaming either side must keep this pairing.
    target.nice_spinner = Utils.findRequiredViewAsType(source, R.id.tv_selectcarage, "field 'nice_spinner'", TextView.class);
    target.ll_contact1 = Utils.findRequiredViewAsType(source, R.id.ll_contact1, "field 'll_contact1'", LinearLayout.class);
    target.cb_is_tailwind = Utils.findRequiredViewAsType(source, R.id.cb_is_tailwind, "field 'cb_is_tailwind'", CheckBox.class);
    target.cb_need_invoice = Utils.findRequiredViewAsType(source, R.id.cb_need_invoice, "field 'cb_need_invoice'", CheckBox.class);
    target.cd_cartype = Utils.findRequiredViewAsType(source, R.id.cd_cartype, "field 'cd_cartype'", EditText.class);
    target.cd_remarks = Utils.findRequiredViewAsType(source, R.id.cd_remarks, "field 'cd_remarks'", EditText.class);
    // The view at btnEleList must be an AnimShopButton or a subclass of it, or the cast fails at
    // bind time.
    target.btnEleList = Utils.findRequiredViewAsType(source, R.id.btnEleList, "field 'btnEleList'", AnimShopButton.class);
    target.ll_contact3 = Utils.findRequiredViewAsType(source, R.id.ll_contact3, "field 'll_contact3'", LinearLayout.class);
    target.ll_cont_home_type = Utils.findRequiredViewAsType(source, R.id.ll_cont_home_type, "field 'll_cont_home_type'", LinearLayout.class);
    target.cb_all_city = Utils.findRequiredViewAsType(source, R.id.cb_all_city, "field 'cb_all_city'", CheckBox.class);
    target.cb_is_nickname = Utils.findRequiredViewAsType(source, R.id.cb_is_nickname, "field 'cb_is_nickname'", CheckBox.class);
    target.cb_is_tailwind2 = Utils.findRequiredViewAsType(source, R.id.cb_is_tailwind2, "field 'cb_is_tailwind2'", CheckBox.class);
    target.ll_con_iswind = Utils.findRequiredViewAsType(source, R.id.ll_con_iswind, "field 'll_con_iswind'", LinearLayout.class);
    target.ll_payway = Utils.findRequiredViewAsType(source, R.id.ll_payway, "field 'll_payway'", LinearLayout.class);
    target.tv_invoice_header = Utils.findRequiredViewAsType(source, R.id.tv_invoice_header, "field 'tv_invoice_header'", TextView.class);
    target.tv_vinheader_change = Utils.findRequiredViewAsType(source, R.id.tv_vinheader_change, "field 'tv_vinheader_change'", TextView.class);
    target.ll_contact2 = Utils.findRequiredViewAsType(source, R.id.ll_contact2, "field 'll_contact2'", LinearLayout.class);
    target.tv_passenger_contace2 = Utils.findRequiredViewAsType(source, R.id.tv_passenger_contace2, "field 'tv_passenger_contace2'", TextView.class);
    target.tv_change_contact2 = Utils.findRequiredViewAsType(source, R.id.tv_change_contact2, "field 'tv_change_contact2'", TextView.class);
    target.cb_one_city = Utils.findRequiredViewAsType(source, R.id.cb_one_city, "field 'cb_one_city'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreciseFragment target = this.target;
    // A repeated unbind fails at once rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields, so the binding drops its reference to the fragment and
    // the check above rejects any later call.
    this.target = null;

    // These nulls mirror the constructor's assignments one for one, so the fragment keeps no
    // reference to the discarded view tree. Any field added to the constructor needs a matching
    // line here.
    target.tv_selectseat = null;
    target.ll_price = null;
    target.rv_journey = null;
    target.btn_issue = null;
    target.cb_pay_later = null;
    target.cb_pay_online = null;
    target.cb_pessenger_show = null;
    target.nice_spinner = null;
    target.ll_contact1 = null;
    target.cb_is_tailwind = null;
    target.cb_need_invoice = null;
    target.cd_cartype = null;
    target.cd_remarks = null;
    target.btnEleList = null;
    target.ll_contact3 = null;
    target.ll_cont_home_type = null;
    target.cb_all_city = null;
    target.cb_is_nickname = null;
    target.cb_is_tailwind2 = null;
    target.ll_con_iswind = null;
    target.ll_payway = null;
    target.tv_invoice_header = null;
    target.tv_vinheader_change = null;
    target.ll_contact2 = null;
    target.tv_passenger_contace2 = null;
    target.tv_change_contact2 = null;
    target.cb_one_city = null;
  }
}
