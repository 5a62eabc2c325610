/*
 * Drives the finance screens end to end under Robolectric: each test seeds a company, customers,
 * orders and fees through the BillsBase helpers, then opens a screen from the finance tab or with
 * the caller's extras. It clicks, types and asserts on the visible texts and on the rows held in
 * server.store. Loading is asynchronous, so every check that depends on a response waits with
 * waitUntil. idle() is called after clicks that open a popup, dialog or list before those are
 * looked up. The expected amounts are worked out from the seeded values, so changing a seed means
 * changing the expected texts.
 */
package cn.miritor.cheduidingding.bills;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.bills.ui.AccountActivity;
import cn.miritor.cheduidingding.bills.ui.BillDetailActivity;
import cn.miritor.cheduidingding.bills.ui.CustomerBillFragment;
import cn.miritor.cheduidingding.bills.ui.TimeBillFragment;
import cn.miritor.cheduidingding.dispatch.ui.activity.AddTaskActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Finance jobs: totals, sections and income, from the 财务 tab or from the caller's extras. */
public class BillsJobsTest extends BillsBase {

    /**
     * Expects the order total 1200, the 300 fee created with last argument 1, and 900 = 1200 −
     * 300; the 50 fee with last argument 0 is not taken off, or the net would read 850. The count
     * badge must read 1.
     */
    @Test
    public void financeTotals() {
        Object company = owner();
        Map<String, Object> c = customer(company, "旅行社甲", "王经理", "13700000001", 1);
        order(company, c, "CD001", 1200);
        fee(company, "1", 300, 1);
        fee(company, "2", 50, 0);
        View tab = financeTab();
        // Only the first figure is waited for, so the other totals must already be on screen once
        // 1200元 shows.
        waitUntil("totals", () -> texts(tab).contains("1200元"));
        assertTrue(texts(tab).toString(), texts(tab).containsAll(Arrays.asList("300元", "900元")));
        assertEquals("1", ((TextView) tab.findViewById(R.id.tv_msg_count1)).getText().toString());
    }

    /**
     * The profit title reads 利润[900], the 1200 order less the 300 type-2 fee. Switching sections
     * through the title popup must replace the shown content rather than add to it.
     */
    @Test
    public void switchFinanceSection() {
        Object company = owner();
        Map<String, Object> c = customer(company, "旅行社甲", "王经理", "13700000001", 1);
        order(company, c, "CD001", 1200);
        fee(company, "2", 300, 1);
        AccountActivity a = section(R.id.ll_con_4);
        assertEquals("利润[900]", ((TextView) a.findViewById(R.id.tv_title_des)).getText().toString());
        a.findViewById(R.id.ll_con_title).performClick();
        // The popup's content view is kept and clicked again after the second title click, so the
        // test relies on the same popup view being shown each time.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(texts(pop).containsAll(Arrays.asList("营收", "支出", "利润", "报表", "外援结算")));
        pop.findViewById(R.id.ll_select_2).performClick();
        idle();
        assertEquals("支出[300]", ((TextView) a.findViewById(R.id.tv_title_des)).getText().toString());
        assertEquals("新增支出", ((TextView) a.findViewById(R.id.text_right_des)).getText().toString());
        // The match includes the leading space of " 停车" as the expense row renders it.
        waitUntil("expenses shown", () -> texts(a).contains(" 停车"));
        a.findViewById(R.id.ll_con_title).performClick();
        pop.findViewById(R.id.ll_select_4).performClick();
        idle();
        assertEquals("报表", ((TextView) a.findViewById(R.id.tv_title_des)).getText().toString());
        assertTrue(texts(a).containsAll(Arrays.asList("日常报表", "支出明细")));
        // The 報表 section must no longer show the expense rows, so the earlier section's list is
        // removed on a switch.
        assertFalse("expenses hidden", texts(a).contains(" 停车"));
    }

    /**
     * 旅行社甲 has CD001 1200 settled and CD002 800 open; 旅行社乙 has CD003 500 open. The first row must
     * read 2000元 over 2单, 1单 settled, 1200元 settled and 800元 open. The tab titles carry (1200元)
     * settled and (1300元) = 800 + 500 open.
     */
    @Test
    public void customerBillSummary() {
        Object company = owner();
        Map<String, Object> c1 = customer(company, "旅行社甲", "王经理", "13700000001", 1);
        paid(order(company, c1, "CD001", 1200));
        order(company, c1, "CD002", 800);
        Map<String, Object> c2 = customer(company, "旅行社乙", "李经理", "13700000002", 1);
        order(company, c2, "CD003", 500);
        AccountActivity a = section(R.id.ll_con_1);
        View bills = fragment(a, CustomerBillFragment.class).getView();
        // Page 0 lists every customer and page 1 the settled ones, as the waits below check.
        View all = page(bills, 0);
        waitUntil("customers", () -> texts(all).contains("旅行社甲") && texts(all).contains("旅行社乙"));
        assertTrue(texts(row(all, "旅行社甲")).toString(), texts(row(all, "旅行社甲")).containsAll(Arrays.asList("2000元", "2单", "1单", "1200元", "800元")));
        assertTrue("tab totals " + texts(bills), texts(bills).contains("(1200元)") && texts(bills).contains("(1300元)"));
        // Only 旅行社甲 has a settled order, so the settled page must leave 旅行社乙 out.
        waitUntil("settled page", () -> texts(page(bills, 1)).contains("旅行社甲") && !texts(page(bills, 1)).contains("旅行社乙"));
        ((TextView) bills.findViewById(R.id.et_customer)).setText("旅行社乙");
        bills.findViewById(R.id.tv_confirm).performClick();
        // The search must replace the list, so 旅行社甲 has to disappear, not just 旅行社乙 appear.
        waitUntil("search", () -> texts(all).contains("旅行社乙") && !texts(all).contains("旅行社甲"));
        row(all, "旅行社乙").performClick();
        // The row click opens BillDetailActivity for that customer, passing its numeric id and its
        // company name as extras.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BillDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(((Number) c2.get("id")).intValue(), next.getIntExtra("customer_id", 0));
        assertEquals("旅行社乙", next.getStringExtra("company_name"));
    }

    /**
     * CD003 belongs to another customer and must never show. CD004's start is moved to a fixed
     * past date, so the this-month filter drops it. With CD001 1200 settled and CD002 800 open,
     * the month's tab totals read (1200元) and (800元).
     */
    @Test
    public void customerBillOrders() {
        Object company = owner();
        Map<String, Object> c = customer(company, "旅行社甲", "王经理", "13700000001", 1);
        Map<String, Object> o1 = order(company, c, "CD001", 1200);
        order(company, c, "CD002", 800);
        Map<String, Object> other = customer(company, "旅行社乙", "李经理", "13700000002", 1);
        order(company, other, "CD003", 500);
        // put changes the stored order after it is created, and the screen loads the changed
        // travel date.
        order(company, c, "CD004", 300).put("travel_begin_at", "2020-01-05 08:00");
        car(o1, "京A11111", "王五", "13900000009");
        paid(o1);
        BillDetailActivity a = billDetail(c);
        View all = page(a, 0);
        waitUntil("orders", () -> texts(all).containsAll(Arrays.asList("CD001", "CD002", "CD004")));
        assertFalse("other customer's order", texts(all).contains("CD003"));
        assertTrue(texts(all).toString(), texts(all).containsAll(Arrays.asList("¥1200", "已结款", "未结款", "京A11111")));
        a.findViewById(R.id.ll_time_filter).performClick(); // this month
        // Accepting the picker as it opens keeps the current month, which the wait below expects:
        // CD002 shown and CD004 gone.
        pickerOk();
        waitUntil("this month", () -> texts(all).contains("CD002") && !texts(all).contains("CD004"));
        assertTrue("tab totals " + texts(a), texts(a).contains("(1200元)") && texts(a).contains("(800元)"));
        ((TextView) a.findViewById(R.id.et_customer)).setText("CD002");
        a.findViewById(R.id.tv_confirm).performClick();
        // Searching by order number must narrow the list to CD002 alone.
        waitUntil("search", () -> texts(all).contains("CD002") && !texts(all).contains("CD001"));
    }

    /**
     * Twelve orders fill more than one page, so the rest load only after scrolling to the end.
     */
    @Test
    public void monthAndSearchOverSeveralPages() { // with more orders than a page
        Object company = owner();
        Map<String, Object> c = customer(company, "旅行社甲", "王经理", "13700000001", 1);
        for (int i = 1; i <= 12; i++) order(company, c, String.format("CD%03d", i), 100 * i);
        BillDetailActivity a = billDetail(c);
        View all = page(a, 0);
        a.findViewById(R.id.ll_time_filter).performClick(); // this month
        pickerOk();
        waitUntil("first page", () -> texts(all).contains("CD001"));
        RecyclerView rows = all.findViewById(R.id.ry_bill);
        // Scrolling to the last item brings the footer into view, which asks for the next page.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        // The count must reach 13 = 12 order rows plus one footer row.
        waitUntil("12 orders and the footer", () -> rows.getAdapter().getItemCount() == 13);
        ((TextView) a.findViewById(R.id.et_customer)).setText("CD003");
        a.findViewById(R.id.tv_confirm).performClick();
        // CD012 must be gone after the search, so rows loaded before the search are not kept.
        waitUntil("search", () -> texts(all).contains("CD003") && !texts(all).contains("CD012"));
    }

    /**
     * CD012 is loaded only with the second page. After its amount changes, the reload must still
     * hold 13 items, so no order is listed twice.
     */
    @Test
    public void changeAmountOnSecondPageByTime() { // from the time list, with more orders than a page
        Object company = owner();
        Map<String, Object> c = customer(company, "旅行社甲", "王经理", "13700000001", 1);
        for (int i = 1; i <= 12; i++) order(company, c, String.format("CD%03d", i), 100 * i);
        AccountActivity a = section(R.id.ll_con_1);
        // btn_2 switches the income section to its by-time list, TimeBillFragment.
        a.findViewById(R.id.btn_2).performClick();
        idle();
        View all = page(fragment(a, TimeBillFragment.class).getView(), 0);
        waitUntil("first page", () -> texts(all).contains("CD001"));
        RecyclerView rows = all.findViewById(R.id.mRecycleView);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        waitUntil("12 orders and the footer", () -> rows.getAdapter().getItemCount() == 13);
        // RecyclerView binds only rows near the visible range, so the end of the list, where the
        // test expects CD012, is scrolled into view before the row is looked up. The same is done
        // again after the reload.
        rows.scrollToPosition(12);
        idle();
        row(all, "CD012").findViewById(R.id.bt_modify_money).performClick();
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.et_all_price)).setText("1500");
        d.findViewById(R.id.tv_sure).performClick();
        waitUntil("changed", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil("reloaded, no order twice", () -> rows.getAdapter().getItemCount() == 13);
        rows.scrollToPosition(12);
        idle();
        assertTrue(texts(row(all, "CD012")).contains("¥1500"));
    }

    /**
     * Both open orders are settled in one batch from the 未结 page, index 2. The batch must store
     * two payments and set bill_status to 2 on every order. The tab totals then read (2000元)
     * settled and (0元) open.
     */
    @Test
    public void confirmSeveralOrdersPaid() {
        Object company = owner();
        Map<String, Object> c = customer(company, "旅行社甲", "王经理", "13700000001", 1);
        order(company, c, "CD001", 1200);
        order(company, c, "CD002", 800);
        BillDetailActivity a = billDetail(c);
        click(a.findViewById(R.id.tablayout), "未结");
        View not = page(a, 2);
        waitUntil("unsettled", () -> texts(not).contains("CD001") && texts(not).contains("CD002"));
        ((CompoundButton) not.findViewById(R.id.cb_check_all)).setChecked(true);
        not.findViewById(R.id.tv_confirm_order).performClick();
        idle();
        // The confirm dialog is found by its warning text before its confirm button is pressed.
        inDialog(a, "确认之后不可更改", R.id.tv_confirm).performClick();
        waitUntil("paid", () -> server.store.all("payments").size() == 2);
        for (Map<String, Object> o : server.store.all("orders")) assertEquals(2, o.get("bill_status"));
        // The unsettled list reloads after the batch, so CD001 leaves it.
        waitUntil("list reloaded", () -> !texts(not).contains("CD001"));
        assertTrue(texts(a).toString(), texts(a).contains("(2000元)") && texts(a).contains("(0元)"));
    }

    /**
     * Settling from one row must store a single payment whose order_id is CD001's id, while CD002
     * stays 未结款.
     */
    @Test
    public void confirmOneOrderPaid() {
        Object company = owner();
        Map<String, Object> c = customer(company, "旅行社甲", "王经理", "13700000001", 1);
        Map<String, Object> o1 = order(company, c, "CD001", 1200);
        order(company, c, "CD002", 800);
        BillDetailActivity a = billDetail(c);
        View all = page(a, 0);
        waitUntil("orders", () -> texts(all).contains("CD001"));
        row(all, "CD001").findViewById(R.id.bt_confirm_money).performClick();
        idle();
        inDialog(a, "确认之后不可更改", R.id.tv_confirm).performClick();
        waitUntil("paid", () -> "确认结款成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.store.all("payments").size());
        assertEquals(o1.get("id"), server.store.all("payments").get(0).get("order_id"));
        waitUntil("row settled", () -> texts(row(all, "CD001")).contains("已结款"));
        assertTrue(texts(row(all, "CD002")).contains("未结款"));
    }

    /**
     * Settling CD002 (800) in the detail screen must show in sections opened afterwards. The
     * profit section's received money reads 800. The income tabs read (800元) settled and (1700元) =
     * 1200 + 500 open, and 旅行社乙's row stays at 500元.
     */
    @Test
    public void confirmedOrderMovesToSettledEverywhere() { // settled and unsettled sums
        Object company = owner();
        Map<String, Object> c1 = customer(company, "旅行社甲", "王经理", "13700000001", 1);
        order(company, c1, "CD001", 1200);
        order(company, c1, "CD002", 800);
        Map<String, Object> c2 = customer(company, "旅行社乙", "李经理", "13700000002", 1);
        order(company, c2, "CD003", 500);
        BillDetailActivity d = billDetail(c1);
        View all = page(d, 0);
        waitUntil("orders", () -> texts(all).contains("CD002"));
        row(all, "CD002").findViewById(R.id.bt_confirm_money).performClick();
        idle();
        inDialog(d, "确认之后不可更改", R.id.tv_confirm).performClick();
        waitUntil("paid", () -> "确认结款成功".equals(ShadowToast.getTextOfLatestToast()));
        AccountActivity profit = section(R.id.ll_con_4);
        waitUntil("received", () -> "800".equals(((TextView) profit.findViewById(R.id.tv_getMoney)).getText().toString()));
        AccountActivity income = section(R.id.ll_con_1);
        View bills = fragment(income, CustomerBillFragment.class).getView();
        waitUntil("summary tabs", () -> texts(bills).contains("(800元)") && texts(bills).contains("(1700元)"));
        assertTrue(texts(row(page(bills, 0), "旅行社乙")).contains("500元"));
    }

    @Test
    public void changeOrderAmount() {
        Object company = owner();
        Map<String, Object> c = customer(company, "旅行社甲", "王经理", "13700000001", 1);
        Map<String, Object> o = order(company, c, "CD001", 1200);
        BillDetailActivity a = billDetail(c);
        View all = page(a, 0);
        waitUntil("orders", () -> texts(all).contains("CD001"));
        row(all, "CD001").findViewById(R.id.bt_modify_money).performClick();
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.et_all_price)).setText("1500");
        d.findViewById(R.id.tv_sure).performClick();
        waitUntil("changed", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The map returned by order() reflects the server's change, and money is held as the
        // string "1500".
        assertEquals("1500", o.get("money"));
        waitUntil("row updated", () -> texts(row(all, "CD001")).contains("¥1500"));
    }

    @Test
    public void unchangedAmountRefused() { // the same amount is refused, by the form and by the server
        Object company = owner();
        Map<String, Object> c = customer(company, "旅行社甲", "王经理", "13700000001", 1);
        Map<String, Object> o = order(company, c, "CD001", 1200);
        BillDetailActivity a = billDetail(c);
        View all = page(a, 0);
        waitUntil("orders", () -> texts(all).contains("CD001"));
        row(all, "CD001").findViewById(R.id.bt_modify_money).performClick();
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.et_all_price)).setText("1200");
        d.findViewById(R.id.tv_sure).performClick();
        // The form refuses 1200 at once, so this toast is read without waiting.
        assertEquals("修改的价格不能与原价格相同", ShadowToast.getTextOfLatestToast());
        ((TextView) d.findViewById(R.id.et_all_price)).setText("1200.00");
        d.findViewById(R.id.tv_sure).performClick();
        // Clears the earlier toast so the wait below passes only on a toast shown after this
        // click.
        ShadowToast.reset();
        waitUntil("refused", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("修改的价格不能与原价格相同", ShadowToast.getTextOfLatestToast());
        // The refused change must leave the stored money at "1200".
        assertEquals("1200", o.get("money"));
    }

    /**
     * For an order with amount 0, the confirm button opens a dialog asking for the trip total. The
     * entered 900 becomes the order's money, and bill_status becomes 2.
     */
    @Test
    public void settleOrderWithoutAmount() {
        Object company = owner();
        Map<String, Object> c = customer(company, "旅行社甲", "王经理", "13700000001", 1);
        Map<String, Object> o = order(company, c, "CD001", 0);
        BillDetailActivity a = billDetail(c);
        View all = page(a, 0);
        waitUntil("orders", () -> texts(all).contains("CD001"));
        row(all, "CD001").findViewById(R.id.bt_confirm_money).performClick();
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains("请输入行程总价"));
        ((TextView) d.findViewById(R.id.et_content)).setText("900");
        d.findViewById(R.id.tv_sure).performClick();
        waitUntil("settled", () -> "结款成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("900", o.get("money"));
        assertEquals(2, o.get("bill_status"));
        waitUntil("reloaded", () -> texts(row(all, "CD001")).containsAll(Arrays.asList("¥900", "已结款")));
    }

    /**
     * The share request is checked where it lands: one share of type bill, with the customer id
     * sent as a string. The test then expects a toast beginning with 分享失败.
     */
    @Test
    public void shareCustomerStatement() {
        Object company = owner();
        Map<String, Object> c = customer(company, "旅行社甲", "王经理", "13700000001", 1);
        order(company, c, "CD001", 1200);
        BillDetailActivity a = billDetail(c);
        a.findViewById(R.id.tv_share).performClick();
        idle();
        a.findViewById(R.id.share_icon).performClick();
        waitUntil("share asked", () -> !server.store.all("shares").isEmpty());
        Map<String, Object> share = server.store.all("shares").get(0);
        assertEquals("bill", share.get("type"));
        assertEquals(String.valueOf(c.get("id")), share.get("customer_id"));
        waitUntil("share result", () -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("分享失败"));
    }

    /**
     * The by-time list spans both customers. CD004 is moved to a fixed past date, so this month
     * leaves CD001 1200 settled and CD003 500 open, giving tab totals of (1200元) and (500元).
     */
    @Test
    public void billsByTime() {
        Object company = owner();
        Map<String, Object> c1 = customer(company, "旅行社甲", "王经理", "13700000001", 1);
        paid(order(company, c1, "CD001", 1200));
        Map<String, Object> c2 = customer(company, "旅行社乙", "李经理", "13700000002", 1);
        order(company, c2, "CD003", 500);
        order(company, c2, "CD004", 700).put("travel_begin_at", "2020-01-05 08:00");
        AccountActivity a = section(R.id.ll_con_1);
        a.findViewById(R.id.btn_2).performClick();
        idle();
        View time = fragment(a, TimeBillFragment.class).getView();
        View all = page(time, 0);
        waitUntil("orders", () -> texts(all).containsAll(Arrays.asList("CD001", "CD003", "CD004")));
        assertTrue(texts(row(all, "CD001")).containsAll(Arrays.asList("已结款", "¥1200")));
        // Page 2 is the unsettled list, so the settled CD001 must be absent from it.
        waitUntil("unsettled page", () -> texts(page(time, 2)).contains("CD003") && !texts(page(time, 2)).contains("CD001"));
        time.findViewById(R.id.ll_time_filter).performClick();
        pickerOk();
        waitUntil("this month", () -> texts(all).contains("CD003") && !texts(all).contains("CD004"));
        assertTrue("tab totals " + texts(time), texts(time).contains("(1200元)") && texts(time).contains("(500元)"));
        ((TextView) time.findViewById(R.id.et_customer)).setText("CD001");
        time.findViewById(R.id.tv_confirm).performClick();
        waitUntil("search", () -> texts(all).contains("CD001") && !texts(all).contains("CD003"));
    }

    /**
     * The section opened from ll_con_other offers a 新增账单 action that starts AddTaskActivity; its
     * extras are not checked.
     */
    @Test
    public void newBillFromFinance() {
        owner();
        AccountActivity a = section(R.id.ll_con_other);
        TextView add = a.findViewById(R.id.text_right_des);
        assertEquals("新增账单", add.getText().toString());
        add.performClick();
        assertEquals(AddTaskActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * From a customer's bill detail, the add action passes the customer's id, company and contact
     * name to AddTaskActivity.
     */
    @Test
    public void newBillForCustomer() {
        Object company = owner();
        Map<String, Object> c = customer(company, "旅行社甲", "王经理", "13700000001", 1);
        BillDetailActivity a = billDetail(c);
        a.findViewById(R.id.tv_add).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddTaskActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(((Number) c.get("id")).intValue(), next.getIntExtra("customer_id", 0));
        assertEquals("旅行社甲", next.getStringExtra("custom_company"));
        assertEquals("王经理", next.getStringExtra("custom_name"));
    }
}
