/*
 * Fills OrderDetailCDZSActivity's view fields from its layout and empties them again on unbind.
 * The constructor looks up each field's view by resource id, checks that it exists and has the
 * requested class, and assigns it. unbind then sets the same fields back to null. The lookups
 * cover time, customer, payment, invoice, receive and send route, regular bus and journey image
 * parts of the screen. A field added to one list must also be added to the other, or unbind leaves
 * a view reference behind.
 */
package cn.miritor.cheduidingding.dispatch.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miritor.cheduidingding.R;

public class OrderDetailCDZSActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; it becomes null once unbind has run, which is how a second unbind
   * is detected.
   */
  private OrderDetailCDZSActivity target;

  @UiThread
  public OrderDetailCDZSActivity_ViewBinding(OrderDetailCDZSActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailCDZSActivity_ViewBinding(OrderDetailCDZSActivity target, View source) {
    // Stored first so that unbind can later reach the same activity and clear its fields.
    this.target = target;

    // Each lookup throws an IllegalStateException whose message uses the quoted field description
    // if the id is missing from source or the view has another class. The layout therefore needs
    // every id listed below.
    target.tvChooseTime = Utils.findRequiredViewAsType(source, R.id.tv_choose_time, "field 'tvChooseTime'", TextView.class);
    target.tvReturnTime = Utils.findRequiredViewAsType(source, R.id.tv_return_time, "field 'tvReturnTime'", TextView.class);
    target.tvJourneyDes = Utils.findRequiredViewAsType(source, R.id.tv_journey_des, "field 'tvJourneyDes'", TextView.class);
    // rvTask is the first of several RecyclerView fields; this class only assigns the reference,
    // and anything it shows comes from the activity.
    target.rvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rvTask'", RecyclerView.class);
    target.tvCustomeCompany = Utils.findRequiredViewAsType(source, R.id.tv_custome_company, "field 'tvCustomeCompany'", TextView.class);
    target.tvCustomeName1 = Utils.findRequiredViewAsType(source, R.id.tv_custome_name1, "field 'tvCustomeName1'", TextView.class);
    target.tvCustomePhone1 = Utils.findRequiredViewAsType(source, R.id.tv_custome_phone1, "field 'tvCustomePhone1'", TextView.class);
    target.tvCustomeName2 = Utils.findRequiredViewAsType(source, R.id.tv_custome_name2, "field 'tvCustomeName2'", TextView.class);
    target.tvCustomePhone2 = Utils.findRequiredViewAsType(source, R.id.tv_custome_phone2, "field 'tvCustomePhone2'", TextView.class);
    target.tvCustomeTuanNum = Utils.findRequiredViewAsType(source, R.id.tv_custome_tuan_num, "field 'tvCustomeTuanNum'", TextView.class);
    target.tvTotalmoney = Utils.findRequiredViewAsType(source, R.id.tv_totalmoney, "field 'tvTotalmoney'", TextView.class);
    target.tvPaytype = Utils.findRequiredViewAsType(source, R.id.tv_paytype, "field 'tvPaytype'", TextView.class);
    // btnDelete and btnCommit, like btnDoneMession below, are requested as TextView, so the layout
    // items may be TextView or any subclass such as Button.
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", TextView.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", TextView.class);
    // llScrollview is requested as a NestedScrollView despite its ll prefix; the cast follows the
    // class named here, not the field name.
    target.llScrollview = Utils.findRequiredViewAsType(source, R.id.ll_scrollview, "field 'llScrollview'", NestedScrollView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvClllectionAt = Utils.findRequiredViewAsType(source, R.id.tv_clllection_at, "field 'tvClllectionAt'", TextView.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    // viewAccount uses the untyped lookup, so any View with this id is accepted and only its
    // presence is checked.
    target.viewAccount = Utils.findRequiredView(source, R.id.view_account, "field 'viewAccount'");
    target.btnDoneMession = Utils.findRequiredViewAsType(source, R.id.btn_done_mession, "field 'btnDoneMession'", TextView.class);
    target.tvShouldTake = Utils.findRequiredViewAsType(source, R.id.tv_should_take, "field 'tvShouldTake'", TextView.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
    // Fields are assigned by name, including the underscore-style rv_real_journey. Renaming a
    // field in the activity needs the same change here and in unbind.
    target.rv_real_journey = Utils.findRequiredViewAsType(source, R.id.rv_real_journey, "field 'rv_real_journey'", RecyclerView.class);
    target.rvJourney = Utils.findRequiredViewAsType(source, R.id.rv_journey, "field 'rvJourney'", RecyclerView.class);
    target.tvBackupMoney = Utils.findRequiredViewAsType(source, R.id.tv_backup_money, "field 'tvBackupMoney'", TextView.class);
    target.tvSalsemanName = Utils.findRequiredViewAsType(source, R.id.tv_salseman_name, "field 'tvSalsemanName'", TextView.class);
    target.tvNeedInvoice = Utils.findRequiredViewAsType(source, R.id.tv_need_invoice, "field 'tvNeedInvoice'", TextView.class);
    target.tvInvoiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_invoice_money, "field 'tvInvoiceMoney'", TextView.class);
    // The invoice part uses two containers of different classes: llConInvoice must be a
    // LinearLayout and rLneedInvoice a RelativeLayout.
    target.llConInvoice = Utils.findRequiredViewAsType(source, R.id.ll_con_invoice, "field 'llConInvoice'", LinearLayout.class);
    target.rLneedInvoice = Utils.findRequiredViewAsType(source, R.id.rl_need_invoice, "field 'rLneedInvoice'", RelativeLayout.class);
    target.tvRebate = Utils.findRequiredViewAsType(source, R.id.tv_rebate, "field 'tvRebate'", TextView.class);
    target.tvSalesmanRebate = Utils.findRequiredViewAsType(source, R.id.tv_salesman_rebate, "field 'tvSalesmanRebate'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvOrderStart = Utils.findRequiredViewAsType(source, R.id.tv_order_start, "field 'tvOrderStart'", TextView.class);
    target.tvOrderEnd = Utils.findRequiredViewAsType(source, R.id.tv_order_end, "field 'tvOrderEnd'", TextView.class);
    // llConDate, llConReceSend, llConSend and llConBao are all requested as LinearLayout
    // containers.
    target.llConDate = Utils.findRequiredViewAsType(source, R.id.ll_con_date, "field 'llConDate'", LinearLayout.class);
    target.tvReceiveStart = Utils.findRequiredViewAsType(source, R.id.tv_receive_start, "field 'tvReceiveStart'", TextView.class);
    target.tvReceiveEnd = Utils.findRequiredViewAsType(source, R.id.tv_receive_end, "field 'tvReceiveEnd'", TextView.class);
    target.tvReceiveLocationStart = Utils.findRequiredViewAsType(source, R.id.tv_receive_location_start, "field 'tvReceiveLocationStart'", TextView.class);
    target.tvReceiveLoacationEnd = Utils.findRequiredViewAsType(source, R.id.tv_receive_loacation_end, "field 'tvReceiveLoacationEnd'", TextView.class);
    target.llConReceSend = Utils.findRequiredViewAsType(source, R.id.ll_con_rece_send, "field 'llConReceSend'", LinearLayout.class);
    target.tvKeyStat = Utils.findRequiredViewAsType(source, R.id.tv_key_stat, "field 'tvKeyStat'", TextView.class);
    // The receive part binds a path list and a cars list as RecyclerViews, between the start and
    // end text fields; the send part below repeats the same pattern.
    target.rvReceivePath = Utils.findRequiredViewAsType(source, R.id.rv_receive_path, "field 'rvReceivePath'", RecyclerView.class);
    target.tvKeyEnd = Utils.findRequiredViewAsType(source, R.id.tv_key_end, "field 'tvKeyEnd'", TextView.class);
    target.rvReceiveCars = Utils.findRequiredViewAsType(source, R.id.rv_receive_cars, "field 'rvReceiveCars'", RecyclerView.class);
    target.tvSendStart = Utils.findRequiredViewAsType(source, R.id.tv_send_start, "field 'tvSendStart'", TextView.class);
    target.tvSendEnd = Utils.findRequiredViewAsType(source, R.id.tv_send_end, "field 'tvSendEnd'", TextView.class);
    target.tvSendLocationStart = Utils.findRequiredViewAsType(source, R.id.tv_send_location_start, "field 'tvSendLocationStart'", TextView.class);
    target.rvSendPath = Utils.findRequiredViewAsType(source, R.id.rv_send_path, "field 'rvSendPath'", RecyclerView.class);
    target.tvSendLoacationEnd = Utils.findRequiredViewAsType(source, R.id.tv_send_loacation_end, "field 'tvSendLoacationEnd'", TextView.class);
    target.rvSendCars = Utils.findRequiredViewAsType(source, R.id.rv_send_cars, "field 'rvSendCars'", RecyclerView.class);
    target.llConSend = Utils.findRequiredViewAsType(source, R.id.ll_con_send, "field 'llConSend'", LinearLayout.class);
    target.llConBao = Utils.findRequiredViewAsType(source, R.id.ll_con_bao, "field 'llConBao'", LinearLayout.class);
    target.rvRegularbus = Utils.findRequiredViewAsType(source, R.id.rv_regularbus, "field 'rvRegularbus'", RecyclerView.class);
    // The resource id here is ivIMGJourney itself rather than snake case, so the layout's id must
    // match that exact name.
    target.ivIMGJourney = Utils.findRequiredViewAsType(source, R.id.ivIMGJourney, "field 'ivIMGJourney'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailCDZSActivity target = this.target;
    // Throws if unbind was already called, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above fails on every later call.
    this.target = null;

    // Nulls every reference that the constructor assigned, in the same order, so the activity
    // keeps no view fields after unbind.
    target.tvChooseTime = null;
    target.tvReturnTime = null;
    target.tvJourneyDes = null;
    target.rvTask = null;
    target.tvCustomeCompany = null;
    target.tvCustomeName1 = null;
    target.tvCustomePhone1 = null;
    target.tvCustomeName2 = null;
    target.tvCustomePhone2 = null;
    target.tvCustomeTuanNum = null;
    target.tvTotalmoney = null;
    target.tvPaytype = null;
    target.btnDelete = null;
    target.btnCommit = null;
    target.llScrollview = null;
    target.tvOrderNum = null;
    target.tvClllectionAt = null;
    target.tvDeposit = null;
    target.viewAccount = null;
    target.btnDoneMession = null;
    target.tvShouldTake = null;
    target.tvRemarks = null;
    target.rv_real_journey = null;
    target.rvJourney = null;
    target.tvBackupMoney = null;
    target.tvSalsemanName = null;
    target.tvNeedInvoice = null;
    target.tvInvoiceMoney = null;
    target.llConInvoice = null;
    target.rLneedInvoice = null;
    target.tvRebate = null;
    target.tvSalesmanRebate = null;
    target.tvOrderType = null;
    target.tvOrderStart = null;
    target.tvOrderEnd = null;
    target.llConDate = null;
    target.tvReceiveStart = null;
    target.tvReceiveEnd = null;
    target.tvReceiveLocationStart = null;
    target.tvReceiveLoacationEnd = null;
    target.llConReceSend = null;
    target.tvKeyStat = null;
    target.rvReceivePath = null;
    target.tvKeyEnd = null;
    target.rvReceiveCars = null;
    target.tvSendStart = null;
    target.tvSendEnd = null;
    target.tvSendLocationStart = null;
    target.rvSendPath = null;
    target.tvSendLoacationEnd = null;
    target.rvSendCars = null;
    target.llConSend = null;
    target.llConBao = null;
    target.rvRegularbus = null;
    target.ivIMGJourney = null;
  }
}
