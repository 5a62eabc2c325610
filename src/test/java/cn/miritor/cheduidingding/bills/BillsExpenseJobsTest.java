/*
 * Drives the finance section's expense jobs through the app's own screens against the in-memory
 * server: each test seeds store rows with the BillsBase helpers, opens a 财务 tile, works its lists,
 * dialogs and forms, then checks both the screen and the store rows the requests changed. owner()
 * has to come first in every test, since it signs in and supplies the company id that every seeded
 * row carries. Checks read changes back from the very maps that fee, order and car returned, so a
 * value set by the app's request shows up in them. Screen checks go through texts(), which holds
 * each shown text exactly; list rows show a remark with a leading space, hence " 洗车".
 */
package cn.miritor.cheduidingding.bills;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.bills.ui.AccountActivity;
import cn.miritor.cheduidingding.bills.ui.BillUploadActivity;
import cn.miritor.cheduidingding.bills.ui.ConnectedOrderActivity;
import cn.miritor.cheduidingding.bills.ui.OrderCarsActivity;
import cn.miritor.cheduidingding.bills.ui.detail.MotifyRebateActivity;
import cn.miritor.cheduidingding.bills.ui.detail.RevenueDetailActivity;
import cn.miritor.cheduidingding.dispatch.ui.activity.OrderDetailCDZSActivity;
import standin.server.Store;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Finance jobs: expense claims, recording and editing expenses. */
public class BillsExpenseJobsTest extends BillsBase {

    @Test
    public void reviewExpenseClaims() {
        Object company = owner();
        // Four claims span the audit states: 0 waits for review, 1 is approved and -1 is rejected;
        // the fourth is approved but dated 2020-01-05 so that the month filter further down can
        // leave it out.
        fee(company, "2", 50, 0).put("remark", "洗车");
        fee(company, "2", 300, 1).put("remark", "加油");
        fee(company, "2", 80, -1).put("remark", "停车");
        fee(company, "2", 70, 1).putAll(Store.row("remark", "年检", "begin_at", "2020-01-05"));
        // section() already waited for the first page; the list opens on the pending tab, so only
        // the claim with audit 0 is expected and the approved 加油 must be absent.
        AccountActivity a = section(R.id.ll_con_3); // the 待审批 tile
        waitUntil("pending", () -> texts(a).contains(" 洗车"));
        assertFalse(texts(a).contains(" 加油"));
        TabLayout tabs = a.findViewById(R.id.tablayout);
        // The tab's label carries the pending count: one of the four seeded claims has audit 0,
        // giving 待审批(1).
        assertEquals("待审批(1)", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(0).select();
        // Tab 0 lists every claim whatever its state, each row carrying its state's label, so all
        // four remarks and all three labels appear.
        waitUntil("all", () -> texts(a).containsAll(Arrays.asList(" 洗车", " 加油", " 停车", " 年检", "待审批", "审批通过", "审批失败")));
        tabs.getTabAt(3).select();
        // Tab 3 holds only rejected claims: the -1 claim shows and an approved one does not.
        waitUntil("rejected", () -> texts(a).contains(" 停车") && !texts(a).contains(" 加油"));
        tabs.getTabAt(0).select();
        // The picker comes preset to today, so confirming it filters to this month: the three
        // claims dated TODAY stay and the 2020 one drops out.
        a.findViewById(R.id.tv_time).performClick(); // month filter: this month
        pickerOk();
        waitUntil("this month", () -> texts(a).contains(" 加油") && !texts(a).contains(" 年检"));
        ((TextView) a.findViewById(R.id.et_search_key)).setText("加油");
        // The search matches on the remark, so only 加油 remains of this month's claims.
        a.findViewById(R.id.tv_sure_search).performClick();
        waitUntil("search", () -> texts(a).contains(" 加油") && !texts(a).contains(" 洗车"));
    }

    @Test
    public void approveExpense() {
        Object company = owner();
        Map<String, Object> f = fee(company, "2", 50, 0);
        AccountActivity a = section(R.id.ll_con_3);
        waitUntil("pending", () -> texts(a).contains(" 停车"));
        // 通过 is the approve action of the only pending row.
        click(a.getWindow().getDecorView(), "通过");
        waitUntil("approved", () -> "审批通过".equals(ShadowToast.getTextOfLatestToast()));
        // The server has set the claim's audit_status from 0 to 1, which is why the reloaded
        // pending list below no longer holds it.
        assertEquals(1, f.get("audit_status"));
        waitUntil("list reloaded", () -> !texts(a).contains(" 停车"));
        assertEquals("待审批(0)", ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(1).getText().toString());
    }

    @Test
    public void rejectionNeedsReason() {
        Object company = owner();
        Map<String, Object> f = fee(company, "2", 50, 0);
        AccountActivity a = section(R.id.ll_con_3);
        waitUntil("pending", () -> texts(a).contains(" 停车"));
        click(a.getWindow().getDecorView(), "拒绝");
        Dialog d = ShadowDialog.getLatestDialog();
        // Confirming with an empty reason field only toasts; no request goes out, so audit_status
        // is still 0 on the next check.
        d.findViewById(R.id.tv_sure).performClick();
        assertEquals("请输入拒绝原因", ShadowToast.getTextOfLatestToast());
        assertEquals(0, f.get("audit_status"));
        ((TextView) d.findViewById(R.id.et_content)).setText("票据不全");
        d.findViewById(R.id.tv_sure).performClick();
        waitUntil("rejected", () -> "已拒绝".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(-1, f.get("audit_status"));
        assertEquals("票据不全", f.get("audit_remark"));
    }

    @Test
    public void approvedExpenseCountsInTotals() { // an approved expense counts in expenses and profit
        // Totals before approval: the 1200 order counts as income while the pending 300 claim
        // counts nowhere, so expenses read 0元 and profit 1200元.
        Object company = owner();
        Map<String, Object> c = customer(company, "旅行社甲", "王经理", "13700000001", 1);
        order(company, c, "CD001", 1200);
        fee(company, "2", 300, 0);
        View tab = financeTab();
        waitUntil("totals", () -> texts(tab).contains("1200元"));
        assertEquals("0元", ((TextView) tab.findViewById(R.id.tv_money_output)).getText().toString());
        assertEquals("1200元", ((TextView) tab.findViewById(R.id.tv_money_gain)).getText().toString());
        // The tile is clicked here rather than through section() so that the tab's view stays in
        // hand and its totals can be watched refreshing after the approval.
        tab.findViewById(R.id.ll_con_3).performClick();
        AccountActivity a = waitForStart(AccountActivity.class);
        waitUntil("pending", () -> texts(a).contains(" 停车"));
        click(a.getWindow().getDecorView(), "通过");
        // Once approved the claim counts: expenses 300元 and profit 1200 - 300 = 900元, and with no
        // claim left pending tv_msg_count1 is GONE.
        waitUntil("totals refreshed", () -> "300元".equals(((TextView) tab.findViewById(R.id.tv_money_output)).getText().toString()));
        assertEquals("900元", ((TextView) tab.findViewById(R.id.tv_money_gain)).getText().toString());
        assertEquals(View.GONE, tab.findViewById(R.id.tv_msg_count1).getVisibility());
    }

    @Test
    public void searchBeforeFirstPage() { // a search made while the list's first page is still on its way
        Object company = owner();
        fee(company, "2", 50, 1).put("remark", "洗车");
        fee(company, "2", 300, 1).put("remark", "加油");
        View tab = financeTab();
        waitUntil("totals", () -> !texts(tab).contains("加载中..."));
        // Replacing the io scheduler holds back every request made from here on, the list's first
        // page as well as the search, until triggerActions releases them together.
        TestScheduler network = new TestScheduler(); // holds the requests until triggered
        // It is installed only after financeTab, so the tab's totals have already loaded on the
        // real scheduler.
        RxJavaPlugins.setIoSchedulerHandler(s -> network);
        tab.findViewById(R.id.ll_con_2).performClick();
        AccountActivity a = waitForStart(AccountActivity.class);
        ((TextView) a.findViewById(R.id.et_search_key)).setText("加油");
        a.findViewById(R.id.tv_sure_search).performClick();
        // Both held answers arrive at once; the check passes only if the search result, not the
        // unfiltered first page, is what stays on screen.
        network.triggerActions();
        waitUntil("search", () -> texts(a).contains(" 加油") && !texts(a).contains(" 洗车"));
    }

    @Test
    public void deleteApprovedExpense() {
        Object company = owner();
        Map<String, Object> f = fee(company, "2", 300, 1);
        AccountActivity a = section(R.id.ll_con_2);
        waitUntil("expense", () -> texts(a).contains(" 停车"));
        // 删除 first asks for confirmation in a dialog, checked by its text before tv_sure confirms.
        click(a.getWindow().getDecorView(), "删除");
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains("确定删除该费用？"));
        d.findViewById(R.id.tv_sure).performClick();
        waitUntil("deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server marks the row deleted rather than dropping it, so the same map carries the
        // flag.
        assertEquals(true, f.get("deleted"));
        waitUntil("gone", () -> !texts(a).contains(" 停车"));
    }

    @Test
    public void markExpenseReimbursed() {
        Object company = owner();
        Map<String, Object> f = fee(company, "2", 300, 1);
        AccountActivity a = section(R.id.ll_con_2);
        waitUntil("expense", () -> texts(a).contains("报销"));
        // Reimbursing sets paid_money to the full amount, 300 here; afterwards the row stays but
        // offers no 报销 action.
        click(a.getWindow().getDecorView(), "报销");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitUntil("reimbursed", () -> "报销成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("300", f.get("paid_money"));
        waitUntil("no more actions", () -> !texts(a).contains("报销") && texts(a).contains(" 停车"));
    }

    @Test
    public void reloadAfterSecondPage() { // an action after the second page came reloads from the first page
        Object company = owner();
        // Eleven approved claims, newest last, so the list shows 费用11 first and 费用1 only once the
        // second page is fetched.
        for (int i = 1; i <= 11; i++) fee(company, "2", 10, 1).put("remark", "费用" + i);
        AccountActivity a = section(R.id.ll_con_2);
        waitUntil("first page", () -> texts(a).contains(" 费用11"));
        RecyclerView rv = null;
        // The section holds several rv_revenue lists; only the one shown is taken, and scrolling
        // it to its end asks for the next page.
        for (View v : all(a.getWindow().getDecorView())) if (v.getId() == R.id.rv_revenue && v.isShown()) rv = (RecyclerView) v;
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        waitUntil("second page", () -> texts(a).contains(" 费用1"));
        rv.scrollToPosition(0);
        idle();
        // After scrolling back to the top, find() walks views in order and hits the newest claim's
        // 报销 first.
        click(a.getWindow().getDecorView(), "报销"); // the newest expense's
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitUntil("reimbursed", () -> "报销成功".equals(ShadowToast.getTextOfLatestToast()));
        // The 费用11 row no longer offering 报销 shows the list was fetched again from its first page
        // instead of keeping rows from before the action.
        waitUntil("reloaded from the first page", () -> texts(a).contains(" 费用11") && !texts(row(a.getWindow().getDecorView(), " 费用11")).contains("报销"));
    }

    @Test
    public void expenseDetail() {
        Object company = owner();
        Map<String, Object> c = customer(company, "旅行社甲", "王经理", "13700000001", 1);
        Map<String, Object> o = order(company, c, "CD001", 1200);
        car(o, "京A11111", "王五", "13900000009");
        Map<String, Object> f = fee(company, "1", 0, 1);
        // A type "1" claim tied to the order by saas_order_id, with parts 50 + 300 = 350, shows in
        // the list as "CD001 车辆支出".
        f.putAll(Store.row("saas_order_id", o.get("id"), "car_number", "京A11111", "park_money", "50", "oil_money", "300",
                "total_money", "350", "remark", "高速加油"));
        AccountActivity a = section(R.id.ll_con_2);
        waitUntil("expense", () -> texts(a).contains("CD001 车辆支出"));
        click(a.getWindow().getDecorView(), "CD001 车辆支出");
        RevenueDetailActivity d = waitForStart(RevenueDetailActivity.class);
        waitUntil("detail", () -> texts(d).contains("审核通过"));
        assertTrue(texts(d).toString(), texts(d).containsAll(Arrays.asList("费用详情", "CD001", "京A11111", "王五", "50元", "300元",
                "350元", "高速加油", "删除", "修改")));
        // The linked-order cell opens that order's detail, passing the order id as a String extra.
        d.findViewById(R.id.cpo_order_connect).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderDetailCDZSActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(String.valueOf(o.get("id")), next.getStringExtra("order_id"));
    }

    @Test
    public void recordVehicleExpense() throws Exception {
        Object company = owner();
        Map<String, Object> c = customer(company, "旅行社甲", "王经理", "13700000001", 1);
        Map<String, Object> o = order(company, c, "CD001", 1200);
        Map<String, Object> oc = car(o, "京A11111", "王五", "13900000009");
        // A required custom field named 发票号, which the form loads and must have filled before it
        // saves.
        server.store.insert("fields", Store.row("module", "8", "name", "发票号", "type", 1, "is_required", 1, "sort", 1));
        AccountActivity a = section(R.id.ll_con_2);
        // text_right_des opens a dialog asking which kind to record; ll_con_car picks the vehicle
        // expense form.
        a.findViewById(R.id.text_right_des).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_con_car).performClick();
        BillUploadActivity up = waitForStart(BillUploadActivity.class);
        waitUntil("custom field", () -> texts(up).contains("发票号"));
        up.findViewById(R.id.tv_choose_order).performClick();
        ConnectedOrderActivity pick = waitForStart(ConnectedOrderActivity.class);
        waitUntil("orders to link", () -> texts(pick).contains("订单编号: CD001"));
        click(pick.getWindow().getDecorView(), "订单编号: CD001");
        // Picking an order finishes the picker, handing the choice back to the form.
        assertTrue(pick.isFinishing());
        up.findViewById(R.id.ll_customer).performClick();
        OrderCarsActivity cars = waitForStart(OrderCarsActivity.class);
        waitUntil("cars of the order", () -> texts(cars).contains("车牌号:京A11111"));
        click(cars.getWindow().getDecorView(), "车牌号:京A11111");
        idle();
        assertTrue(texts(up).toString(), texts(up).contains("CD001") && ((TextView) up.findViewById(R.id.tv_driver_car)).getText().toString().contains("京A11111"));
        ((TextView) up.findViewById(R.id.et_parking_price)).setText("50");
        ((TextView) up.findViewById(R.id.et_fuel_bills)).setText("300");
        // The total is recomputed after the main looper has run for a while, so two seconds of
        // looper time pass before it is read: 50 + 300 gives "350.0元".
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals("350.0元", ((TextView) up.findViewById(R.id.tv_total_money)).getText().toString());
        addPhoto(up);
        // The grid then holds the uploaded photo plus its add cell, two items.
        waitUntil("photo uploaded", () -> ((RecyclerView) up.findViewById(R.id.recycleView)).getAdapter().getItemCount() == 2);
        up.findViewById(R.id.btn_save).performClick();
        // Saving is refused while the required field is empty, and the toast names that field.
        assertEquals("请填写自定义字段:发票号", ShadowToast.getTextOfLatestToast());
        View field = find(up.getWindow().getDecorView(), "发票号");
        while (field.findViewById(R.id.et_edit_content) == null) field = (View) field.getParent();
        ((TextView) field.findViewById(R.id.et_edit_content)).setText("FP001");
        up.findViewById(R.id.btn_save).performClick();
        waitUntil("saved", up::isFinishing);
        // The store keeps the total as "350" without decimals, and a new claim starts pending with
        // audit_status 0.
        Map<String, Object> f = server.store.all("fees").get(0);
        assertEquals("1", f.get("fee_type"));
        assertEquals(o.get("id"), f.get("saas_order_id"));
        assertEquals("京A11111", f.get("car_number"));
        assertEquals("350", f.get("total_money"));
        assertEquals(0, f.get("audit_status"));
        assertEquals(1, ((List<?>) f.get("images")).size());
        assertTrue(String.valueOf(f.get("definable_fields")).contains("FP001"));
        waitUntil("list reloaded", () -> texts(a).contains("CD001 车辆支出"));
    }

    @Test
    public void recordOtherExpense() {
        Object company = owner();
        AccountActivity a = section(R.id.ll_con_2);
        a.findViewById(R.id.text_right_des).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_con_other).performClick();
        BillUploadActivity up = waitForStart(BillUploadActivity.class);
        idle();
        ((TextView) up.findViewById(R.id.et_payout_content)).setText("办公用品");
        ((TextView) up.findViewById(R.id.et_payout_money)).setText("0");
        up.findViewById(R.id.tv_select_date).performClick();
        pickerOk();
        up.findViewById(R.id.btn_save).performClick();
        assertEquals("支出费用需要大于0", ShadowToast.getTextOfLatestToast());
        ((TextView) up.findViewById(R.id.et_payout_money)).setText("120");
        up.findViewById(R.id.btn_save).performClick();
        waitUntil("saved", up::isFinishing);
        Map<String, Object> f = server.store.all("fees").get(0);
        assertEquals("2", f.get("fee_type"));
        assertEquals("办公用品", f.get("remark"));
        assertEquals("120", f.get("total_money"));
        // The date comes from the picker's preset, today.
        assertEquals(TODAY, f.get("begin_at"));
        waitUntil("list reloaded", () -> texts(a).contains(" 办公用品"));
    }

    /** Opens the expense list and taps 修改 on its expense. */
    private BillUploadActivity editFromList() {
        AccountActivity a = section(R.id.ll_con_2);
        waitUntil("expense", () -> texts(a).contains("修改"));
        click(a.getWindow().getDecorView(), "修改");
        return waitForStart(BillUploadActivity.class);
    }

    @Test
    public void editExpense() {
        Object company = owner();
        Map<String, Object> f = fee(company, "1", 0, 1);
        f.putAll(Store.row("car_number", "京A11111", "park_money", "50", "total_money", "50"));
        BillUploadActivity up = editFromList();
        waitUntil("prefilled", () -> "50".equals(((TextView) up.findViewById(R.id.et_parking_price)).getText().toString()));
        assertTrue(texts(up).contains("修改支出"));
        assertEquals("京A11111", ((TextView) up.findViewById(R.id.et_carNumber)).getText().toString());
        ((TextView) up.findViewById(R.id.et_parking_price)).setText("80");
        up.findViewById(R.id.btn_save).performClick();
        waitUntil("saved", up::isFinishing);
        // Editing updates the same row rather than adding one, and the total follows the parking
        // fee from 50 to 80.
        assertEquals(1, server.store.all("fees").size());
        assertEquals("80", f.get("park_money"));
        assertEquals("80", f.get("total_money"));
    }

    @Test
    public void editOtherExpenseWithCents() { // an other expense whose amount has cents
        Object company = owner();
        Map<String, Object> f = fee(company, "2", 0, 1);
        f.putAll(Store.row("other_money", "12.5", "total_money", "12.5", "remark", "办公用品"));
        BillUploadActivity up = editFromList();
        waitUntil("prefilled", () -> "12.5".equals(((TextView) up.findViewById(R.id.et_payout_money)).getText().toString()));
        ((TextView) up.findViewById(R.id.et_payout_content)).setText("打印纸");
        up.findViewById(R.id.btn_save).performClick();
        waitUntil("saved", up::isFinishing);
        assertEquals("打印纸", f.get("remark"));
        // The amount with cents goes back unchanged as "12.5", neither rounded nor formatted as
        // "12.50".
        assertEquals("12.5", f.get("total_money"));
    }

    @Test
    public void editRebate() {
        Object company = owner();
        Map<String, Object> c = customer(company, "旅行社甲", "王经理", "13700000001", 1);
        // An order's rebate of 100 shows in the expense list as a "CD001 客户返佣" row.
        order(company, c, "CD001", 1200).put("rebate", "100");
        AccountActivity a = section(R.id.ll_con_2);
        waitUntil("rebate", () -> texts(a).contains("CD001 客户返佣"));
        click(a.getWindow().getDecorView(), "修改");
        MotifyRebateActivity m = waitForStart(MotifyRebateActivity.class);
        TextView rebate = m.findViewById(R.id.et_other_expense);
        waitUntil("prefilled", () -> "100".equals(rebate.getText().toString()));
        m.findViewById(R.id.btn_save).performClick();
        // Saving the prefilled amount unchanged is refused with a toast and the activity stays
        // open.
        assertEquals("修改的金额与原来相同", ShadowToast.getTextOfLatestToast());
        rebate.setText("150");
        m.findViewById(R.id.btn_save).performClick();
        waitUntil("saved", m::isFinishing);
        // The rebate is kept on the fees row of fee_type "4", whose rebate field takes the new
        // amount.
        Map<String, Object> f = server.store.first("fees", "fee_type", "4");
        assertEquals("150", f.get("rebate"));
        waitUntil("list reloaded", () -> texts(a).contains("150元"));
    }

    @Test
    public void rebateChangesProfit() { // a rebate is an expense of its order
        Object company = owner();
        Map<String, Object> c = customer(company, "旅行社甲", "王经理", "13700000001", 1);
        order(company, c, "CD001", 1200).put("rebate", "100");
        AccountActivity profit = section(R.id.ll_con_4);
        // Profit counts the rebate as an expense of its order: 1200 - 100 = 1100.
        waitUntil("profit", () -> texts(profit).contains("¥1100"));
        Map<String, Object> f = server.store.first("fees", "fee_type", "4");
        // The edit screen is opened straight from its fee_id extra, passed as a String, not
        // through the list.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MotifyRebateActivity.class).putExtra("fee_id", String.valueOf(f.get("id")));
        MotifyRebateActivity m = Robolectric.buildActivity(MotifyRebateActivity.class, i).setup().get();
        TextView rebate = m.findViewById(R.id.et_other_expense);
        waitUntil("prefilled", () -> "100".equals(rebate.getText().toString()));
        rebate.setText("300");
        m.findViewById(R.id.btn_save).performClick();
        waitUntil("saved", m::isFinishing);
        // A fresh section is opened so that the totals are fetched again: 1200 - 300 = 900, in
        // both the list and the title.
        AccountActivity again = section(R.id.ll_con_4);
        waitUntil("profit after the rebate", () -> texts(again).contains("¥900"));
        assertEquals("利润[900]", ((TextView) again.findViewById(R.id.tv_title_des)).getText().toString());
    }
}
