package cn.pelveno.baocar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.miritor.cheduidingding.AppTest;
import cn.miritor.cheduidingding.R;
import cn.pelveno.baocar.database.greendao.EntityManager;
import cn.pelveno.baocar.database.greendao.User;
import cn.pelveno.baocar.ui.MainActivity;
import cn.pelveno.baocar.ui.SearchCityActivity_Update;
import cn.pelveno.baocar.utils.LoginManager;
import cn.pelveno.baocar.utils.SPUtil;
import standin.server.Store;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ways the hub order tests (HubOrdersJobsTest) drive the hub: its users signed in as
 * LoginActivity leaves them, requests for the setup a job needs, and screens shown as Android
 * would show them (singleTop activities get onNewIntent, dialogs, popups, pickers). A tall screen,
 * so that the lists lay out all the rows a test makes.
 */
@Config(qualifiers = "w400dp-h1600dp")
public abstract class HubOrdersTestBase extends AppTest {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private final Map<Object, String> tokens = new HashMap<>();

    /** A hub user signed in as LoginActivity's success path leaves it (SP keys and the greenDAO User row). */
    Map<String, Object> hubUser(String mobile, String name, int userType) {
        Map<String, Object> u = server.store.insert("users", Store.row("mobile", mobile, "password", "", "name", name,
                "company", "", "company_id", 0, "role_id", 0, "union_id", "u" + mobile, "open_id", "o" + mobile,
                "user_type", userType, "avatar", "", "driver_citys", "2")); // follows 北京市: no prompt to choose cities
        u.put("city_id", 7);
        tokens.put(u.get("id"), server.issueToken(u));
        signInAs(u);
        return u;
    }

    /** Switches the app to this user as LoginActivity leaves a sign-in. */
    void signInAs(Map<String, Object> u) {
        String token = tokens.get(u.get("id"));
        String mobile = (String) u.get("mobile");
        String name = (String) u.get("name");
        int userType = (Integer) u.get("user_type");
        SPUtil.put(app(), "city_id", "7");
        SPUtil.put(app(), "city", "上海市");
        SPUtil.put(app(), "userid", String.valueOf(u.get("id")));
        SPUtil.put(app(), "token", "Bearer " + token);
        SPUtil.put(app(), "user_type", userType);
        SPUtil.put(app(), "driver_citys", "2");
        User user = new User();
        user.setToken(token);
        user.setUser_userid((Integer) u.get("id"));
        user.setUser_mobile(mobile);
        user.setUser_city_id(7);
        user.setUser_nickname(name);
        user.setUser_type(userType);
        LoginManager.getInstance().clearUserTable();
        EntityManager.getInstance().getUserDao().insert(user);
    }

    /** A request to the server as this user (the setup of a job that another job covers). */
    @SuppressWarnings("unchecked")
    Map<String, Object> api(Map<String, Object> u, String path, Map<String, Object> body) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.url() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.setRequestProperty("Authorization", "Bearer " + tokens.get(u.get("id")));
            c.getOutputStream().write(server.gson.toJson(body).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            Map<String, Object> answer = server.gson.fromJson(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8), Map.class);
            assertEquals(String.valueOf(answer.get("message")), 200.0, answer.get("status_code"));
            return answer;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A customer's published order (type 1 fixed price, 2 bidding), as the publish forms send it. */
    @SuppressWarnings("unchecked")
    String publish(Map<String, Object> customer, int type, String money, String content) {
        Map<String, Object> data = (Map<String, Object>) api(customer, "order/save", Store.row("order_type", type, "order_method", 1,
                "travle_at", "2030-05-01 08:00", "simple_content", content, "car_seats", 7, "money", money, "pay_type", 1,
                "order_display", 1, "is_anonymous", 2)).get("data");
        return (String) data.get("order_num");
    }

    /** A driver's car, as the account part keeps it. */
    Map<String, Object> car(Map<String, Object> driver, String number) {
        return server.store.insert("hub_cars", Store.row("user_id", driver.get("id"), "title", "丰田考斯特", "seat_num", 19,
                "car_number", number, "car_type_id", 1, "car_type_name", "中巴", "buy_at", 2018, "audit_status", 2));
    }

    void wallet(Map<String, Object> u, double balance) {
        server.store.insert("hub_wallets", Store.row("user_id", u.get("id"), "balance", balance, "balance_freeze", 0.0));
    }

    double balance(Map<String, Object> u) {
        return ((Number) server.store.first("hub_wallets", "user_id", u.get("id")).get("balance")).doubleValue();
    }

    Map<String, Object> order(String orderNum) {
        return server.store.first("hub_orders", "order_num", orderNum);
    }

    // ---- screens ----

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    <T extends Activity> T open(Class<T> c, Intent i) {
        ActivityController<T> ctl = Robolectric.buildActivity(c, i).setup();
        stack.add(ctl);
        idle();
        return ctl.get();
    }

    /**
     * Waits until the app starts an activity of class c and shows it as Android would: a singleTop
     * activity already on top is paused, gets the intent through onNewIntent, and is resumed.
     */
    @SuppressWarnings("unchecked")
    <T extends Activity> T next(Class<T> c) {
        Intent i = started(c);
        for (int k = stack.size() - 1; k >= 0; k--) {
            Activity a = stack.get(k).get();
            if (a.isFinishing()) continue;
            if (a.getClass() == c && (a.getPackageManager().resolveActivity(i, 0).activityInfo.launchMode
                    == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP || c == MainActivity.class)) {
                stack.get(k).pause().newIntent(i).resume();
                idle();
                return (T) a;
            }
            break;
        }
        return open(c, i);
    }

    /** Waits until the app asks for an activity of that class, and gives its intent. */
    static Intent started(Class<?> c) {
        Intent[] seen = new Intent[1];
        waitUntil("start of " + c.getSimpleName(), () -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())) seen[0] = i;
            return seen[0] != null;
        });
        return seen[0];
    }

    /** Picks a date (today, now) in the CustomDatePicker the view opens. */
    static void pickDate(View trigger) {
        trigger.performClick();
        idle();
        clickText(dialog(), "确定");
    }

    /** Searches a place in SearchCityActivity_Update, as the form's address field opens it, and takes the first tip. */
    void pickPlace(View trigger, String keyword) {
        trigger.performClick();
        SearchCityActivity_Update search = open(SearchCityActivity_Update.class, started(SearchCityActivity_Update.class));
        type(search.getWindow().getDecorView(), R.id.keyWord, keyword);
        ListView list = search.findViewById(R.id.search_list);
        waitUntil("tips for " + keyword, () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        shadowOf(list).performItemClick(0);
        idle();
        assertTrue(search.isFinishing());
    }

    /** The shown popup window's content. */
    static View popup() {
        android.widget.PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p.getContentView() : null;
    }

    /** The hub as its launcher entry starts it. */
    MainActivity hub() {
        return open(MainActivity.class, new Intent(Intent.ACTION_MAIN).setClass(app(), MainActivity.class));
    }

    static void tab(MainActivity main, int i) {
        TabLayout tabs = main.findViewById(R.id.home_tabLayout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(i).performClick();
        letRun();
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Clicks the first shown view with this text (or its nearest clickable parent). */
    static void clickText(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        letRun();
    }

    /** Lets what a click started run on, animations (a page scrolling in) included. */
    static void letRun() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
    }

    static View find(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View child = ((ViewGroup) v).getChildAt(i);
                if (v instanceof ViewPager && child.getLeft() != ((ViewPager) v).getCurrentItem() * v.getWidth()) continue; // a page not shown
                View hit = find(child, text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** The dialog shown last, when it is still showing. */
    static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d.getWindow().getDecorView() : null;
    }

    /** Confirms the wheel dialog (seats, car age) on its first item. */
    static void wheelOk() {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static void toast(String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
