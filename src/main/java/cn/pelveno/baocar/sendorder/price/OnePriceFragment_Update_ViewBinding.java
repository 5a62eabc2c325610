/*
 * Connects an OnePriceFragment_Update instance to the views of an inflated layout and later
 * disconnects it. The constructor looks up each of 28 views in source by resource id, casts it to
 * the declared widget class and writes it straight into the matching field of the target, so those
 * fields are non-null once construction returns. unbind reverses this by nulling the same 28
 * fields and dropping the target, and it may succeed only once per binding object. The fields
 * assigned in the constructor and those cleared in unbind must stay the same set, or a view is
 * either never bound or left referenced.
 */
package cn.pelveno.baocar.sendorder.price;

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

/**
 * Implements butterknife's Unbinder, so a caller that keeps only the Unbinder can still release
 * every binding made here.
 */
public class OnePriceFragment_Update_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind call; null afterwards marks this binding
     * as already cleared.
     */
    private OnePriceFragment_Update target;

    /**
     * Annotated for the main thread; source must be a view whose hierarchy contains every id
     * below, because each required lookup throws IllegalStateException naming the field when its
     * id is absent or the view is not of the requested class, which aborts the whole binding.
     */
    @UiThread
    public OnePriceFragment_Update_ViewBinding(OnePriceFragment_Update target, View source) {
        // Kept so unbind can find the fragment again; the lookups that follow store into the
        // target's fields, not into this object.
        this.target = target;

        target.tv_selectseat = Utils.findRequiredViewAsType(source, R.id.tv_selectseat, "field 'tv_selectseat'", TextView.class);
        target.et_orderprice = Utils.findRequiredViewAsType(source, R.id.et_orderprice, "field 'et_orderprice'", EditText.class);
        target.btn_issue = Utils.findRequiredViewAsType(source, R.id.btn_issue, "field 'btn_issue'", Button.class);
        target.cb_pay_later = Utils.findRequiredViewAsType(source, R.id.cb_pay_later, "field 'cb_pay_later'", CheckBox.class);
        target.cb_pay_online = Utils.findRequiredViewAsType(source, R.id.cb_pay_online, "field 'cb_pay_online'", CheckBox.class);
        // The field is named nice_spinner but is filled from the view with id tv_selectcarage and
        // typed as TextView, so that id must belong to a TextView or a subclass of it.
        target.nice_spinner = Utils.findRequiredViewAsType(source, R.id.tv_selectcarage, "field 'nice_spinner'", TextView.class);
        target.cb_is_tailwind = Utils.findRequiredViewAsType(source, R.id.cb_is_tailwind, "field 'cb_is_tailwind'", CheckBox.class);
        target.cb_is_tailwind2 = Utils.findRequiredViewAsType(source, R.id.cb_is_tailwind2, "field 'cb_is_tailwind2'", CheckBox.class);
        target.cb_need_invoice = Utils.findRequiredViewAsType(source, R.id.cb_need_invoice, "field 'cb_need_invoice'", CheckBox.class);
        target.cd_cartype = Utils.findRequiredViewAsType(source, R.id.cd_cartype, "field 'cd_cartype'", EditText.class);
        target.cd_remarks = Utils.findRequiredViewAsType(source, R.id.cd_remarks, "field 'cd_remarks'", EditText.class);
        // The view under btnEleList must be an AnimShopButton, the app's own widget class, for the
        // cast to succeed.
        target.btnEleList = Utils.findRequiredViewAsType(source, R.id.btnEleList, "field 'btnEleList'", AnimShopButton.class);
        target.tv_invoice_header = Utils.findRequiredViewAsType(source, R.id.tv_invoice_header, "field 'tv_invoice_header'", TextView.class);
        target.ll_contact1 = Utils.findRequiredViewAsType(source, R.id.ll_contact1, "field 'll_contact1'", LinearLayout.class);
        target.ll_contact3 = Utils.findRequiredViewAsType(source, R.id.ll_contact3, "field 'll_contact3'", LinearLayout.class);
        target.ll_cont_home_type = Utils.findRequiredViewAsType(source, R.id.ll_cont_home_type, "field 'll_cont_home_type'", LinearLayout.class);
        target.cb_all_city = Utils.findRequiredViewAsType(source, R.id.cb_all_city, "field 'cb_all_city'", CheckBox.class);
        target.cb_is_nickname = Utils.findRequiredViewAsType(source, R.id.cb_is_nickname, "field 'cb_is_nickname'", CheckBox.class);
        target.ll_payway = Utils.findRequiredViewAsType(source, R.id.ll_payway, "field 'll_payway'", LinearLayout.class);
        target.ll_con_iswind = Utils.findRequiredViewAsType(source, R.id.ll_con_iswind, "field 'll_con_iswind'", LinearLayout.class);
        target.tv_vinheader_change = Utils.findRequiredViewAsType(source, R.id.tv_vinheader_change, "field 'tv_vinheader_change'", TextView.class);
        target.cb_pessenger_show = Utils.findRequiredViewAsType(source, R.id.cb_pessenger_show, "field 'cb_pessenger_show'", CheckBox.class);
        target.ll_contact2 = Utils.findRequiredViewAsType(source, R.id.ll_contact2, "field 'll_contact2'", LinearLayout.class);
        target.ll_price = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'll_price'", LinearLayout.class);
        target.tv_passenger_contace2 = Utils.findRequiredViewAsType(source, R.id.tv_passenger_contace2, "field 'tv_passenger_contace2'", TextView.class);
        target.tv_change_contact2 = Utils.findRequiredViewAsType(source, R.id.tv_change_contact2, "field 'tv_change_contact2'", TextView.class);
        target.cb_one_city = Utils.findRequiredViewAsType(source, R.id.cb_one_city, "field 'cb_one_city'", CheckBox.class);
        // The only RecyclerView here is the support-library class imported above, so the layout
        // must declare that same class under rv_journey.
        target.rv_journey = Utils.findRequiredViewAsType(source, R.id.rv_journey, "field 'rv_journey'", RecyclerView.class);
    }

    /**
     * Marked CallSuper, so a subclass that overrides unbind must call this version or the fields
     * below stay set.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied into a local so the fields can still be cleared after this.target is reset.
        OnePriceFragment_Update target = this.target;
        // A second call finds the target already null and fails loudly instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Reset before the fields are cleared, so any later unbind on this object reaches the
        // exception above.
        this.target = null;

        // Nulling each field removes the fragment's references to the old views; code in the
        // fragment that reads them afterwards sees null until a new binding is made.
        target.tv_selectseat = null;
        target.et_orderprice = null;
        target.btn_issue = null;
        target.cb_pay_later = null;
        target.cb_pay_online = null;
        target.nice_spinner = null;
        target.cb_is_tailwind = null;
        target.cb_is_tailwind2 = null;
        target.cb_need_invoice = null;
        target.cd_cartype = null;
        target.cd_remarks = null;
        target.btnEleList = null;
        target.tv_invoice_header = null;
        target.ll_contact1 = null;
        target.ll_contact3 = null;
        target.ll_cont_home_type = null;
        target.cb_all_city = null;
        target.cb_is_nickname = null;
        target.ll_payway = null;
        target.ll_con_iswind = null;
        target.tv_vinheader_change = null;
        target.cb_pessenger_show = null;
        target.ll_contact2 = null;
        target.ll_price = null;
        target.tv_passenger_contace2 = null;
        target.tv_change_contact2 = null;
        target.cb_one_city = null;
        // Matches the last assignment in the constructor; a field added there needs its own line
        // here.
        target.rv_journey = null;
    }
}
