package cn.miritor.cheduidingding.bills;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import cn.miritor.cheduidingding.AppTest;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.bills.ui.AccountActivity;
import cn.miritor.cheduidingding.bills.ui.BillDetailActivity;
import cn.miritor.cheduidingding.dispatch.ui.activity.AddTaskActivity;
import cn.miritor.cheduidingding.car.ui.fragment.NewBillFragment;
import cn.miritor.cheduidingding.dispatch.ui.activity.MainActivity_CDXM;
import standin.server.Store;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The finance jobs of issue 7 (J01-J26), each from the app's 财务 tab or from its caller's extras. */
public class BillsJobsTest extends AppTest {

    static final String MONTH = new SimpleDateFormat("yyyy-MM").format(new Date());
    static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @Test
    public void financeTotals() { // J01
        Object company = owner();
        Map<String, Object> c = customer(company, "旅行社甲", "王经理", "13700000001", 1);
        order(company, c, "CD001", 1200);
        fee(company, "1", 300, 1);
        fee(company, "2", 50, 0);
        View tab = financeTab();
        waitUntil("totals", () -> texts(tab).contains("1200元"));
        assertTrue(texts(tab).toString(), texts(tab).containsAll(java.util.Arrays.asList("300元", "900元")));
        assertEquals("1", ((TextView) tab.findViewById(R.id.tv_msg_count1)).getText().toString());
    }


    // ---- J04-J08: one customer's bills (BillDetailActivity, as a customer row opens it) ----

    @Test
    public void customerBillOrders() { // J04
        Object company = owner();
        Map<String, Object> c = customer(company, "旅行社甲", "王经理", "13700000001", 1);
        Map<String, Object> o1 = order(company, c, "CD001", 1200);
        order(company, c, "CD002", 800);
        Map<String, Object> other = customer(company, "旅行社乙", "李经理", "13700000002", 1);
        order(company, other, "CD003", 500);
        car(o1, "京A11111", "王五", "13900000009");
        server.store.insert("payments", Store.row("company_id", company, "order_id", o1.get("id"), "kind", "bill", "money", "1200"));
        BillDetailActivity a = billDetail(c);
        View all = page(a, 0);
        waitUntil("orders", () -> texts(all).contains("CD001") && texts(all).contains("CD002"));
        assertFalse("other customer's order", texts(all).contains("CD003"));
        assertTrue(texts(all).toString(), texts(all).containsAll(Arrays.asList("¥1200", "已结款", "未结款", "京A11111")));
        assertTrue("tab totals " + texts(a), texts(a).contains("(1200元)") && texts(a).contains("(800元)"));
        ((TextView) a.findViewById(R.id.et_customer)).setText("CD002");
        a.findViewById(R.id.tv_confirm).performClick();
        waitUntil("search", () -> texts(all).contains("CD002") && !texts(all).contains("CD001"));
    }

    @Test
    public void confirmSeveralOrdersPaid() { // J05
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
        inDialog(a, "确认之后不可更改", R.id.tv_confirm).performClick();
        waitUntil("paid", () -> server.store.all("payments").size() == 2);
        for (Map<String, Object> o : server.store.all("orders")) assertEquals(2, o.get("bill_status"));
        waitUntil("list reloaded", () -> !texts(not).contains("CD001"));
        assertTrue(texts(a).toString(), texts(a).contains("(2000元)") && texts(a).contains("(0元)"));
    }

    @Test
    public void confirmOneOrderPaid() { // J05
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

    @Test
    public void changeOrderAmount() { // J06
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
        assertEquals("1500", o.get("money"));
        waitUntil("row updated", () -> texts(row(all, "CD001")).contains("¥1500"));
    }

    @Test
    public void unchangedAmountRefused() { // J06 rule: the same amount is refused, by the form and by the server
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
        assertEquals("修改的价格不能与原价格相同", ShadowToast.getTextOfLatestToast());
        ((TextView) d.findViewById(R.id.et_all_price)).setText("1200.00");
        d.findViewById(R.id.tv_sure).performClick();
        ShadowToast.reset();
        waitUntil("refused", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("修改的价格不能与原价格相同", ShadowToast.getTextOfLatestToast());
        assertEquals("1200", o.get("money"));
    }

    @Test
    public void settleOrderWithoutAmount() { // J07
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

    @Test
    public void shareCustomerStatement() { // J08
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

    @Test
    public void newBillForCustomer() { // J10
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

    // ---- helpers ----

    /** BillDetailActivity with the extras a customer row of the 营收 list passes. */
    private BillDetailActivity billDetail(Map<String, Object> c) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BillDetailActivity.class)
                .putExtra("customer_id", ((Number) c.get("id")).intValue()).putExtra("company_name", (String) c.get("company"))
                .putExtra("name", (String) c.get("name")).putExtra("mobile", (String) c.get("mobile")).putExtra("position", 0);
        BillDetailActivity a = Robolectric.buildActivity(BillDetailActivity.class, i).setup().get();
        idle();
        return a;
    }

    /** The view of page i of the activity's ViewPager. */
    static View page(FragmentActivity a, int i) {
        ViewPager pager = a.findViewById(R.id.viewPager);
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** The list row (child of a RecyclerView) that shows the text. */
    static View row(View root, String text) {
        View v = find(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The view with that id in the dialog (shown in the activity's window) that shows the text. */
    static View inDialog(Activity a, String text, int id) {
        View v = find(a.getWindow().getDecorView(), text);
        while (v.findViewById(id) == null) v = (View) v.getParent();
        return v.findViewById(id);
    }

    static List<View> all(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i)));
        return out;
    }

    /** The shown view with exactly that text (a TextView, or a hint of an empty EditText). */
    static View find(View root, String text) {
        for (View v : all(root)) {
            if (!(v instanceof TextView) || !v.isShown()) continue;
            TextView t = (TextView) v;
            if (text.equals(t.getText().toString()) || t.getText().length() == 0 && t.getHint() != null && text.equals(t.getHint().toString()))
                return v;
        }
        throw new AssertionError("no \"" + text + "\" in " + texts(root));
    }

    /** Clicks the shown text, or the nearest of its parents that takes clicks. */
    static void click(View root, String text) {
        View v = find(root, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    /** A car on the order, as the dispatch form keeps it. */
    private Map<String, Object> car(Map<String, Object> o, String number, String driver, String mobile) {
        return server.store.insert("order_cars", Store.row("order_id", o.get("id"), "company_id", o.get("company_id"),
                "car_number", number, "car_source", 1, "driver_id", 0, "driver_name", driver, "driver_mobile", mobile,
                "foreign_money", "0", "collection_money", "0"));
    }

    private Object owner() {
        signIn("13800000001");
        return server.store.all("companies").get(0).get("id");
    }

    private Map<String, Object> customer(Object company, String name, String contact, String mobile, int type) {
        return server.store.insert("customers", Store.row("company_id", company, "company", name, "name", contact, "mobile", mobile,
                "type", type, "invoice_title", "", "tax_number", "", "address", "", "enable_see_history", 0, "top_time", ""));
    }

    /** A task as the dispatch form saves it, on the first day of this month. */
    private Map<String, Object> order(Object company, Map<String, Object> c, String num, int money) {
        return server.store.insert("orders", Store.row("company_id", company, "order_num", num, "order_type", 1,
                "customer_id", String.valueOf(c.get("id")), "customer_company", c.get("company"), "customer_name", c.get("name"),
                "customer_mobile", c.get("mobile"), "travel_begin_at", MONTH + "-01 08:00", "travel_end_at", MONTH + "-01 18:00",
                "travel_content", "机场-酒店", "money", String.valueOf(money), "deposit", "0", "imprest", "0", "rebate", "0", "finished", 0));
    }

    private Map<String, Object> fee(Object company, String type, int money, int audit) {
        return server.store.insert("fees", Store.row("company_id", company, "fee_type", type, "begin_at", TODAY,
                "other_money", String.valueOf(money), "total_money", String.valueOf(money), "remark", "停车", "audit_status", audit,
                "paid_money", "0", "images", new ArrayList<>(), "definable_fields", new ArrayList<>()));
    }

    /** The main screen on its 财务 tab; returns the tab's view. */
    static View financeTab() {
        MainActivity_CDXM main = Robolectric.buildActivity(MainActivity_CDXM.class).setup().get();
        ((TabLayout) main.findViewById(R.id.stl_home_tab)).getTabAt(3).select();
        idle();
        return fragment(main, NewBillFragment.class).getView();
    }

    static <F extends Fragment> F fragment(FragmentActivity a, Class<F> c) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return c.cast(f);
        throw new AssertionError("no " + c.getSimpleName());
    }
}
