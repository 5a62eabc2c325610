package cn.miritor.cheduidingding.dispatch;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import cn.miritor.cheduidingding.AppTest;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.dispatch.ui.activity.MainActivity_CDXM;
import standin.server.Store;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the dispatch, take-order and voice tests share: records to start from and ways to drive screens.
 * The screen is tall so that lists lay out several cards.
 */
@org.robolectric.annotation.Config(qualifiers = "w400dp-h2400dp")
public abstract class DispatchTestBase extends AppTest {

    protected static final LocalDate TODAY = LocalDate.now();
    protected Map<String, Object> user;

    /** A signed-in owner (13800000001) of the company "测试车队". */
    protected Map<String, Object> owner() {
        return user = signIn("13800000001");
    }

    /** An own car with its driver, as the car screens keep them. */
    protected Map<String, Object> car(String number, int seats, String driver, String mobile) {
        Map<String, Object> d = server.store.insert("drivers", Store.row("company_id", user.get("company_id"), "name", driver, "mobile", mobile, "driver_type", 1));
        return server.store.insert("cars", Store.row("company_id", user.get("company_id"), "car_number", number, "car_type", "宇通",
                "seat_num", seats, "car_source", 1, "customer_id", 0, "driver_id", d.get("id"), "driver_name", "", "driver_mobile", ""));
    }

    /** A charter task for the car from begin to end ("yyyy-MM-dd HH:mm"), as saas/order/save keeps it. */
    protected Map<String, Object> task(Map<String, Object> car, String begin, String end, String customer) {
        Map<String, Object> driver = server.store.find("drivers", car.get("driver_id"));
        Map<String, Object> order = server.store.insert("orders", Store.row("company_id", user.get("company_id"), "order_type", 1,
                "created_at", begin + ":00", "finished", 0, "travel_begin_at", begin, "travel_end_at", end, "travel_content", "市内观光",
                "customer_company", customer, "customer_name", "王经理", "customer_mobile", "13900000009", "money", "1000", "pay_type", "1",
                "travel_from_place", "天安门广场"));
        order.put("order_num", "CD" + order.get("id"));
        server.store.insert("order_cars", Store.row("order_id", order.get("id"), "company_id", user.get("company_id"), "user_car_id", car.get("id"),
                "car_number", car.get("car_number"), "car_source", 1, "driver_id", car.get("driver_id"), "driver_name", driver.get("name"),
                "driver_mobile", driver.get("mobile"), "vice_drivers", new ArrayList<>(), "begin_at_date", begin.substring(0, 10),
                "begin_at_time", begin.substring(11), "end_at_date", end.substring(0, 10), "end_at_time", end.substring(11),
                "driver_status", 0, "start_at", "", "finish_at", "", "start_address", "", "end_address", ""));
        return order;
    }

    /** The main screen on one of its tabs (0 接单, 1 调度). */
    protected MainActivity_CDXM main(int tab) {
        MainActivity_CDXM main = Robolectric.buildActivity(MainActivity_CDXM.class).setup().get();
        ((ViewPager) main.findViewById(R.id.vp_home_pagers)).setCurrentItem(tab);
        idle();
        return main;
    }

    /** The first shown TextView whose text is t, or null. */
    protected static TextView find(View root, String t) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && t.equals(String.valueOf(((TextView) root).getText()).trim())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView v = find(((ViewGroup) root).getChildAt(i), t);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The 调度 tab's content (the shown one of 车调, 外援, 任务). */
    protected static View board(Activity main) {
        return main.findViewById(R.id.fl_contain_home);
    }

    protected static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Waits until the text shows under root, then taps it (or the nearest parent that takes taps). */
    protected static void tap(View root, String t) {
        waitFor(() -> find(root, t) != null, () -> "'" + t + "' in " + texts(root));
        click(find(root, t));
    }

    /** Taps the text in the latest dialog, once it shows there. */
    protected static void tapDialog(String t) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && find(dialog(), t) != null,
                () -> "'" + t + "' in dialog " + (ShadowDialog.getLatestDialog() == null ? null : texts(dialog())) + "; toast " + toast());
        click(find(dialog(), t));
    }

    /** waitUntil, telling what was there when it gives up. */
    protected static void waitFor(java.util.function.BooleanSupplier cond, java.util.function.Supplier<String> seen) {
        try {
            waitUntil("", cond);
        } catch (AssertionError e) {
            throw new AssertionError("timed out waiting for " + seen.get().replace('\n', ' '));
        }
    }

    protected static void click(View v) {
        assertNotNull(v);
        View at = v;
        while (at != null && !at.hasOnClickListeners() && !at.isClickable()) at = at.getParent() instanceof View ? (View) at.getParent() : null;
        (at == null ? v : at).performClick();
        idle();
    }

    protected static void waitText(View root, String t) {
        waitFor(() -> find(root, t) != null || texts(root).toString().contains(t), () -> "'" + t + "' in " + texts(root) + "; toast " + toast());
    }

    /** The shown dialog's window. */
    protected static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return d.getWindow().getDecorView();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the toast, then forgets it so that the next wait needs a new one. */
    protected static void waitToast(String t) {
        waitFor(() -> t.equals(toast()), () -> "toast " + t + " (last: " + toast() + ")");
        ShadowToast.reset();
    }

    /** Waits until the car chooser shows n chosen cars: it counts them off the main thread. */
    protected static void waitChosen(Activity chooser, int n) {
        waitFor(() -> String.valueOf(n).equals(text(root(chooser), R.id.tv_selected)), () -> "chosen cars: " + texts(chooser));
    }

    /** Publishes the task form as paid on line, without a notice to the driver. */
    protected static void publish(Activity form) {
        click(form.findViewById(R.id.rb_payline));
        click(form.findViewById(R.id.ckbNoticeType));
        click(form.findViewById(R.id.btn_commit));
        waitToast("发布成功");
    }

    /** Turns the wheels of the shown date picker to when (the fields it shows) and confirms. */
    protected static void pick(Calendar when) {
        View d = dialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(d, wheels);
        String[] order = wheels.size() == 2 ? new String[]{"时", "分"} : new String[]{"年", "月", "日", "时", "分"};
        for (int i = 0; i < wheels.size(); i++) {
            NumberPicker w = wheels.get(i);
            ViewGroup row = (ViewGroup) w.getParent();
            View after = row.getChildAt(row.indexOfChild(w) + 1);
            String label = after instanceof TextView ? String.valueOf(((TextView) after).getText()) : order[i];
            int v = label.equals("年") ? when.get(Calendar.YEAR) : label.equals("月") ? when.get(Calendar.MONTH) + 1
                    : label.equals("日") ? when.get(Calendar.DAY_OF_MONTH) : label.equals("时") ? when.get(Calendar.HOUR_OF_DAY) : when.get(Calendar.MINUTE);
            shadowOf(w).getOnValueChangeListener().onValueChange(w, w.getValue(), v);
        }
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    protected static Calendar at(LocalDate day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth(), hour, minute, 0);
        return c;
    }

    private static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** The board's cell of that day ("周x\nM/d"). */
    protected static View dayCell(View root, LocalDate d) {
        String tail = "\n" + d.getMonthValue() + "/" + d.getDayOfMonth();
        List<TextView> found = new ArrayList<>();
        cells(root, tail, found);
        return found.isEmpty() ? null : found.get(0);
    }

    private static void cells(View v, String tail, List<TextView> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && String.valueOf(((TextView) v).getText()).endsWith(tail)) out.add((TextView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) cells(((ViewGroup) v).getChildAt(i), tail, out);
    }

    /** The tappable value of a CustomItemText row. */
    protected static View value(View item) {
        return item.findViewById(R.id.tv_txt_value);
    }

    protected static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    protected static Activity started() {
        return startNext();
    }

    protected static String nextStarted() {
        android.content.Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }
}
