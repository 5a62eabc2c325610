/*
 * Exercises the driver list, its add, detail, edit and delete screens, and the driver pick from
 * the car form. Tests seed drivers and cars in server.store, open screens from the hub or
 * directly, and check both screen text and stored rows, polling with waitUntil because loads are
 * asynchronous. Add and edit screens are opened with openForResult and handed back with
 * returnResult so the caller reloads. The last two tests cover failure paths: an unreachable
 * api.server, and a list destroyed while the server is held from answering.
 */
package cn.miritor.cheduidingding.car;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.car.ui.activity.AddCarCDMSActivity;
import cn.miritor.cheduidingding.customer.ui.CustomerListChooseActivity;
import cn.miritor.cheduidingding.driver.ui.CDXMDriverListActivity;
import cn.miritor.cheduidingding.driver.ui.DriverAddActivity;
import cn.miritor.cheduidingding.driver.ui.DriverDeatilActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The driver jobs, from the address-book hub or the car form that asks for a driver. */
public class DriverJobsTest extends CarPartTest {

    @Test
    public void browseAndSearchDrivers() {
        Object company = owner();
        CDXMDriverListActivity empty = drivers();
        // An empty company shows the empty page with its add button before any driver exists.
        waitUntil("empty page", () -> texts(empty).contains("您还没有添加司机哦"));
        assertTrue(texts(empty).contains("添加司机"));
        driver(company, "张三", "13900000001");
        Map<String, Object> li = driver(company, "李四", "13900000002");
        // The car assigned to the second driver is what makes its plate show under that driver.
        server.store.insert("cars", standin.server.Store.row("company_id", company, "car_number", "京A11111", "driver_id", li.get("id")));
        CDXMDriverListActivity list = drivers();
        waitUntil("drivers", () -> texts(list).contains("张三"));
        // Drivers are grouped under initial-letter headers in letter order, and a driver with a
        // car shows its plate below the name.
        assertEquals(Arrays.asList("L", "李四", "京A11111", "Z", "张三"), texts(list.findViewById(R.id.recycleView)));
        type(list, R.id.et_customer, "张");
        list.findViewById(R.id.tv_confirm).performClick();
        waitUntil("search hit", () -> !texts(list).contains("李四"));
        assertEquals(Arrays.asList("Z", "张三"), texts(list.findViewById(R.id.recycleView)));
    }

    @Test
    public void callDriver() {
        Object company = owner();
        driver(company, "张三", "13900000001");
        CDXMDriverListActivity list = drivers();
        waitUntil("drivers", () -> texts(list).contains("张三"));
        // The single driver's call icon first asks for the call permission instead of dialing.
        list.findViewById(R.id.iv_phone).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(list).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CALL_PHONE), Arrays.asList(asked.requestedPermissions));
        // The only start so far is the permission request itself.
        assertEquals("no call before the permission", "android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(list).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The permission result is delivered by hand after granting, and only then is the dial
        // started.
        list.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent dial = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
    }

    @Test
    public void addDriver() {
        Object company = owner();
        // The seeded car has no driver, so the chooser can offer it.
        car(company, "京A11111", 7, 1, "");
        CDXMDriverListActivity list = drivers();
        list.findViewById(R.id.ll_add_more).performClick();
        DriverAddActivity add = (DriverAddActivity) openForResult(list);
        idle();
        // Checks run in order: name, mobile format, then the car.
        add.findViewById(R.id.btn_save).performClick();
        assertEquals("司机名称不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_driver_name, "赵六");
        type(add, R.id.et_driver_phone, "1370000");
        add.findViewById(R.id.btn_save).performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_driver_phone, "13700000001");
        add.findViewById(R.id.btn_save).performClick();
        assertEquals("驾驶车辆不能为空", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.rl_choosedriver).performClick();
        Activity choose = openForResult(add);
        waitUntil("own cars", () -> texts(choose).contains("京A11111"));
        click(choose, "京A11111");
        returnResult(add, choose);
        add.findViewById(R.id.ll_join_time).performClick();
        // Accepting the picker default stores today as the join date.
        pickerOk();
        add.findViewById(R.id.btn_save).performClick();
        waitUntil("saved", add::isFinishing);
        Map<String, Object> d = server.store.first("drivers", "mobile", "13700000001");
        assertEquals("赵六", d.get("name"));
        assertEquals(today(0), d.get("join_at"));
        // Saving a driver also links the chosen car to the new driver.
        assertEquals(d.get("id"), server.store.first("cars", "car_number", "京A11111").get("driver_id"));
        returnResult(list, add);
        waitUntil("list reloaded", () -> texts(list).contains("赵六"));
    }

    @Test
    public void driverDetails() {
        Object company = owner();
        Map<String, Object> d = driver(company, "张三", "13900000001");
        // The stored yyyy-MM-dd join date is shown in the long year-month-day form.
        d.put("join_at", "2020-05-06");
        car(company, "京A11111", 7, 1, "").put("driver_id", d.get("id"));
        CDXMDriverListActivity list = drivers();
        waitUntil("drivers", () -> texts(list).contains("张三"));
        click(list, "张三");
        Activity detail = openForResult(list);
        waitUntil("detail", () -> texts(detail).contains("13900000001"));
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("张三", "2020年05月06日", "京A11111")));
    }

    @Test
    public void editDriver() {
        Object company = owner();
        Map<String, Object> d = driver(company, "张三", "13900000001");
        DriverDeatilActivity detail = detail(d);
        detail.findViewById(R.id.btn_modify).performClick();
        DriverAddActivity edit = (DriverAddActivity) openForResult(detail);
        idle();
        assertEquals("张三", text(edit, R.id.et_driver_name));
        // The car chooser is hidden when editing an existing driver.
        assertEquals(View.GONE, edit.findViewById(R.id.rl_choosedriver).getVisibility());
        type(edit, R.id.et_driver_name, "张三丰");
        edit.findViewById(R.id.btn_save).performClick();
        waitUntil("saved", edit::isFinishing);
        assertEquals("张三丰", server.store.find("drivers", d.get("id")).get("name"));
        // Editing updates the row instead of adding a second one.
        assertEquals(1, server.store.all("drivers").size());
        returnResult(detail, edit);
        waitUntil("detail reloaded", () -> texts(detail).contains("张三丰"));
    }

    @Test
    public void deleteDriver() {
        Object company = owner();
        Map<String, Object> d = driver(company, "张三", "13900000001");
        Map<String, Object> c = car(company, "京A11111", 7, 1, "");
        c.put("driver_id", d.get("id"));
        CDXMDriverListActivity list = drivers();
        waitUntil("drivers", () -> texts(list).contains("张三"));
        click(list, "张三");
        Activity detail = openForResult(list);
        waitUntil("detail", () -> texts(detail).contains("13900000001"));
        detail.findViewById(R.id.btn_delete).performClick();
        assertTrue(texts(detail).contains("删除后不可恢复"));
        detail.findViewById(R.id.tv_confirm).performClick();
        waitUntil("deleted", detail::isFinishing);
        assertNull(server.store.find("drivers", d.get("id")));
        // c is the live stored row, so this shows deletion reset the car's driver_id to 0.
        assertEquals(0, c.get("driver_id"));
        returnResult(list, detail);
        waitUntil("list reloaded", () -> !texts(list).contains("张三"));
    }

    @Test
    public void pickDriverForCarForm() {
        Object company = owner();
        Map<String, Object> d = driver(company, "张三", "13900000001");
        AddCarCDMSActivity form = org.robolectric.Robolectric.buildActivity(AddCarCDMSActivity.class).setup().get();
        View pick = form.findViewById(R.id.iv_select_connect);
        // The pick icon appears only after the form finishes its setup.
        waitUntil("driver picker offered", pick::isShown);
        pick.performClick();
        CDXMDriverListActivity list = waitForStart(CDXMDriverListActivity.class);
        waitUntil("drivers", () -> texts(list).contains("张三"));
        click(list, "张三");
        assertTrue(list.isFinishing());
        assertEquals("张三", text(form, R.id.et_car_driver));
        assertEquals("13900000001", text(form, R.id.et_driver_phone));
        type(form, R.id.et_car_brand, "丰田");
        type(form, R.id.et_car_number, "京N88888");
        type(form, R.id.et_car_seat, "7");
        form.findViewById(R.id.btn_commit).performClick();
        waitUntil("saved", form::isFinishing);
        assertEquals(d.get("id"), server.store.first("cars", "car_number", "京N88888").get("driver_id"));
        // Picking an existing driver creates no new driver row.
        assertEquals(1, server.store.all("drivers").size());
    }

    @Test
    public void driversFailToLoad() {
        owner();
        CustomerListChooseActivity hub = hub();
        System.setProperty("api.server", "http://127.0.0.1:1/"); // the network drops
        click(hub, "司机");
        waitForStart(CDXMDriverListActivity.class);
        // The connect failure is reported as a toast.
        waitUntil("the load failed", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("Failed to connect"));
        // The loading dialog must be dismissed when the request fails.
        assertFalse("the loading dialog is closed", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void leaveDriversWhileLoading() { // the list is closed before the server answers
        Object company = owner();
        driver(company, "张三", "13900000001");
        Thread main = Thread.currentThread();
        // The old handler is kept so the finally block can put it back for later tests.
        Thread.UncaughtExceptionHandler was = main.getUncaughtExceptionHandler();
        List<Throwable> crashes = new ArrayList<>();
        main.setUncaughtExceptionHandler((t, e) -> crashes.add(e)); // on a phone this ends the app
        try {
            // Holding the store's lock keeps the server from answering until the activity has been
            // destroyed.
            synchronized (server.store) { // the server is slow to answer
                org.robolectric.Robolectric.buildActivity(CDXMDriverListActivity.class).setup().pause().stop().destroy();
            }
            // Run after the lock is released, so the late answer reaches the destroyed activity;
            // any throw it causes lands in crashes.
            idle();
        } finally {
            main.setUncaughtExceptionHandler(was);
        }
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    /** Side menu → 讯车通讯录 → 司机. */
    private CDXMDriverListActivity drivers() {
        click(hub(), "司机");
        return waitForStart(CDXMDriverListActivity.class);
    }

    private DriverDeatilActivity detail(Map<String, Object> d) {
        // The id is cast to int because the screen reads an int extra.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DriverDeatilActivity.class).putExtra("driver_id", (int) d.get("id"));
        DriverDeatilActivity detail = org.robolectric.Robolectric.buildActivity(DriverDeatilActivity.class, i).setup().get();
        waitUntil("detail", () -> texts(detail).contains(String.valueOf(d.get("mobile"))));
        return detail;
    }
}
