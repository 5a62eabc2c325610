/*
 * Looks up the views of a task form and stores them in fields of AddReceiveSendTaskActivity, then
 * releases them again. A constructor finds each view by resource id under a root view and assigns
 * it straight into the activity's field. Later, unbind sets those same fields to null. Between the
 * two calls the binding keeps the activity in target, and unbind may run only once.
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

/**
 * Each instance serves one activity; after unbind it holds no reference and cannot be reused.
 */
public class AddReceiveSendTaskActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; the null check in unbind depends on this.
     */
    private AddReceiveSendTaskActivity target;

    /**
     * Uses the window's decor view as the lookup root, so the layout must already be set on the
     * activity or every required lookup fails.
     */
    @UiThread
    public AddReceiveSendTaskActivity_ViewBinding(AddReceiveSendTaskActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Accepts any root view for the lookups. The fields are written directly from this class, so
     * they must not be private in the activity.
     */
    @UiThread
    public AddReceiveSendTaskActivity_ViewBinding(AddReceiveSendTaskActivity target, View source) {
        this.target = target;

        // Each call finds the view by id under source and casts it to the given class. It throws,
        // naming the quoted field, if the view is missing or is of another type, so a layout
        // lacking any of these ids stops construction.
        target.citStartTime = Utils.findRequiredViewAsType(source, R.id.cit_start_time, "field 'citStartTime'", CustomItemText.class);
        target.citEndTime = Utils.findRequiredViewAsType(source, R.id.cit_end_time, "field 'citEndTime'", CustomItemText.class);
        target.citStartLocation = Utils.findRequiredViewAsType(source, R.id.cit_start_location, "field 'citStartLocation'", CustomItemText.class);
        target.rvPathpoints = Utils.findRequiredViewAsType(source, R.id.rv_pathpoints, "field 'rvPathpoints'", RecyclerView.class);
        target.btnAddPathpoint = Utils.findRequiredViewAsType(source, R.id.btn_add_pathpoint, "field 'btnAddPathpoint'", Button.class);
        target.citEndLocation = Utils.findRequiredViewAsType(source, R.id.cit_end_location, "field 'citEndLocation'", CustomItemText.class);
        target.rvGcars = Utils.findRequiredViewAsType(source, R.id.rv_gcars, "field 'rvGcars'", RecyclerView.class);
        // A second set of time, location, path point and car views, each id suffixed 2, bound the
        // same way as the first set above.
        target.citStartTime2 = Utils.findRequiredViewAsType(source, R.id.cit_start_time2, "field 'citStartTime2'", CustomItemText.class);
        target.citEndTime2 = Utils.findRequiredViewAsType(source, R.id.cit_end_time2, "field 'citEndTime2'", CustomItemText.class);
        target.citStartLocation2 = Utils.findRequiredViewAsType(source, R.id.cit_start_location2, "field 'citStartLocation2'", CustomItemText.class);
        target.rvPathpoints2 = Utils.findRequiredViewAsType(source, R.id.rv_pathpoints2, "field 'rvPathpoints2'", RecyclerView.class);
        target.btnAddPathpoint2 = Utils.findRequiredViewAsType(source, R.id.btn_add_pathpoint2, "field 'btnAddPathpoint2'", Button.class);
        target.citEndLocation2 = Utils.findRequiredViewAsType(source, R.id.cit_end_location2, "field 'citEndLocation2'", CustomItemText.class);
        target.rvGcars2 = Utils.findRequiredViewAsType(source, R.id.rv_gcars2, "field 'rvGcars2'", RecyclerView.class);
        // These three are looked up as CustomItemText despite the cet prefix, so the layout must
        // declare that class for them.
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
        // Both invoice buttons and their RadioGroup are bound as separate fields, so each can be
        // read or checked directly.
        target.rbInvoiceNeed = Utils.findRequiredViewAsType(source, R.id.rb_invoice_need, "field 'rbInvoiceNeed'", RadioButton.class);
        target.rbInvoiceNoNeed = Utils.findRequiredViewAsType(source, R.id.rb_invoice_no_need, "field 'rbInvoiceNoNeed'", RadioButton.class);
        target.llConInvoice = Utils.findRequiredViewAsType(source, R.id.ll_con_invoice, "field 'llConInvoice'", LinearLayout.class);
        target.rgInvoice = Utils.findRequiredViewAsType(source, R.id.rg_invoice, "field 'rgInvoice'", RadioGroup.class);
        target.cetInvoiceMoney = Utils.findRequiredViewAsType(source, R.id.cet_invoice_money, "field 'cetInvoiceMoney'", CustomEditText.class);
        target.rbPaylater = Utils.findRequiredViewAsType(source, R.id.rb_paylater, "field 'rbPaylater'", RadioButton.class);
        target.rbPayline = Utils.findRequiredViewAsType(source, R.id.rb_payline, "field 'rbPayline'", RadioButton.class);
        // btnCommit is requested only as a TextView, so any TextView subclass in the layout
        // satisfies the cast.
        target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", TextView.class);
        // These two ids are camelCase in R, unlike the snake_case ids above; the lookup is
        // otherwise the same.
        target.ckbNoticeType = Utils.findRequiredViewAsType(source, R.id.ckbNoticeType, "field 'ckbNoticeType'", AppCompatCheckBox.class);
        target.ckbNoticeDriver = Utils.findRequiredViewAsType(source, R.id.ckbNoticeDriver, "field 'ckbNoticeDriver'", AppCompatCheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Target is read and cleared before the fields are nulled, so a second call hits the null
        // check and throws instead of silently repeating.
        AddReceiveSendTaskActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field lets the views be collected while the activity lives on. Any
        // field read after this returns null, so code that uses the views must run before unbind.
        target.citStartTime = null;
        target.citEndTime = null;
        target.citStartLocation = null;
        target.rvPathpoints = null;
        target.btnAddPathpoint = null;
        target.citEndLocation = null;
        target.rvGcars = null;
        target.citStartTime2 = null;
        target.citEndTime2 = null;
        target.citStartLocation2 = null;
        target.rvPathpoints2 = null;
        target.btnAddPathpoint2 = null;
        target.citEndLocation2 = null;
        target.rvGcars2 = null;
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
        target.llConInvoice = null;
        target.rgInvoice = null;
        target.cetInvoiceMoney = null;
        target.rbPaylater = null;
        target.rbPayline = null;
        target.btnCommit = null;
        target.ckbNoticeType = null;
        target.ckbNoticeDriver = null;
    }
}
