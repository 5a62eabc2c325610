/*
 * Looks up each widget of the add-task screen by resource ID and stores it in the matching field
 * of an AddTaskActivity, then releases them all on unbind. Both constructors must run on the UI
 * thread after the activity's layout is in place, because every lookup is required and fails when
 * its view is absent. The constructor and unbind share only the stored target reference. The
 * constructor sets it and fills the fields, and unbind clears it, so a binding can be released
 * only once.
 */
package cn.miritor.cheduidingding.dispatch.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelveno.baocar.widget.ClearEditText;
import cn.miritor.cheduidingding.R;

/**
 * Implements butterknife's Unbinder so the owner can drop every bound view reference with a single
 * unbind call when the screen goes away.
 */
public class AddTaskActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is null after unbind, and unbind checks for that to
   * detect a second call.
   */
  private AddTaskActivity target;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set
   * before this runs; otherwise the required lookups find nothing.
   */
  @UiThread
  public AddTaskActivity_ViewBinding(AddTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup finds the view under source by ID and casts it to the given class. The quoted
   * field description is used only in the exception text when the view is missing or is of another
   * type.
   */
  @UiThread
  public AddTaskActivity_ViewBinding(AddTaskActivity target, View source) {
    this.target = target;

    // The declared class decides the cast. Some customer fields are read as plain TextView while
    // others must be ClearEditText, so a widget type changed in the layout has to change here and
    // in the activity field together.
    target.tvChooseTime = Utils.findRequiredViewAsType(source, R.id.tv_choose_time, "field 'tvChooseTime'", TextView.class);
    target.tvReturnTime = Utils.findRequiredViewAsType(source, R.id.tv_return_time, "field 'tvReturnTime'", TextView.class);
    target.etJourney = Utils.findRequiredViewAsType(source, R.id.et_journey, "field 'etJourney'", ClearEditText.class);
    target.ivSelectPos = Utils.findRequiredViewAsType(source, R.id.iv_select_pos, "field 'ivSelectPos'", ImageView.class);
    target.rvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rvTask'", RecyclerView.class);
    target.etCustomeCompany = Utils.findRequiredViewAsType(source, R.id.et_custome_company, "field 'etCustomeCompany'", TextView.class);
    target.ivSelectConnect = Utils.findRequiredViewAsType(source, R.id.iv_select_connect, "field 'ivSelectConnect'", ImageView.class);
    target.etCustomeName1 = Utils.findRequiredViewAsType(source, R.id.et_custome_name1, "field 'etCustomeName1'", TextView.class);
    target.etCustomePhone1 = Utils.findRequiredViewAsType(source, R.id.et_custome_phone1, "field 'etCustomePhone1'", TextView.class);
    target.etCustomeName2 = Utils.findRequiredViewAsType(source, R.id.et_custome_name2, "field 'etCustomeName2'", ClearEditText.class);
    target.etCustomePhone2 = Utils.findRequiredViewAsType(source, R.id.et_custome_phone2, "field 'etCustomePhone2'", ClearEditText.class);
    target.etCustomeTuanNum = Utils.findRequiredViewAsType(source, R.id.et_custome_tuan_num, "field 'etCustomeTuanNum'", ClearEditText.class);
    target.etTotalmoney = Utils.findRequiredViewAsType(source, R.id.et_totalmoney, "field 'etTotalmoney'", ClearEditText.class);
    // Field etEeposit is filled from the et_deposit ID. The field name and the ID differ, so a
    // search by either one alone finds only half of the pair.
    target.etEeposit = Utils.findRequiredViewAsType(source, R.id.et_deposit, "field 'etEeposit'", ClearEditText.class);
    target.rbPaylater = Utils.findRequiredViewAsType(source, R.id.rb_paylater, "field 'rbPaylater'", RadioButton.class);
    target.rbPayline = Utils.findRequiredViewAsType(source, R.id.rb_payline, "field 'rbPayline'", RadioButton.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", TextView.class);
    target.etVenue = Utils.findRequiredViewAsType(source, R.id.et_venue, "field 'etVenue'", ClearEditText.class);
    target.etSalesmanRebate = Utils.findRequiredViewAsType(source, R.id.et_salesman_rebate, "field 'etSalesmanRebate'", ClearEditText.class);
    target.tvCarcountinfo = Utils.findRequiredViewAsType(source, R.id.tv_carcountinfo, "field 'tvCarcountinfo'", TextView.class);
    target.etBackMoney = Utils.findRequiredViewAsType(source, R.id.et_back_money, "field 'etBackMoney'", ClearEditText.class);
    target.etBackTip = Utils.findRequiredViewAsType(source, R.id.et_back_tip, "field 'etBackTip'", ClearEditText.class);
    target.tvChooseSalesman = Utils.findRequiredViewAsType(source, R.id.tv_choose_salesman, "field 'tvChooseSalesman'", TextView.class);
    target.rbInvoiceNeed = Utils.findRequiredViewAsType(source, R.id.rb_invoice_need, "field 'rbInvoiceNeed'", RadioButton.class);
    target.rbInvoiceNoNeed = Utils.findRequiredViewAsType(source, R.id.rb_invoice_no_need, "field 'rbInvoiceNoNeed'", RadioButton.class);
    target.etInvoiceMoney = Utils.findRequiredViewAsType(source, R.id.et_invoice_money, "field 'etInvoiceMoney'", ClearEditText.class);
    target.etRebate = Utils.findRequiredViewAsType(source, R.id.et_rebate, "field 'etRebate'", ClearEditText.class);
    target.llConInvoice = Utils.findRequiredViewAsType(source, R.id.ll_con_invoice, "field 'llConInvoice'", LinearLayout.class);
    target.rgInvoice = Utils.findRequiredViewAsType(source, R.id.rg_invoice, "field 'rgInvoice'", RadioGroup.class);
    target.ivSalesmanClear = Utils.findRequiredViewAsType(source, R.id.iv_salesman_clear, "field 'ivSalesmanClear'", ImageView.class);
    target.llConSalesman = Utils.findRequiredViewAsType(source, R.id.ll_con_salesman, "field 'llConSalesman'", LinearLayout.class);
    target.ckbCustomIsvisialbe = Utils.findRequiredViewAsType(source, R.id.ckb_custom_isvisialbe, "field 'ckbCustomIsvisialbe'", AppCompatCheckBox.class);
    target.ckbPassengerIsvisiable = Utils.findRequiredViewAsType(source, R.id.ckb_passenger_isvisiable, "field 'ckbPassengerIsvisiable'", AppCompatCheckBox.class);
    // These IDs are camel case, unlike the underscored ones above, and must be referenced exactly
    // as written.
    target.ivAddIMGJourney = Utils.findRequiredViewAsType(source, R.id.ivAddIMGJourney, "field 'ivAddIMGJourney'", ImageView.class);
    target.ivIMGJourney = Utils.findRequiredViewAsType(source, R.id.ivIMGJourney, "field 'ivIMGJourney'", ImageView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.ivDel, "field 'ivDel'", ImageView.class);
    target.rlConIMG = Utils.findRequiredViewAsType(source, R.id.rlConIMG, "field 'rlConIMG'", RelativeLayout.class);
    target.ckbNoticeType = Utils.findRequiredViewAsType(source, R.id.ckbNoticeType, "field 'ckbNoticeType'", AppCompatCheckBox.class);
    target.ckbNoticeDriver = Utils.findRequiredViewAsType(source, R.id.ckbNoticeDriver, "field 'ckbNoticeDriver'", AppCompatCheckBox.class);
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version, so the fields
   * still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddTaskActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored reference before the fields makes the binding single-use. The
    // assignments below go through the local copy.
    this.target = null;

    // Every field set in the constructor is nulled here, one for one, so the activity holds no
    // views after unbind. A field added to the constructor needs a matching line in this list.
    target.tvChooseTime = null;
    target.tvReturnTime = null;
    target.etJourney = null;
    target.ivSelectPos = null;
    target.rvTask = null;
    target.etCustomeCompany = null;
    target.ivSelectConnect = null;
    target.etCustomeName1 = null;
    target.etCustomePhone1 = null;
    target.etCustomeName2 = null;
    target.etCustomePhone2 = null;
    target.etCustomeTuanNum = null;
    target.etTotalmoney = null;
    target.etEeposit = null;
    target.rbPaylater = null;
    target.rbPayline = null;
    target.btnCommit = null;
    target.etVenue = null;
    target.etSalesmanRebate = null;
    target.tvCarcountinfo = null;
    target.etBackMoney = null;
    target.etBackTip = null;
    target.tvChooseSalesman = null;
    target.rbInvoiceNeed = null;
    target.rbInvoiceNoNeed = null;
    target.etInvoiceMoney = null;
    target.etRebate = null;
    target.llConInvoice = null;
    target.rgInvoice = null;
    target.ivSalesmanClear = null;
    target.llConSalesman = null;
    target.ckbCustomIsvisialbe = null;
    target.ckbPassengerIsvisiable = null;
    target.ivAddIMGJourney = null;
    target.ivIMGJourney = null;
    target.ivDel = null;
    target.rlConIMG = null;
    target.ckbNoticeType = null;
    target.ckbNoticeDriver = null;
  }
}
