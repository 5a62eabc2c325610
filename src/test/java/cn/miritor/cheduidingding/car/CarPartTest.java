package cn.miritor.cheduidingding.car;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.miritor.cheduidingding.AppTest;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.customer.ui.CustomerListChooseActivity;
import cn.miritor.cheduidingding.dispatch.ui.activity.MainActivity_CDXM;
import standin.server.Store;

import static org.robolectric.Shadows.shadowOf;

/** What the car part's job tests share: records to start from, and ways to find and press what the user sees. */
abstract class CarPartTest extends AppTest {

    /** A signed-in fleet owner (张三, 13800000001, company 测试车队); returns the company id. */
    Object owner() {
        signIn("13800000001");
        return server.store.all("companies").get(0).get("id");
    }

    /** A car (source 1 own, 2 outside); an own car gets a new driver 王五 13900000009. */
    Map<String, Object> car(Object company, String number, int seats, int source, String maintain) {
        Map<String, Object> driver = source == 1 ? server.store.insert("drivers", Store.row("company_id", company, "name", "王五",
                "mobile", "13900000009", "driver_type", 1)) : null;
        return server.store.insert("cars", Store.row("company_id", company, "car_number", number, "car_type", "丰田", "seat_num", seats,
                "car_source", source, "customer_id", 0, "out_company", "", "driver_id", driver == null ? 0 : driver.get("id"),
                "driver_name", "", "driver_mobile", "", "next_maintain_at", maintain, "next_insurance_at", "",
                "next_annual_audit_at", "", "run_km", "", "imei", ""));
    }

    /** An outside fleet: a customers row of type 2. */
    Map<String, Object> fleet(Object company, String name, String contact, String mobile) {
        return customer(company, name, contact, mobile, 2);
    }

    Map<String, Object> driver(Object company, String name, String mobile) {
        return server.store.insert("drivers", Store.row("company_id", company, "name", name, "mobile", mobile, "driver_type", 1,
                "driving_licence", "", "join_at", "", "urgent_name", "", "urgent_mobile", ""));
    }

    /** A customers row: type 1 用车单位 (travel customer), 2 外援车队, 3 both. */
    Map<String, Object> customer(Object company, String name, String contact, String mobile, int type) {
        return server.store.insert("customers", Store.row("company_id", company, "company", name, "name", contact, "mobile", mobile,
                "type", type, "invoice_title", "", "tax_number", "", "address", "", "enable_see_history", 0, "top_time", ""));
    }

    /** The main screen, signed in. */
    static MainActivity_CDXM main() {
        return Robolectric.buildActivity(MainActivity_CDXM.class).setup().get();
    }

    /** Side menu → 讯车通讯录. */
    static CustomerListChooseActivity hub() {
        main().findViewById(R.id.rl_address_book).performClick();
        return waitForStart(CustomerListChooseActivity.class);
    }

    static String today(int plus) {
        return LocalDate.now().plusDays(plus).toString();
    }

    static <F extends Fragment> F fragment(FragmentActivity a, Class<F> c) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) return c.cast(f);
        }
        throw new AssertionError("no " + c.getSimpleName());
    }

    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    static String text(View a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Confirms the date picker with its preset date (today). */
    static void pickerOk() {
        Dialog d = ShadowDialog.getLatestDialog();
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static List<View> all(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    /** The shown TextView with exactly that text. */
    static View find(View root, String text) {
        for (View v : all(root)) {
            if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return v;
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

    static void click(Activity a, String text) {
        click(a.getWindow().getDecorView(), text);
    }

    /** Starts the screen the activity asked for a result from, as Android would. */
    static Activity openForResult(Activity from) {
        ShadowActivity.IntentForResult asked = shadowOf(from).peekNextStartedActivityForResult();
        try {
            Class<? extends Activity> c = Class.forName(asked.intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(c, asked.intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Hands the result of the finished screen back to the one that asked for it. */
    static void returnResult(Activity from, Activity child) {
        ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).receiveResult(asked.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }
}
