package cn.miritor.cheduidingding.bills;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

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
import cn.miritor.cheduidingding.bills.ui.ForeignDetailActivity;
import cn.miritor.cheduidingding.car.ui.fragment.NewBillFragment;
import cn.miritor.cheduidingding.dispatch.ui.activity.MainActivity_CDXM;
import standin.server.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * The finance part's tests: records as the other parts keep them (orders, customers, cars) and as
 * this part keeps them (fees, payments), the ways into the 财务 screens, and view look-ups.
 */
@Config(qualifiers = "h2000dp") // a tall screen, so that lists lay out all their rows
abstract class BillsBase extends AppTest {

    static final String MONTH = new SimpleDateFormat("yyyy-MM").format(new Date());
    static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    Object owner() {
        signIn("13800000001");
        return server.store.all("companies").get(0).get("id");
    }

    Map<String, Object> customer(Object company, String name, String contact, String mobile, int type) {
        return server.store.insert("customers", Store.row("company_id", company, "company", name, "name", contact, "mobile", mobile,
                "type", type, "invoice_title", "", "tax_number", "", "address", "", "enable_see_history", 0, "top_time", ""));
    }

    /** A task as the dispatch form saves it, on the first day of this month. */
    Map<String, Object> order(Object company, Map<String, Object> c, String num, int money) {
        return server.store.insert("orders", Store.row("company_id", company, "order_num", num, "order_type", 1,
                "customer_id", String.valueOf(c.get("id")), "customer_company", c.get("company"), "customer_name", c.get("name"),
                "customer_mobile", c.get("mobile"), "travel_begin_at", MONTH + "-01 08:00", "travel_end_at", MONTH + "-01 18:00",
                "travel_content", "机场-酒店", "money", String.valueOf(money), "deposit", "0", "imprest", "0", "rebate", "0", "finished", 0));
    }

    /** The customer has paid the order (a "bill" payment, as the finance part keeps it). */
    Map<String, Object> paid(Map<String, Object> o) {
        server.store.insert("payments", Store.row("company_id", o.get("company_id"), "order_id", o.get("id"), "kind", "bill",
                "customer_id", o.get("customer_id"), "money", o.get("money")));
        o.put("bill_status", 2);
        return o;
    }

    /** An own car (a cars row, as the car part keeps it) on the order, as the dispatch form keeps it. */
    Map<String, Object> car(Map<String, Object> o, String number, String driver, String mobile) {
        Map<String, Object> car = server.store.insert("cars", Store.row("company_id", o.get("company_id"), "car_number", number,
                "car_type", "宇通", "seat_num", 33, "car_source", 1, "customer_id", 0, "driver_id", 0, "driver_name", "", "driver_mobile", ""));
        return server.store.insert("order_cars", Store.row("order_id", o.get("id"), "company_id", o.get("company_id"),
                "user_car_id", car.get("id"), "car_number", number, "car_source", 1, "out_company", "", "driver_id", 0,
                "driver_name", driver, "driver_mobile", mobile, "vice_drivers", new ArrayList<>(),
                "begin_at_date", MONTH + "-01", "begin_at_time", "08:00", "end_at_date", MONTH + "-01", "end_at_time", "18:00",
                "foreign_money", "0", "collection_money", "0", "driver_status", 0));
    }

    Map<String, Object> fee(Object company, String type, int money, int audit) {
        return server.store.insert("fees", Store.row("company_id", company, "fee_type", type, "begin_at", TODAY,
                "other_money", String.valueOf(money), "total_money", String.valueOf(money), "remark", "停车", "audit_status", audit,
                "paid_money", "0", "images", new ArrayList<>(), "definable_fields", new ArrayList<>()));
    }

    /**
     * A partner fleet 顺风车队 with two items: CD001, our customer's order run by the partner's car
     * (we owe 500 less the 100 its driver collected), and CD002, the partner's own order (it owes 800).
     */
    Map<String, Object> partnerOrders(Object company) {
        Map<String, Object> p = customer(company, "顺风车队", "赵六", "13700000009", 2);
        Map<String, Object> c = customer(company, "旅行社甲", "王经理", "13700000001", 1);
        Map<String, Object> o1 = order(company, c, "CD001", 1200);
        Map<String, Object> oc = car(o1, "沪C33333", "赵六", "13700000009");
        server.store.find("cars", oc.get("user_car_id")).putAll(Store.row("car_source", 2, "customer_id", p.get("id"), "out_company", "顺风车队"));
        oc.putAll(Store.row("car_source", 2, "out_company", "顺风车队", "foreign_money", "500", "collection_money", "100"));
        order(company, p, "CD002", 800);
        return p;
    }

    /** The main screen on its 财务 tab; returns the tab's view. */
    static View financeTab() {
        MainActivity_CDXM main = Robolectric.buildActivity(MainActivity_CDXM.class).setup().get();
        ((TabLayout) main.findViewById(R.id.stl_home_tab)).getTabAt(3).select();
        idle();
        return fragment(main, NewBillFragment.class).getView();
    }

    /** The 财务 tab's tile with that id, and the AccountActivity it opens. */
    AccountActivity section(int tile) {
        View tab = financeTab();
        waitUntil("totals", () -> !texts(tab).contains("加载中..."));
        tab.findViewById(tile).performClick();
        AccountActivity a = waitForStart(AccountActivity.class);
        // the section's first page comes on an io thread: a late answer would land after the next step
        waitUntil("section loaded", () -> !texts(a).contains("加载中..."));
        return a;
    }

    /** BillDetailActivity with the extras a customer row of the 营收 list passes. */
    BillDetailActivity billDetail(Map<String, Object> c) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BillDetailActivity.class)
                .putExtra("customer_id", ((Number) c.get("id")).intValue()).putExtra("company_name", (String) c.get("company"))
                .putExtra("name", (String) c.get("name")).putExtra("mobile", (String) c.get("mobile")).putExtra("position", 0);
        BillDetailActivity a = Robolectric.buildActivity(BillDetailActivity.class, i).setup().get();
        idle();
        return a;
    }

    /** ForeignDetailActivity with the extras a fleet card's cell passes. */
    ForeignDetailActivity foreignDetail(Map<String, Object> p, String type) {
        Bundle b = new Bundle();
        b.putString("type", type);
        b.putString("customer_id", String.valueOf(p.get("id")));
        b.putString("title", (String) p.get("company"));
        b.putString("mobile", (String) p.get("mobile"));
        b.putString("name", (String) p.get("name"));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ForeignDetailActivity.class).putExtras(b);
        ForeignDetailActivity d = Robolectric.buildActivity(ForeignDetailActivity.class, i).setup().get();
        idle();
        return d;
    }

    /** The fragment of that class in the activity, at any depth. */
    static <F extends Fragment> F fragment(FragmentActivity a, Class<F> c) {
        F f = fragment(a.getSupportFragmentManager().getFragments(), c);
        if (f == null) throw new AssertionError("no " + c.getSimpleName());
        return f;
    }

    private static <F extends Fragment> F fragment(List<Fragment> list, Class<F> c) {
        for (Fragment f : list) {
            if (c.isInstance(f)) return c.cast(f);
            F child = f.isAdded() ? fragment(f.getChildFragmentManager().getFragments(), c) : null;
            if (child != null) return child;
        }
        return null;
    }

    /** The view of page i of the activity's ViewPager. */
    static View page(FragmentActivity a, int i) {
        return page(a.getWindow().getDecorView(), i);
    }

    static View page(View root, int i) {
        ViewPager pager = root.findViewById(R.id.viewPager);
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** The view of the activity's list fragment that is shown. */
    static View shownList(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (!f.isHidden()) return f.getView();
        throw new AssertionError("no list shown");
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

    /** The shown view with exactly that text (a TextView other than a field being typed in, or a hint of an empty field). */
    static View find(View root, String text) {
        for (View v : all(root)) {
            if (!(v instanceof TextView) || !v.isShown()) continue;
            TextView t = (TextView) v;
            if (!(v instanceof EditText) && text.equals(t.getText().toString())
                    || t.getText().length() == 0 && t.getHint() != null && text.equals(t.getHint().toString()))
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

    /** Confirms the date picker with its preset date (today). */
    static void pickerOk() {
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Taps the form's add-photo cell and returns one picture from the picker, as it would. */
    void addPhoto(Activity a) throws Exception {
        RecyclerView grid = a.findViewById(R.id.recycleView);
        View cell = grid.getChildAt(grid.getChildCount() - 1);
        View add = cell.findViewById(R.id.img_item);
        (add.hasOnClickListeners() ? add : cell).performClick();
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        java.io.File img = java.io.File.createTempFile("fee", ".jpg");
        java.nio.file.Files.write(img.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia(img.getPath());
        media.setCompressPath(img.getPath());
        ArrayList<com.luck.picture.lib.entity.LocalMedia> picked = new ArrayList<>(Arrays.asList(media));
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK,
                new Intent().putExtra(com.luck.picture.lib.config.PictureConfig.EXTRA_RESULT_SELECTION, picked));
    }
}
