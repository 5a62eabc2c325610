/*
 * Looks up the views of a task form and stores them in fields of AddRegualrBusTaskActivity. It
 * uses the same scheme as the other binding: the constructors assign each required view by id, and
 * unbind nulls them. Unlike that binding, it has no time, location or path point items; it binds
 * the rvTravels list and btnAddTangs instead.
 */
package cn.miritor.cheduidingding.dispatch.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.dispatch.view.customtxtedit.CustomEditText;
import cn.miritor.cheduidingding.dispatch.view.customtxtedit.CustomItemText;

public class AddRegualrBusTaskActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity only between construction and unbind; null afterwards marks the binding
     * as spent.
     */
    private AddRegualrBusTaskActivity target;

    /**
     * Searches the whole window through its decor view, so call it after the content view is set.
     */
    @UiThread
    public AddRegualrBusTaskActivity_ViewBinding(AddRegualrBusTaskActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source bounds the search; a view outside it counts as missing and throws just like an absent
     * id.
     */
    @UiThread
    public AddRegualrBusTaskActivity_ViewBinding(AddRegualrBusTaskActivity target, View source) {
        this.target = target;

        // Each lookup casts to the class argument and fails with the quoted field name on a
        // missing or mismatched view. The layout and the activity's field types must therefore
        // agree with these classes.
        target.rvTravels = Utils.findRequiredViewAsType(source, R.id.rv_travels, "field 'rvTravels'", RecyclerView.class);
        // Customer company, name and mobile are CustomItemText here too, not CustomEditText,
        // whatever the cet prefix suggests.
        target.cetCustomerCompany = Utils.findRequiredViewAsType(source, R.id.cet_customer_company, "field 'cetCustomerCompany'", CustomItemText.class);
        target.cetCustomerName = Utils.findRequiredViewAsType(source, R.id.cet_customer_name, "field 'cetCustomerName'", CustomItemText.class);
        target.cetCustomerMobile = Utils.findRequiredViewAsType(source, R.id.cet_customer_mobile, "field 'cetCustomerMobile'", CustomItemText.class);
        target.ckbCustomIsvisialbe = Utils.findRequiredViewAsType(source, R.id.ckb_custom_isvisialbe, "field 'ckbCustomIsvisialbe'", AppCompatCheckBox.class);
        target.cetTourGuideName = Utils.findRequiredViewAsType(source, R.id.cet_tour_guide_name, "field 'cetTourGuideName'", CustomEditText.class);
        target.cetTourGuideMobile = Utils.findRequiredViewAsType(source, R.id.cet_tour_guide_mobile, "field 'cetTourGuideMobile'", CustomEditText.class);
        target.ckbPassengerIsvisiable = Utils.findRequiredViewAsType(source, R.id.ckb_passenger_isvisiable, "field 'ckbPassengerIsvisiable'", AppCompatCheckBox.class);
        target.cetTeamNum = Utils.findRequiredViewAsType(source, R.id.cet_team_num, "field 'cetTeamNum'", CustomEditText.class);
        target.cetMoney = Utils.findRequiredViewAsType(source, R.id.cet_money, "field 'cetMoney'", CustomEditText.class);
        target.cetDeposit = Utils.findRequiredViewAsType(source, R.id.cet_deposit, "field 'cetDeposit'", CustomEditText.class);
        target.cetImprest = Utils.findRequiredViewAsType(source, R.id.cet_imprest, "field 'cetImprest'", CustomEditText.class);
        target.citSalesman = Utils.findRequiredViewAsType(source, R.id.cit_salesman, "field 'citSalesman'", CustomItemText.class);
        target.cetRemark = Utils.findRequiredViewAsType(source, R.id.cet_remark, "field 'cetRemark'", CustomEditText.class);
        target.cetRebate = Utils.findRequiredViewAsType(source, R.id.cet_rebate, "field 'cetRebate'", CustomEditText.class);
        target.cetSalesmanRebate = Utils.findRequiredViewAsType(source, R.id.cet_salesman_rebate, "field 'cetSalesmanRebate'", CustomEditText.class);
        target.rbInvoiceNeed = Utils.findRequiredViewAsType(source, R.id.rb_invoice_need, "field 'rbInvoiceNeed'", RadioButton.class);
        target.rbInvoiceNoNeed = Utils.findRequiredViewAsType(source, R.id.rb_invoice_no_need, "field 'rbInvoiceNoNeed'", RadioButton.class);
        // rgInvoice is bound before llConInvoice here, the reverse of the other binding. The order
        // has no effect, since each lookup is independent of the rest.
        target.rgInvoice = Utils.findRequiredViewAsType(source, R.id.rg_invoice, "field 'rgInvoice'", RadioGroup.class);
        target.llConInvoice = Utils.findRequiredViewAsType(source, R.id.ll_con_invoice, "field 'llConInvoice'", LinearLayout.class);
        target.cetInvoiceMoney = Utils.findRequiredViewAsType(source, R.id.cet_invoice_money, "field 'cetInvoiceMoney'", CustomEditText.class);
        target.rbPaylater = Utils.findRequiredViewAsType(source, R.id.rb_paylater, "field 'rbPaylater'", RadioButton.class);
        target.rbPayline = Utils.findRequiredViewAsType(source, R.id.rb_payline, "field 'rbPayline'", RadioButton.class);
        // Requested as TextView, so the commit view may be any TextView subclass.
        target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", TextView.class);
        // btnAddTangs needs a Button in the layout, stricter than the TextView accepted for
        // btnCommit.
        target.btnAddTangs = Utils.findRequiredViewAsType(source, R.id.btn_add_tangs, "field 'btnAddTangs'", Button.class);
        target.ckbNoticeType = Utils.findRequiredViewAsType(source, R.id.ckbNoticeType, "field 'ckbNoticeType'", AppCompatCheckBox.class);
        target.ckbNoticeDriver = Utils.findRequiredViewAsType(source, R.id.ckbNoticeDriver, "field 'ckbNoticeDriver'", AppCompatCheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddRegualrBusTaskActivity target = this.target;
        // A second unbind throws here, since target was set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the views. The activity must not touch them after this, as
        // each now reads null.
        target.rvTravels = null;
        target.cetCustomerCompany = null;
        target.cetCustomerName = null;
        target.cetCustomerMobile = null;
        target.ckbCustomIsvisialbe = null;
        target.cetTourGuideName = null;
        target.cetTourGuideMobile = null;
        target.ckbPassengerIsvisiable = null;
        target.cetTeamNum = null;
        target.cetMoney = null;
        target.cetDeposit = null;
        target.cetImprest = null;
        target.citSalesman = null;
        target.cetRemark = null;
        target.cetRebate = null;
        target.cetSalesmanRebate = null;
        target.rbInvoiceNeed = null;
        target.rbInvoiceNoNeed = null;
        target.rgInvoice = null;
        target.llConInvoice = null;
        target.cetInvoiceMoney = null;
        target.rbPaylater = null;
        target.rbPayline = null;
        target.btnCommit = null;
        target.btnAddTangs = null;
        target.ckbNoticeType = null;
        target.ckbNoticeDriver = null;
    }
}
