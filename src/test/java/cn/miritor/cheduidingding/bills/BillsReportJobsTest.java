/*
 * Exercises the finance report screens: expenses by category with their detail lists, per-order
 * profit, the daily report, and settlement with a partner fleet. Each test seeds data through the
 * BillsBase helpers and opens a section or detail screen. It then checks the figures shown against
 * sums worked out from the seeds, plus the payments and order states kept in server.store. Paged
 * partner lists are moved with scrollTo, where a negative position means the last row, so the
 * footer loads the next page.
 */
package cn.miritor.cheduidingding.bills;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.bills.ui.AccountActivity;
import cn.miritor.cheduidingding.bills.ui.ForeignDetailActivity;
import cn.miritor.cheduidingding.bills.ui.PayoutDetailActivity;
import cn.miritor.cheduidingding.bills.ui.ProfitActivity;
import cn.miritor.cheduidingding.bills.ui.detail.RevenueDetailActivity;
import cn.miritor.cheduidingding.dispatch.ui.activity.OrderDetailCDZSActivity;
import standin.server.Store;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Finance jobs: expense reports, profit, the daily report and partner settlement. */
public class BillsReportJobsTest extends BillsBase {

    /**
     * Three type-1 fees are seeded. Two are approved (last argument 1): one with park 50 and oil
     * 300, totalling 350, and one with park 30. One is pending, with park 70. Only approved fees
     * count, so the category total is 350 + 30 = 380, park reads 50 + 30 = 80, oil reads 300, and
     * 京C33333 never appears.
     */
    @Test
    public void expensesByCategory() {
        Object company = owner();
        Map<String, Object> c = customer(company, "旅行社甲", "王经理", "13700000001", 1);
        Map<String, Object> o = order(company, c, "CD001", 1200);
        // putAll overwrites fields on the stored fee, tying this one to CD001 and setting its
        // per-category amounts.
        fee(company, "1", 0, 1).putAll(Store.row("saas_order_id", o.get("id"), "car_number", "京A11111", "park_money", "50",
                "oil_money", "300", "total_money", "350"));
        fee(company, "1", 0, 1).putAll(Store.row("car_number", "京B22222", "park_money", "30", "total_money", "30"));
        fee(company, "1", 0, 0).putAll(Store.row("car_number", "京C33333", "park_money", "70", "total_money", "70"));
        AccountActivity a = section(R.id.ll_con_schell);
        ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(1).select();
        waitUntil("categories", () -> texts(a).contains("380元"));
        assertTrue(texts(a.findViewById(R.id.cpo_park)).toString(), texts(a.findViewById(R.id.cpo_park)).containsAll(Arrays.asList("停车费", "80元")));
        assertTrue(texts(a.findViewById(R.id.cpo_oil)).contains("300元"));
        a.findViewById(R.id.cpo_park).performClick();
        PayoutDetailActivity d = waitForStart(PayoutDetailActivity.class);
        waitUntil("park entries", () -> texts(d).contains("京A11111") && texts(d).contains("京B22222"));
        assertEquals("停车费[80]", ((TextView) d.findViewById(R.id.tv_title_des)).getText().toString());
        assertFalse("pending claim", texts(d).contains("京C33333"));
        ((TextView) d.findViewById(R.id.et_search_key)).setText("京B");
        d.findViewById(R.id.tv_sure_search).performClick();
        waitUntil("search", () -> texts(d).contains("京B22222") && !texts(d).contains("京A11111"));
        // Clicking the one row left by the search opens its RevenueDetailActivity.
        click(d.getWindow().getDecorView(), "京B22222");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RevenueDetailActivity.class.getName(), next.getComponent().getClassName());
        d.findViewById(R.id.iv_close).performClick(); // clear the search, then switch category
        d.findViewById(R.id.tv_title_des).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        idle();
        click(pop, "油费");
        waitUntil("oil entries", () -> "油费[300]".equals(((TextView) d.findViewById(R.id.tv_title_des)).getText().toString()));
        // Only the CD001 fee carries oil money, so 京B22222 must drop out after the switch.
        waitUntil("oil rows", () -> texts(d).contains("京A11111") && !texts(d).contains("京B22222"));
    }

    /**
     * Profit is 1650 = 1200 + 800 orders − 300 order fee − 50 approved general fee; the unapproved
     * 999 is left out. Received money counts only the settled CD001, 1200. CD001's row shows 1200
     * − 300 = ¥900 with its car and driver.
     */
    @Test
    public void profitPerOrder() {
        Object company = owner();
        Map<String, Object> c = customer(company, "旅行社甲", "王经理", "13700000001", 1);
        Map<String, Object> o1 = paid(order(company, c, "CD001", 1200));
        car(o1, "京A11111", "王五", "13900000009");
        order(company, c, "CD002", 800);
        fee(company, "1", 0, 1).putAll(Store.row("saas_order_id", o1.get("id"), "oil_money", "300", "total_money", "300"));
        fee(company, "2", 50, 1);
        fee(company, "2", 999, 0); // not approved: not counted
        AccountActivity a = section(R.id.ll_con_4);
        waitUntil("orders", () -> texts(a).contains("CD001") && texts(a).contains("CD002"));
        assertEquals("利润[1650]", ((TextView) a.findViewById(R.id.tv_title_des)).getText().toString());
        assertEquals("1200", ((TextView) a.findViewById(R.id.tv_getMoney)).getText().toString());
        assertEquals("300", ((TextView) a.findViewById(R.id.tv_order_pay)).getText().toString());
        assertEquals("50", ((TextView) a.findViewById(R.id.tv_normal_pay)).getText().toString());
        assertTrue(texts(row(a.getWindow().getDecorView(), "CD001")).containsAll(Arrays.asList("¥1200", "¥300", "¥900", "京A11111", "王五")));
        ((TextView) a.findViewById(R.id.et_order)).setText("CD002");
        a.findViewById(R.id.tv_confirm).performClick();
        waitUntil("search", () -> texts(a).contains("CD002") && !texts(a).contains("CD001"));
        // The row found after the search opens the order detail screen.
        row(a.getWindow().getDecorView(), "CD002").performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderDetailCDZSActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Both orders land on the first day, ¥2000 in and ¥0 out. The 300 fee is moved to the second
     * day: ¥0 in, ¥300 out, ¥-300 net. The 合计 row reads ¥2000, ¥300 and ¥1700. Opening the first
     * day lists both orders in ProfitActivity, with 利润[2000].
     */
    @Test
    public void dailyReport() {
        Object company = owner();
        Map<String, Object> c = customer(company, "旅行社甲", "王经理", "13700000001", 1);
        order(company, c, "CD001", 1200);
        order(company, c, "CD002", 800);
        fee(company, "2", 300, 1).put("begin_at", MONTH + "-02");
        AccountActivity a = section(R.id.ll_con_schell);
        // The day labels drop MONTH's first five characters to match how the report prints each
        // day.
        String day1 = MONTH.substring(5) + "-01", day2 = MONTH.substring(5) + "-02";
        waitUntil("report", () -> texts(a).contains(day1) && texts(a).contains(day2));
        assertTrue(texts(row(a.getWindow().getDecorView(), "合计")).containsAll(Arrays.asList("¥2000", "¥300", "¥1700")));
        assertTrue(texts(row(a.getWindow().getDecorView(), day1)).containsAll(Arrays.asList("¥2000", "¥0")));
        assertTrue(texts(row(a.getWindow().getDecorView(), day2)).containsAll(Arrays.asList("¥0", "¥300", "¥-300")));
        click(a.getWindow().getDecorView(), day1);
        ProfitActivity p = waitForStart(ProfitActivity.class);
        waitUntil("that day's orders", () -> texts(p).contains("CD001") && texts(p).contains("CD002"));
        assertTrue(texts(p).contains("利润[2000]"));
    }

    /**
     * The fleet card figures come from the partnerOrders seed. Tapping the unsettled borrowed-car
     * cell opens ForeignDetailActivity with type "3,5", the partner id as a string and the fleet
     * name as title.
     */
    @Test
    public void partnerSettlementPerFleet() {
        Object company = owner();
        Map<String, Object> p = partnerOrders(company);
        AccountActivity a = section(R.id.ll_con_other);
        assertEquals("外援结算[400]", ((TextView) a.findViewById(R.id.tv_title_des)).getText().toString());
        waitUntil("fleet", () -> texts(a).contains("顺风车队"));
        View card = row(a.getWindow().getDecorView(), "顺风车队");
        assertEquals("¥800", ((TextView) card.findViewById(R.id.tv_foreign_nopay)).getText().toString());
        assertEquals("¥400", ((TextView) card.findViewById(R.id.tv_borrow_nopay)).getText().toString());
        assertEquals("1单", ((TextView) card.findViewById(R.id.tv_borrow_nopay_times)).getText().toString());
        assertEquals("¥400", ((TextView) card.findViewById(R.id.tv_result_money)).getText().toString());
        card.findViewById(R.id.ll_borrow_unend).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ForeignDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3,5", next.getStringExtra("type"));
        assertEquals(String.valueOf(p.get("id")), next.getStringExtra("customer_id"));
        assertEquals("顺风车队", next.getStringExtra("title"));
    }

    /**
     * Type "3,5" lists only CD001, with its revenue, settlement, collected amount and driver.
     * checkview_2 switches to the partner's own orders, where only CD002 shows.
     */
    @Test
    public void partnerOrdersByType() {
        Object company = owner();
        Map<String, Object> p = partnerOrders(company);
        ForeignDetailActivity d = foreignDetail(p, "3,5");
        View list = shownList(d);
        waitUntil("borrowed cars", () -> texts(list).contains("订单编号CD001"));
        assertFalse(texts(list).contains("订单编号CD002"));
        assertTrue(texts(list).toString(), texts(list).containsAll(Arrays.asList("¥400", "营收 ¥1200", "结算 ¥500", "代收 ¥100", "赵六，沪C33333")));
        d.findViewById(R.id.checkview_2).performClick(); // 外援单, still 未结
        waitUntil("partner's own orders", () -> texts(list).contains("订单编号CD002") && !texts(list).contains("订单编号CD001"));
        row(list, "订单编号CD002").performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderDetailCDZSActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void partnerSearchFromFirstPage() { // a search after the second page starts again at the first
        Object company = owner();
        // The partner is created with last argument 2, unlike the 1 used for the travel agencies.
        // Eleven orders fill more than one page, so CD011 appears only after scrolling.
        Map<String, Object> p = customer(company, "顺风车队", "赵六", "13700000009", 2);
        for (int i = 1; i <= 11; i++) order(company, p, String.format("CD%03d", i), 100);
        ForeignDetailActivity d = foreignDetail(p, "1");
        View list = shownList(d);
        waitUntil("first page", () -> texts(list).contains("订单编号CD001"));
        scrollTo(list, -1);
        waitUntil("second page", () -> texts(list).contains("订单编号CD011"));
        View search = d.findViewById(R.id.search_view);
        ((TextView) search.findViewById(R.id.et_search_key)).setText("CD0");
        search.findViewById(R.id.tv_sure_search).performClick();
        idle();
        scrollTo(list, 0);
        waitUntil("first page of the search", () -> texts(list).contains("订单编号CD001"));
    }

    /** Scrolls the list to that row; past its last row, the footer asks for the next page. */
    private static void scrollTo(View list, int position) {
        RecyclerView rv = list.findViewById(R.id.rv_revenue);
        // A negative position stands for the last row, the footer; any other value is used as
        // given.
        rv.scrollToPosition(position < 0 ? rv.getAdapter().getItemCount() - 1 : position);
        idle();
    }

    @Test
    public void settlePartnerOrders() {
        Object company = owner();
        Map<String, Object> p = partnerOrders(company);
        // With nothing selected, settling is refused with a toast. After selecting all, one
        // foreign payment of 400 is stored, CD002's bill_status becomes 2, and both items leave
        // the list.
        ForeignDetailActivity d = foreignDetail(p, "1"); // 对冲: every unsettled item
        View list = shownList(d);
        waitUntil("unsettled items", () -> texts(list).contains("订单编号CD001") && texts(list).contains("订单编号CD002"));
        list.findViewById(R.id.tv_all_done).performClick();
        assertEquals("请选择要结算的订单", ShadowToast.getTextOfLatestToast());
        list.findViewById(R.id.cb_selected_all).performClick();
        list.findViewById(R.id.tv_all_done).performClick();
        waitUntil("settled", () -> "结算成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> paidPartner = server.store.first("payments", "kind", "foreign");
        assertEquals("400", paidPartner.get("money"));
        assertEquals(2, server.store.first("orders", "order_num", "CD002").get("bill_status"));
        waitUntil("list reloaded", () -> !texts(list).contains("订单编号CD001") && !texts(list).contains("订单编号CD002"));
    }

    @Test
    public void settlementFailureShown() { // a settlement request that fails is reported
        Object company = owner();
        Map<String, Object> p = partnerOrders(company);
        ForeignDetailActivity d = foreignDetail(p, "1");
        View list = shownList(d);
        waitUntil("unsettled items", () -> texts(list).contains("订单编号CD001"));
        list.findViewById(R.id.cb_selected_all).performClick();
        server.store.delete("tokens", server.store.all("tokens").get(0).get("id")); // the session has ended
        // Counting toasts first lets the wait pass only on a toast shown after the click.
        int toasts = ShadowToast.shownToastCount();
        list.findViewById(R.id.tv_all_done).performClick();
        waitUntil("failure shown", () -> ShadowToast.shownToastCount() > toasts);
        // The failure toast carries the HTTP status 401, and no foreign payment may be stored.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("401"));
        assertNull(server.store.first("payments", "kind", "foreign"));
    }

    @Test
    public void sectionsAfterRotation() { // after a rotation: the restored section does not stay under the next one
        partnerOrders(owner());
        View tab = financeTab();
        waitUntil("totals", () -> !texts(tab).contains("加载中..."));
        tab.findViewById(R.id.ll_con_other).performClick();
        // The section is built from the intent the tab click started, so it can be recreated
        // below.
        ActivityController<AccountActivity> screen = Robolectric.buildActivity(AccountActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        waitUntil("fleet", () -> texts(screen.get()).contains("顺风车队"));
        // recreate() destroys and rebuilds the activity as a configuration change would, restoring
        // the partner section.
        AccountActivity a = screen.recreate().get();
        waitUntil("fleet again", () -> texts(a).contains("借车 未付"));
        a.findViewById(R.id.ll_con_title).performClick();
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "利润");
        waitUntil("orders", () -> texts(a).contains("CD001"));
        // The partner card's 借车 未付 text must be gone once 利润 is chosen.
        assertFalse(texts(a).toString(), texts(a).contains("借车 未付"));
    }
}
