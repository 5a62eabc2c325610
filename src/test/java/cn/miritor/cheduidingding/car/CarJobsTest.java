/*
 * Drives the car and monitoring screens under Robolectric against an in-memory store held by
 * `server.store`, checking both what the screens show and the rows they write. Each test seeds
 * rows through the shared helpers (`owner`, `car`, `fleet`) or direct inserts, then reaches a
 * screen either through the main activity's tabs and side menu or by building the activity from an
 * intent with extras. It presses views by id or by visible text, waits for the screen or the store
 * to settle, and asserts on text, toasts, dialogs, started intents, map markers or EventBus posts.
 * The private helpers at the end compose fleet cars, bookings, GPS fixes and the paths to the car
 * tab, the fleet board and the detail screen.
 */
package cn.miritor.cheduidingding.car;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.car.ui.activity.AddCarCDMSActivity;
import cn.miritor.cheduidingding.car.ui.activity.BansSendChooseCarActivity;
import cn.miritor.cheduidingding.car.ui.activity.CarDetailCDMSActivity;
import cn.miritor.cheduidingding.car.ui.activity.CarOtherActivity;
import cn.miritor.cheduidingding.car.ui.activity.ChooseCarSendOrderActivity;
import cn.miritor.cheduidingding.car.ui.fragment.CarManagerFragment;
import cn.miritor.cheduidingding.car.ui.fragment.NewBillFragment;
import cn.miritor.cheduidingding.customer.ui.CustomerAddActivity;
import cn.miritor.cheduidingding.dispatch.bean.BansCarsBean;
import cn.miritor.cheduidingding.dispatch.bean.BansSelectedDates;
import cn.miritor.cheduidingding.dispatch.ui.activity.AddTaskActivity;
import cn.miritor.cheduidingding.dispatch.ui.activity.MainActivity_CDXM;
import cn.miritor.cheduidingding.dispatch.ui.activity.SchedualDetailActivity;
import cn.miritor.cheduidingding.dispatch.ui.fragment.DispathFragment;
import cn.miritor.cheduidingding.driver.ui.DriverAddActivity;
import cn.miritor.cheduidingding.monitor.activity.CarMonitorActivity;
import cn.miritor.cheduidingding.monitor.activity.CarOverlayActivity;
import standin.server.Store;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The car and monitoring jobs, each from the app's main screen or from its caller's extras. */
public class CarJobsTest extends CarPartTest {

    /**
     * Seeds two own cars and one outside car (source 2), then checks the default filter, a
     * seat-band filter and a plate search on the same tab view.
     */
    @Test
    public void browseAndSearchOwnCars() {
        Object company = owner();
        // Only this car has a maintenance date, and it is in the past, so it is the one that can
        // produce the 已过期 mark checked below.
        car(company, "京A11111", 7, 1, "2000-01-01");
        car(company, "京B22222", 30, 1, "");
        car(company, "沪C33333", 12, 2, "");
        View tab = carTab();
        // Both own cars must be listed before the negative check runs, so that check never passes
        // just because the list is still loading.
        waitUntil("own cars", () -> texts(tab).contains("京A11111") && texts(tab).contains("京B22222"));
        assertFalse("outside cars stay off 自有", texts(tab).contains("沪C33333"));
        assertTrue("overdue mark", texts(tab).contains("已过期"));
        ((TabLayout) tab.findViewById(R.id.tl_selected_tab)).getTabAt(3).select(); // 26-40座
        // Of the seeded own cars, only 京B22222 has 30 seats, which falls in the 26-40 band.
        // 京A11111 has 7 and must drop out.
        waitUntil("26-40 seats only", () -> texts(tab).contains("京B22222") && !texts(tab).contains("京A11111"));
        ((EditText) tab.findViewById(R.id.et_search_key)).setText("A111");
        // The search runs on the button press, not on typing. "A111" matches only the 京A11111
        // plate.
        tab.findViewById(R.id.tv_sure_search).performClick();
        waitUntil("search hit", () -> texts(tab).contains("京A11111") && !texts(tab).contains("京B22222"));
    }

    /**
     * Walks the add form's checks in the order the toasts appear: brand, driver name, phone
     * format. It then saves, and expects both the car tab and the dispatch board on the same main
     * screen to show the new car.
     */
    @Test
    public void addOwnCar() {
        owner();
        MainActivity_CDXM main = main();
        View tab = carTab(main);
        waitUntil("empty list", () -> texts(tab).contains("添加车辆"));
        tab.findViewById(R.id.tv_add).performClick();
        AddCarCDMSActivity add = waitForStart(AddCarCDMSActivity.class);
        // Lets the new activity finish starting before the first press on commit.
        idle();
        // Each toast check reads only the latest toast, so it sees just the message from the press
        // right before it. An empty form must fail on the brand first.
        add.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入车辆品牌", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_car_brand, "丰田");
        type(add, R.id.et_car_number, "京N88888");
        type(add, R.id.et_car_seat, "7");
        add.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入司机姓名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_car_driver, "李四");
        // "1390000" has only seven digits, so the phone check rejects it. The eleven-digit number
        // typed next passes.
        type(add, R.id.et_driver_phone, "1390000");
        add.findViewById(R.id.btn_commit).performClick();
        assertEquals("司机手机号输入有误", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_driver_phone, "13900000002");
        // Opens the maintenance date picker and confirms its preset date, which is why
        // `next_maintain_at` must be non-empty afterwards.
        add.findViewById(R.id.tv_takegood_time).performClick();
        pickerOk();
        add.findViewById(R.id.btn_commit).performClick();
        waitUntil("saved", add::isFinishing);
        // Finds the saved row by plate. The seat text "7" must be stored as the integer 7, and the
        // car as own (`car_source` 1).
        Map<String, Object> car = server.store.first("cars", "car_number", "京N88888");
        assertEquals(7, car.get("seat_num"));
        assertEquals(1, car.get("car_source"));
        assertFalse("picked maintenance date", String.valueOf(car.get("next_maintain_at")).isEmpty());
        // The driver typed in the form is stored as a separate drivers row, reached through the
        // car's `driver_id`.
        assertEquals("李四", server.store.find("drivers", car.get("driver_id")).get("name"));
        // The tab view obtained before the form opened must refresh by itself once the form
        // finishes.
        waitUntil("list refreshed", () -> texts(tab).contains("京N88888") && texts(tab).contains("李四"));
        View board = fragment(main, DispathFragment.class).getView();
        waitUntil("the 调度 board shows it", () -> texts(board).contains("京N88888"));
    }

    /**
     * Opens an own car's detail by tapping its plate in the list. It expects the brand and driver
     * that `car()` writes for every own car, plus the seat count with the 座 suffix.
     */
    @Test
    public void carDetails() {
        Object company = owner();
        car(company, "京A11111", 7, 1, "");
        View tab = carTab();
        waitUntil("list", () -> texts(tab).contains("京A11111"));
        click(tab, "京A11111");
        CarDetailCDMSActivity detail = waitForStart(CarDetailCDMSActivity.class);
        waitUntil("detail", () -> texts(detail).contains("京A11111"));
        assertTrue(texts(detail).containsAll(Arrays.asList("自有车辆", "丰田", "7座", "王五", "13900000009")));
        CarDetailCDMSActivity outside = detail(fleetCar(company)); // an outside car shows its fleet instead of the dates
        // 顺风车队 comes from the `out_company` and `customer_id` that `fleetCar` sets, and 12座 from
        // its 12 seats.
        assertTrue(texts(outside).containsAll(Arrays.asList("外援车辆", "顺风车队", "12座")));
        assertFalse(texts(outside).contains("保养日期"));
    }

    /**
     * Editing is reached from the detail's commit button. It must update the same row, not insert
     * a second one, as the row count confirms.
     */
    @Test
    public void editCar() {
        Object company = owner();
        Map<String, Object> car = car(company, "京A11111", 7, 1, "");
        CarDetailCDMSActivity detail = detail(car);
        detail.findViewById(R.id.btn_commit).performClick();
        AddCarCDMSActivity edit = waitForStart(AddCarCDMSActivity.class);
        // Waits for the prefilled plate before typing, so the new seat count is not typed into a
        // form that is still being filled.
        waitUntil("prefilled", () -> "京A11111".equals(text(edit, R.id.et_car_number)));
        assertEquals("王五", text(edit, R.id.et_car_driver));
        type(edit, R.id.et_car_seat, "9");
        edit.findViewById(R.id.btn_commit).performClick();
        waitUntil("saved", edit::isFinishing);
        assertEquals(9, server.store.find("cars", car.get("id")).get("seat_num"));
        assertEquals(1, server.store.all("cars").size());
        // The detail screen left underneath must reload on its own and show the new seat count.
        waitUntil("detail reloaded", () -> texts(detail).contains("9座"));
    }

    /**
     * Delete goes through a confirm dialog. Only the dialog's `tv_sure` press removes the row and
     * closes the detail.
     */
    @Test
    public void deleteCar() {
        Object company = owner();
        Map<String, Object> car = car(company, "京A11111", 7, 1, "");
        CarDetailCDMSActivity detail = detail(car);
        detail.findViewById(R.id.btn_delete).performClick();
        // The latest dialog is the one opened by the delete press just before.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("是否确认删除车辆?\n删除的车辆不可恢复"));
        confirm.findViewById(R.id.tv_sure).performClick();
        waitUntil("deleted", detail::isFinishing);
        assertTrue(server.store.all("cars").isEmpty());
    }

    @Test
    public void outsideFleetsAndCall() {
        Object company = owner();
        fleet(company, "顺风车队", "赵六", "13700000001");
        View tab = carTab();
        click(tab, "外援");
        waitUntil("fleets", () -> texts(tab).contains("顺风车队") && texts(tab).contains("联系人 赵六"));
        // Climbs from the fleet name to its `item_con` row, so the call button found below belongs
        // to this fleet's row. Rows of other fleets could hold the same id.
        View row = find(tab, "顺风车队");
        while (row.getId() != R.id.item_con) row = (View) row.getParent();
        row.findViewById(R.id.view_callcustomer).performClick();
        // The dial intent is taken from the application's queue of started activities. It must
        // dial the fleet's mobile as a tel: URI.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000001", dial.getData().toString());
    }

    @Test
    public void addOutsideFleet() {
        Object company = owner();
        View tab = carTab();
        click(tab, "外援");
        waitUntil("empty fleets", () -> texts(tab).contains("您还没有添加外援车队哦"));
        // Searches only inside `fl_contain_car` and takes only a shown `tv_add`. If several are
        // shown, the last in traversal order wins, because each match overwrites `add`.
        View other = tab.findViewById(R.id.fl_contain_car);
        View add = null;
        for (View v : all(other)) if (v.getId() == R.id.tv_add && v.isShown()) add = v;
        add.performClick();
        CustomerAddActivity form = waitForStart(CustomerAddActivity.class);
        idle();
        // A customer form opened from the 外援 side must start with the foreign box already checked.
        assertTrue("外援 checked", ((CompoundButton) form.findViewById(R.id.cb_foreign)).isChecked());
        type(form, R.id.et_company_name, "顺风车队");
        type(form, R.id.et_connect_people, "赵六");
        type(form, R.id.et_connect_mobile, "13700000001");
        form.findViewById(R.id.btn_save).performClick();
        waitUntil("saved", form::isFinishing);
        Map<String, Object> fleet = server.store.first("customers", "company", "顺风车队");
        // The saved fleet must be a customers row of type 2, the same type `fleet()` writes.
        assertEquals(2, fleet.get("type"));
        waitUntil("fleet list refreshed", () -> texts(tab).contains("顺风车队"));
    }

    /**
     * `busyToday` books the fleet car from today 00:00 to tomorrow 00:00. So today's cell shows
     * the customer, and tomorrow is the first cell offering 添加任务. Each click's intent is read from
     * the started-activity queue in order.
     */
    @Test
    public void fleetCarsWeekGrid() {
        Object company = owner();
        Map<String, Object> c = fleetCar(company);
        busyToday(company, c, "华夏旅行社");
        CarOtherActivity board = fleetBoard();
        assertTrue(texts(board).containsAll(Arrays.asList("顺风车队", "沪C33333", "12座", "华夏旅行社")));
        click(board, "华夏旅行社"); // a busy day
        Intent busy = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SchedualDetailActivity.class.getName(), busy.getComponent().getClassName());
        // `today(0)` is `LocalDate`'s yyyy-MM-dd form, so the board must pass the date extra in
        // that same form.
        assertEquals(today(0), busy.getStringExtra("date"));
        click(board, "添加任务"); // the first free day: tomorrow
        Intent idle = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddTaskActivity.class.getName(), idle.getComponent().getClassName());
        assertEquals(today(1), idle.getStringExtra("date"));
        // The car id goes out as a string extra, so the stored id is turned into a string before
        // comparing.
        assertEquals(String.valueOf(c.get("id")), idle.getStringExtra("car_id"));
        click(board, "沪C33333"); // the plate
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CarDetailCDMSActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(String.valueOf(c.get("id")), open.getStringExtra("car_id"));
    }

    /**
     * A task started from the fleet board arrives with that fleet car already chosen. The test
     * drops it, picks the own car instead, and checks that only the own car reaches the task form.
     */
    @Test
    public void chooseCarsAndDaysForTask() {
        Object company = owner();
        fleetCar(company);
        car(company, "京A11111", 7, 1, "");
        CarOtherActivity board = fleetBoard();
        click(board, "添加任务");
        AddTaskActivity task = waitForStart(AddTaskActivity.class);
        idle();
        task.findViewById(R.id.rl_goingcar).performClick();
        ChooseCarSendOrderActivity choose = waitForStart(ChooseCarSendOrderActivity.class);
        waitUntil("cars", () -> texts(choose).contains("京A11111"));
        // The header drops the month's leading zero but keeps the day as written. For a date with
        // month 03 and day 05, `substring(5, 7)` parses to 3 and `substring(8)` stays "05", giving
        // 3月05日.
        assertTrue(texts(choose).contains("以下为" + Integer.parseInt(today(0).substring(5, 7)) + "月" + today(0).substring(8) + "日含有空闲时间的车辆"));
        click(choose, "外援车辆"); // the fleet car the task came with is chosen: drop it
        click(carRow(choose, "沪C33333"), "取消");
        // `tv_selected` holds the count of chosen cars, so removing the only preselected car must
        // bring it to "0".
        waitUntil("dropped", () -> "0".equals(text(choose, R.id.tv_selected)));
        click(choose, "自有车辆");
        click(carRow(choose, "京A11111"), "全选");
        waitUntil("counted off the main thread", () -> "1".equals(text(choose, R.id.tv_selected)));
        // `tv_seleted`, a different id from the counter, is the confirm button. Pressing it closes
        // the chooser and hands the choice back.
        choose.findViewById(R.id.tv_seleted).performClick();
        waitUntil("chosen", choose::isFinishing);
        waitUntil("the task form shows the car", () -> texts(task).contains("京A11111"));
        // The dropped fleet car must not come back into the task form.
        assertFalse(texts(task).contains("沪C33333"));
    }

    /** The chooser's card of that car. */
    private static View carRow(Activity a, String number) {
        // Starts from the plate text and climbs to the first ancestor whose subtree holds
        // `rv_car_choose_children`. That is the nearest card, so the 取消 and 全选 clicks stay within
        // this car's card.
        View row = find(a.getWindow().getDecorView(), number);
        while (row.findViewById(R.id.rv_car_choose_children) == null) row = (View) row.getParent();
        return row;
    }

    /**
     * Builds the shuttle chooser straight from the extras it reads: one group of two days
     * (tomorrow and the day after), `positionOut` 0 and an empty order id. It checks that
     * confirming sends the chosen car out over EventBus.
     */
    @Test
    public void chooseCarsForShuttle() {
        Object company = owner();
        car(company, "京A11111", 7, 1, "");
        car(company, "京B22222", 30, 1, "");
        BansSelectedDates dates = new BansSelectedDates();
        // Dates are a list of groups. The outer singleton holds one group of two dates.
        dates.setDates(new ArrayList<>(Collections.singletonList(new ArrayList<>(Arrays.asList(today(1), today(2))))));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BansSendChooseCarActivity.class)
                .putExtra("start_time", today(1)).putExtra("end_time", today(2)).putExtra("selected_bangs", dates)
                .putExtra("positionOut", 0).putExtra("order_id", "");
        BansSendChooseCarActivity choose = Robolectric.buildActivity(BansSendChooseCarActivity.class, i).setup().get();
        waitUntil("cars", () -> texts(choose).contains("京B22222"));
        choose.findViewById(R.id.tv_seleted).performClick();
        // Confirming with nothing chosen must only toast, which is why the same screen is used for
        // the later press.
        assertEquals("您还没有选择车辆！", ShadowToast.getTextOfLatestToast());
        click(choose, "京B22222");
        waitUntil("counted off the main thread", () -> "1".equals(text(choose, R.id.tv_selected)));
        // The subscriber is registered only around the confirm press, so `got.value` can only hold
        // a bean posted by that press. With the default posting mode, delivery finishes before
        // `performClick` returns.
        ShuttleForm got = new ShuttleForm();
        EventBus.getDefault().register(got);
        choose.findViewById(R.id.tv_seleted).performClick();
        EventBus.getDefault().unregister(got);
        assertTrue(choose.isFinishing());
        assertEquals(1, got.value.getCar_info().size());
        assertEquals("京B22222", got.value.getCar_info().get(0).getCar_number());
        // `positionOut` sent in the extras must come back unchanged in the posted bean.
        assertEquals(0, got.value.getPositionOut());
    }

    @Test
    public void shuttleChooserWithNoFreeCars() { // an empty answer
        // No cars are seeded, so the chooser's query comes back empty. The loading view must still
        // go away, and switching between the two empty tabs must leave the count at "0".
        owner();
        BansSelectedDates dates = new BansSelectedDates();
        dates.setDates(new ArrayList<>(Collections.singletonList(new ArrayList<>(Collections.singletonList(today(1))))));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BansSendChooseCarActivity.class)
                .putExtra("start_time", today(1)).putExtra("end_time", today(1)).putExtra("selected_bangs", dates).putExtra("order_id", "");
        BansSendChooseCarActivity choose = Robolectric.buildActivity(BansSendChooseCarActivity.class, i).setup().get();
        waitUntil("answered", () -> "未查询到车辆".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse("the loading view is gone", texts(choose).contains("加载中..."));
        click(choose, "外援车辆");
        click(choose, "自有车辆");
        assertEquals("0", text(choose, R.id.tv_selected));
    }

    /** The shuttle form's side of the EventBus: keeps the cars posted to it. */
    public static class ShuttleForm {
        /**
         * The last bean delivered. It stays null if nothing was posted while registered.
         */
        BansCarsBean value;

        @Subscribe
        public void on(BansCarsBean e) {
            value = e;
        }
    }

    /**
     * The driver form asks for a car with a result. `openForResult` builds the requested activity
     * from the recorded intent, the tap on a car finishes it, and `returnResult` delivers its
     * result code and intent back so the form shows the plate.
     */
    @Test
    public void pickCarForDriverForm() {
        Object company = owner();
        car(company, "京A11111", 7, 1, "");
        DriverAddActivity form = Robolectric.buildActivity(DriverAddActivity.class).setup().get();
        idle();
        form.findViewById(R.id.rl_choosedriver).performClick();
        Activity choose = openForResult(form);
        waitUntil("own cars", () -> texts(choose).contains("京A11111"));
        click(choose, "京A11111");
        // Tapping a car finishes the chooser at once, with no confirm step.
        assertTrue(choose.isFinishing());
        returnResult(form, choose);
        // The screen's texts are the failure message, to show what the form held instead.
        assertTrue(texts(form).toString(), texts(form).contains("京A11111"));
    }

    /**
     * Seeds one 1000 order and two fees: 300 with `audit_status` 1 and 50 with 0. The expected 300
     * outlay and 700 gain (1000 − 300) show that only the 300 fee counts toward the totals.
     */
    @Test
    public void financeSummary() {
        Object company = owner();
        server.store.insert("orders", Store.row("company_id", company, "money", 1000, "travel_begin_at", today(0) + " 08:00"));
        server.store.insert("fees", Store.row("company_id", company, "audit_status", 1, "total_money", 300, "begin_at", today(0)));
        server.store.insert("fees", Store.row("company_id", company, "audit_status", 0, "total_money", 50, "begin_at", today(0)));
        MainActivity_CDXM main = main();
        ((TabLayout) main.findViewById(R.id.stl_home_tab)).getTabAt(3).select(); // 财务
        idle();
        View bill = fragment(main, NewBillFragment.class).getView();
        waitUntil("totals", () -> texts(bill).contains("1000元"));
        assertEquals("300元", text(bill, R.id.tv_money_output));
        assertEquals("700元", text(bill, R.id.tv_money_gain));
        assertEquals("1", text(bill, R.id.tv_msg_count1));
        bill.findViewById(R.id.ll_con_1).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The account screen is compared by class name string, so this test needs no import of it.
        assertEquals("cn.miritor.cheduidingding.bills.ui.AccountActivity", open.getComponent().getClassName());
    }

    /**
     * Each car is tied to its GPS rows through `imei`. The map must show one marker per car at its
     * latest fix, narrow to one car on search, and open the add-car form from the title bar.
     */
    @Test
    public void liveCarPositions() {
        Object company = owner();
        car(company, "京A11111", 7, 1, "").put("imei", "IMEI1");
        car(company, "京B22222", 30, 1, "").put("imei", "IMEI2");
        // IMEI1 has two fixes five minutes apart. Only the later one (39.91) may be drawn, so two
        // cars give two markers, not three.
        gps("IMEI1", 39.90, 116.40, today(0) + " 08:00:00");
        gps("IMEI1", 39.91, 116.41, today(0) + " 08:05:00");
        gps("IMEI2", 31.23, 121.47, today(0) + " 08:00:00");
        main().findViewById(R.id.rl_location).performClick(); // side menu → 车辆在线
        CarMonitorActivity map = waitForStart(CarMonitorActivity.class);
        AMap amap = ((MapView) map.findViewById(R.id.map)).getMap();
        waitUntil("markers", () -> amap.getMapScreenMarkers().size() == 2);
        List<Double> lats = new ArrayList<>();
        for (Marker m : amap.getMapScreenMarkers()) lats.add(m.getPosition().latitude);
        assertTrue("last position of each car: " + lats, lats.contains(39.91) && lats.contains(31.23));
        EditText search = map.findViewById(R.id.et_search_car);
        search.setText("京B");
        // The search fires on the editor's search action, not on text change. "京B" matches only
        // 京B22222, whose marker sits at 31.23.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("search hit", () -> amap.getMapScreenMarkers().size() == 1);
        // The tolerance is needed because latitudes are doubles passed through the map.
        assertEquals(31.23, amap.getMapScreenMarkers().get(0).getPosition().latitude, 1e-9);
        map.findViewById(R.id.text_right).performClick();
        // The started intent is read from the monitor activity's own shadow.
        assertEquals(AddCarCDMSActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The order's window spans 60 minutes with fixed timestamps. The expected 40分钟 matches the
     * span from the first fix to the last (08:00 to 08:40), and the two end markers carry the
     * start and end addresses as titles.
     */
    @Test
    public void tripTrack() {
        Object company = owner();
        Map<String, Object> c = car(company, "京A11111", 7, 1, "");
        c.put("imei", "IMEI1");
        gps("IMEI1", 39.90, 116.40, "2030-01-01 08:00:00");
        gps("IMEI1", 39.90, 116.40, "2030-01-01 08:10:00");
        gps("IMEI1", 39.95, 116.45, "2030-01-01 08:40:00");
        Map<String, Object> oc = server.store.insert("order_cars", Store.row("company_id", company, "user_car_id", c.get("id"),
                "start_at", "2030-01-01 08:00:00", "finish_at", "2030-01-01 09:00:00", "start_address", "北京站", "end_address", "首都机场"));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CarOverlayActivity.class).putExtra("order_car_id", String.valueOf(oc.get("id")));
        CarOverlayActivity track = Robolectric.buildActivity(CarOverlayActivity.class, i).setup().get();
        waitUntil("trip card", () -> texts(track).contains("北京站"));
        assertTrue(texts(track).toString(), texts(track).containsAll(Arrays.asList("首都机场", "40分钟")));
        List<String> titles = new ArrayList<>();
        for (Marker m : ((MapView) track.findViewById(R.id.map)).getMap().getMapScreenMarkers()) titles.add(m.getTitle());
        assertTrue(titles.toString(), titles.contains("北京站") && titles.contains("首都机场"));
    }

    /**
     * An empty `finish_at` marks a trip under way. Its card shows elapsed time and a current
     * speed, and the speed panel must vanish once the trip has a finish time.
     */
    @Test
    public void runningTripSpeed() { // a trip under way
        Object company = owner();
        Map<String, Object> c = car(company, "京A11111", 7, 1, "");
        c.put("imei", "IMEI1");
        gps("IMEI1", 39.90, 116.40, today(0) + " 08:00:00");
        gps("IMEI1", 39.95, 116.45, today(0) + " 08:40:00");
        Map<String, Object> oc = server.store.insert("order_cars", Store.row("company_id", company, "user_car_id", c.get("id"),
                "start_at", today(0) + " 08:00:00", "finish_at", "", "start_address", "北京站", "end_address", "首都机场"));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CarOverlayActivity.class).putExtra("order_car_id", String.valueOf(oc.get("id")));
        CarOverlayActivity track = Robolectric.buildActivity(CarOverlayActivity.class, i).setup().get();
        waitUntil("trip card", () -> texts(track).contains("当前已行驶时间:"));
        assertTrue(texts(track).toString(), track.findViewById(R.id.ll_con_speed).isShown());
        // Every fix written by `gps()` has speed 40, which gives the expected 40km/h.
        assertEquals("40km/h", text(track, R.id.tv_now_speed));
        oc.put("finish_at", today(0) + " 08:40:00"); // ended: no current speed
        // A fresh screen is built from the same intent, so it loads the order car again after
        // `finish_at` is set.
        CarOverlayActivity ended = Robolectric.buildActivity(CarOverlayActivity.class, i).setup().get();
        waitUntil("trip card", () -> texts(ended).contains("北京站"));
        assertFalse(ended.findViewById(R.id.ll_con_speed).isShown());
    }

    // ---- helpers ----

    private Map<String, Object> fleetCar(Object company) {
        // `car()` always writes `customer_id` 0 and an empty `out_company`. These are overwritten
        // here to tie the outside car to its fleet, by id and by name.
        Map<String, Object> fleet = fleet(company, "顺风车队", "赵六", "13700000001");
        Map<String, Object> c = car(company, "沪C33333", 12, 2, "");
        c.put("customer_id", fleet.get("id"));
        c.put("out_company", "顺风车队");
        return c;
    }

    private void busyToday(Object company, Map<String, Object> car, String customer) {
        // One order for the given customer plus one `order_cars` row. The row books the car from
        // today 00:00 to tomorrow 00:00, so only today counts as busy.
        Map<String, Object> order = server.store.insert("orders", Store.row("company_id", company, "customer_company", customer));
        server.store.insert("order_cars", Store.row("order_id", order.get("id"), "company_id", company, "user_car_id", car.get("id"),
                "begin_at_date", today(0), "begin_at_time", "00:00", "end_at_date", today(1), "end_at_time", "00:00"));
    }

    private void gps(String imei, double lat, double lng, String time) {
        // Every fix gets course 90.0 and speed 40. Only position, time and IMEI differ between
        // calls.
        server.store.insert("gps", Store.row("imei", imei, "lat", lat, "lng", lng, "course", 90.0, "speed", 40, "time", time));
    }

    /** 车辆 → 外援 → the fleet 顺风车队: its 7-day board. */
    private CarOtherActivity fleetBoard() {
        View tab = carTab();
        click(tab, "外援");
        // Waits for the fleet name first, because `find` throws when the text is not yet shown.
        waitUntil("fleets", () -> texts(tab).contains("顺风车队"));
        click(tab, "顺风车队");
        CarOtherActivity board = waitForStart(CarOtherActivity.class);
        waitUntil("fleet cars", () -> texts(board).contains("沪C33333"));
        return board;
    }

    /** The main screen on its 车辆 tab; returns the tab's view. */
    static View carTab() {
        // Builds a new main screen on each call. Tests that need the same main screen later use
        // the overload that takes one.
        return carTab(main());
    }

    /**
     * Tab index 2 is the car tab. The idle step lets the fragment attach, otherwise `fragment()`
     * would find none and throw.
     */
    static View carTab(MainActivity_CDXM main) {
        ((TabLayout) main.findViewById(R.id.stl_home_tab)).getTabAt(2).select();
        idle();
        return fragment(main, CarManagerFragment.class).getView();
    }

    private CarDetailCDMSActivity detail(Map<String, Object> car) {
        // Opens the detail directly with the car id as a string extra, the same form the fleet
        // board sends.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CarDetailCDMSActivity.class).putExtra("car_id", String.valueOf(car.get("id")));
        CarDetailCDMSActivity detail = Robolectric.buildActivity(CarDetailCDMSActivity.class, i).setup().get();
        // Returns only after the plate is shown, so callers get a loaded screen.
        waitUntil("detail", () -> texts(detail).contains(String.valueOf(car.get("car_number"))));
        return detail;
    }

}
