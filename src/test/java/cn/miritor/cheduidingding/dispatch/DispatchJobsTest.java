/*
 * Drives the dispatch tab of the main screen, the task forms and the order detail screen under
 * Robolectric: each test seeds rows into the server store, taps views, then asserts on shown text,
 * started intents, toasts and the rows the server keeps. Tests start with owner() and build cars
 * and tasks through car() and task(), whose returned maps act as the live rows: puts made on them
 * later (mileage, imei, start_at) are seen by screens built afterwards, and server changes such as
 * finishing or editing show up in them. Private helpers walk the sub-screens a form opens (car
 * chooser, customer list, driver list, place tips); each waits for the activity to start and then
 * to finish, so it must run on a form that is already set up. A small EventBus subscriber catches
 * the order that the bill picker posts.
 */
package cn.miritor.cheduidingding.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.bills.bean.ConnectedOrderEvent;
import cn.miritor.cheduidingding.bills.ui.ConnectedOrderActivity;
import cn.miritor.cheduidingding.car.ui.activity.AddCarCDMSActivity;
import cn.miritor.cheduidingding.car.ui.activity.ChooseCarSendOrderActivity;
import android.widget.ListView;

import cn.miritor.cheduidingding.dispatch.ui.activity.AddReceiveSendTaskActivity;
import cn.miritor.cheduidingding.dispatch.ui.activity.AddRegualrBusTaskActivity;
import cn.miritor.cheduidingding.dispatch.ui.activity.AddTaskActivity;
import cn.miritor.cheduidingding.dispatch.ui.activity.InputTipCityActivity;
import cn.miritor.cheduidingding.dispatch.ui.activity.CarSchedualListActivity;
import cn.miritor.cheduidingding.dispatch.ui.activity.FliterActivity;
import cn.miritor.cheduidingding.dispatch.ui.activity.MainActivity_CDXM;
import cn.miritor.cheduidingding.dispatch.ui.activity.OrderDetailCDZSActivity;
import cn.miritor.cheduidingding.dispatch.ui.activity.SchedualDetailActivity;
import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 调度 tab's jobs (D1–D14) and an order's detail (O1–O5), from the main screen or the screen their caller opens. */
public class DispatchJobsTest extends DispatchTestBase {

    /**
     * Formats a date as month/day with no zero padding, so month 3 day 5 gives "3/5", unlike the
     * padded day note built in D2.
     */
    private static String md(java.time.LocalDate d) {
        return d.getMonthValue() + "/" + d.getDayOfMonth();
    }

    // D1: the board lists each car with its days; a taken day names the customer; seat tabs filter; more cars come by page
    @Test
    public void boardShowsCarsByDayAndSeatTab() {
        owner();
        // The returned map supplies the car's id for the task; the arguments are plate, seat
        // count, driver and mobile, and the seat count shows on the board as "33座".
        Map<String, Object> bus = car("京A12345", 33, "李师傅", "13700000001");
        car("京B77777", 7, "张师傅", "13700000002");
        // A task covering the whole day makes today's cell name the customer instead of offering a
        // free slot.
        task(bus, TODAY + " 00:00", TODAY + " 23:59", "国旅");
        MainActivity_CDXM main = main(1);
        // Waiting for the second car's plate means both rows are drawn before texts() reads the
        // board.
        waitText(board(main), "京B77777");
        List<String> shown = texts(board(main));
        assertTrue(shown.toString(), shown.contains("京A12345") && shown.contains("33座") && shown.contains("国旅") && shown.contains("添加任务"));
        // Adds eleven 45-seat cars, plates C100 through C110 inclusive, with mobiles such as
        // 13700000100; they are inserted after the main screen opened, so the 41-70 tab must fetch
        // them itself.
        for (int i = 100; i <= 110; i++) car("京C" + i, 45, "司机" + i, "13700000" + i);
        tap(board(main), "41-70座");
        waitText(board(main), "京C100");
        RecyclerView rows = board(main).findViewById(R.id.rv_scheldual);
        // Scrolling to the last loaded row is what brings in the next page, and the last plate
        // only appears once that page arrives.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        waitText(board(main), "京C110");
        tap(board(main), "5-10座");
        // The 5-10 seat tab must drop the 33-seat car and keep only the 7-seat one.
        waitUntil("only the 7-seat car", () -> find(board(main), "京A12345") == null && find(board(main), "京B77777") != null);
    }

    // D2: the date filter shows only cars with free time on those days, with a note naming them
    @Test
    public void filterByDatesKeepsCarsWithFreeTime() {
        owner();
        Map<String, Object> bus = car("京A12345", 33, "李师傅", "13700000001");
        car("京B77777", 7, "张师傅", "13700000002");
        // The 33-seat car is taken all day today, so it has no free time on the filtered day while
        // the 7-seat car does.
        task(bus, TODAY + " 00:00", TODAY + " 23:59", "国旅");
        MainActivity_CDXM main = main(1);
        waitText(board(main), "京A12345");
        click(main.findViewById(R.id.tv_filter));
        FliterActivity filter = waitForStart(FliterActivity.class);
        click(filter.findViewById(R.id.ll_con_start));
        // Start and end are both picked as today at 00:00, which limits the filter to the single
        // day today.
        pick(at(TODAY, 0, 0));
        click(filter.findViewById(R.id.ll_con_end));
        pick(at(TODAY, 0, 0));
        click(filter.findViewById(R.id.btn_commit));
        // The note uses an unpadded month and a zero-padded day, so month 3 day 5 gives "3月05日".
        String day = String.format("%d月%02d日", TODAY.getMonthValue(), TODAY.getDayOfMonth());
        // The second supplier only builds the failure message, here the board's texts at the
        // moment of timeout.
        waitFor(() -> find(board(main), "京A12345") == null && find(board(main), "京B77777") != null, () -> "filtered board: " + texts(board(main)));
        assertEquals("以下为" + day + "含有空闲时间的车辆", text(board(main), R.id.tv_daynote));
    }

    // D3: a half-taken day opens the hourly grid; 添加任务 goes on to the task kinds and the charter form
    @Test
    public void halfBusyDayShowsHoursAndAddsTask() {
        owner();
        Map<String, Object> bus = car("京A12345", 33, "李师傅", "13700000001");
        // An 08:00 to 12:00 task leaves the day half taken, so tapping the cell opens the hour
        // dialog rather than the month screen that a whole-day task opens in D4.
        task(bus, TODAY + " 08:00", TODAY + " 12:00", "国旅");
        MainActivity_CDXM main = main(1);
        waitText(board(main), "国旅");
        click(dayCell(board(main), TODAY));
        // Hour label 23 is the last in the grid, so seeing it means the whole grid is drawn.
        waitUntil("hour grid", () -> find(dialog(), "23") != null);
        assertEquals(TODAY.toString(), text(dialog(), R.id.tv_lookday));
        // Hour 9 lies inside the 08:00 to 12:00 task and hour 13 after it, so their backgrounds
        // must differ; 13 carries opaque white.
        assertEquals(0xFFFF5A60, ((ColorDrawable) find(dialog(), "9").getBackground()).getColor());
        assertEquals(0xFFFFFFFF, ((ColorDrawable) find(dialog(), "13").getBackground()).getColor());
        tapDialog("添加任务");
        tapDialog("包车");
        // getNextStartedActivity pops the oldest queued intent, which here is the one the 包车
        // choice started.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddTaskActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(TODAY.toString(), next.getStringExtra("date"));
        // The car id travels as a string, so the map's id is turned into one before comparing.
        assertEquals(String.valueOf(bus.get("id")), next.getStringExtra("car_id"));
    }

    // D4: a taken day opens the car's month; a taken day cannot get a task, a free one can
    @Test
    public void monthScheduleBlocksBusyDay() {
        owner();
        Map<String, Object> bus = car("京A12345", 33, "李师傅", "13700000001");
        // Maintenance date and mileage are put on the car row before the month screen loads, so
        // the screen can read them and show them.
        bus.put("next_maintain_at", "2030-01-01");
        bus.put("run_km", "12000");
        java.time.LocalDate busy = TODAY.plusDays(1);
        // Chooses a free day in the same month as the busy one, because the calendar is searched
        // by day number: if busy is the 31st, the next day falls in another month, so the 30th is
        // used instead.
        java.time.LocalDate free = busy.plusDays(1).getMonth() == busy.getMonth() ? busy.plusDays(1) : busy.minusDays(1);
        task(bus, busy + " 00:00", busy + " 23:59", "国旅");
        MainActivity_CDXM main = main(1);
        waitText(board(main), "国旅");
        // Tapping a whole-day busy cell opens the car's month schedule instead of the hour dialog.
        click(dayCell(board(main), busy));
        SchedualDetailActivity month = waitForStart(SchedualDetailActivity.class);
        waitText(root(month), "2030-01-01");
        assertTrue(texts(month).contains("12000"));
        View calendar = month.findViewById(R.id.rv_calendar_schedual);
        // Calendar cells are found by the bare day number shown in them.
        click(find(calendar, String.valueOf(busy.getDayOfMonth())));
        waitText(root(month), "国旅");
        // A busy day leaves the add button unclickable; picking the free day in the next step
        // makes it clickable again.
        assertFalse(month.findViewById(R.id.add_task).isClickable());
        click(find(calendar, String.valueOf(free.getDayOfMonth())));
        assertTrue(month.findViewById(R.id.add_task).isClickable());
        click(month.findViewById(R.id.add_task));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddTaskActivity.class.getName(), next.getComponent().getClassName());
        // The form receives the selected free day, not the busy day that opened the month screen.
        assertEquals(free.toString(), next.getStringExtra("date"));
    }

    // D5: a plate opens the car's task list; "+" opens the task form
    @Test
    public void carTaskListFromPlate() {
        owner();
        Map<String, Object> bus = car("京A12345", 33, "李师傅", "13700000001");
        task(bus, TODAY + " 08:00", TODAY + " 18:00", "国旅");
        MainActivity_CDXM main = main(1);
        tap(board(main), "京A12345");
        CarSchedualListActivity list = waitForStart(CarSchedualListActivity.class);
        // The task line joins start and end times with " 至 ", both with the date in front.
        waitText(root(list), TODAY + " 08:00 至 " + TODAY + " 18:00");
        assertTrue(texts(list).containsAll(java.util.Arrays.asList("京A12345", "国旅", "李师傅", "未出发")));
        tap(root(list), "+");
        assertEquals(AddTaskActivity.class.getName(), nextStarted());
    }

    // D6: 外援 lists the partner fleets
    @Test
    public void partnerFleets() {
        owner();
        // Only the type 2 customer counts as a partner fleet; the type 1 customer inserted next
        // must stay off the list.
        server.store.insert("customers", Store.row("company_id", user.get("company_id"), "company", "华夏车队", "name", "赵六", "mobile", "13600000001", "type", 2));
        server.store.insert("customers", Store.row("company_id", user.get("company_id"), "company", "散客公司", "name", "钱七", "mobile", "13600000002", "type", 1));
        MainActivity_CDXM main = main(1);
        // rb_middle switches the board to the partner tab.
        click(main.findViewById(R.id.rb_middle));
        waitText(board(main), "华夏车队");
        assertTrue(texts(board(main)).contains("联系人 赵六"));
        assertNull(find(board(main), "散客公司"));
        tap(board(main), "华夏车队");
        // The expected activity is given by its class name string.
        assertEquals("cn.miritor.cheduidingding.car.ui.activity.CarOtherActivity", nextStarted());
    }

    // D7: 任务 lists every task; the filter keeps those matching the words
    @Test
    public void taskListFiltered() {
        owner();
        Map<String, Object> bus = car("京A12345", 33, "李师傅", "13700000001");
        // Two tasks on one car with separate times, so both appear on the task tab.
        task(bus, TODAY + " 08:00", TODAY + " 10:00", "国旅");
        task(bus, TODAY + " 12:00", TODAY + " 18:00", "中青旅");
        MainActivity_CDXM main = main(1);
        click(main.findViewById(R.id.rb_right));
        waitText(board(main), "中青旅");
        assertTrue(texts(board(main)).contains("国旅") && texts(board(main)).contains("包车"));
        click(main.findViewById(R.id.tv_filter));
        FliterActivity filter = waitForStart(FliterActivity.class);
        ((EditText) filter.findViewById(R.id.et_companyname)).setText("中青");
        // Only the company keyword is set, and the filter keeps the one task whose customer
        // contains it.
        click(filter.findViewById(R.id.btn_commit));
        waitUntil("only 中青旅", () -> find(board(main), "国旅") == null && find(board(main), "中青旅") != null);
    }

    // D8 and the rule: finishing a task ends it and frees its car from then on
    @Test
    public void finishTaskFreesCar() {
        owner();
        Map<String, Object> bus = car("京A12345", 33, "李师傅", "13700000001");
        // The task is tomorrow so it has not ended by itself; only the finish action can end it.
        java.time.LocalDate day = TODAY.plusDays(1);
        Map<String, Object> order = task(bus, day + " 00:00", day + " 23:59", "国旅");
        MainActivity_CDXM main = main(1);
        click(main.findViewById(R.id.rb_right));
        tap(board(main), "结束任务");
        tapDialog("确定");
        waitToast("任务已结束");
        // The finished flag on the returned order row turns 1, which proves the server recorded
        // the finish.
        assertEquals(1, ((Number) order.get("finished")).intValue());
        waitUntil("finish button gone", () -> find(board(main), "结束任务") == null && find(board(main), "已完成") != null);
        click(main.findViewById(R.id.rb_left));
        // Back on the board tab, tomorrow's cell no longer names the customer, so the car counts
        // as free.
        waitUntil("car free again", () -> find(board(main), "国旅") == null);
    }

    /**
     * Subscriber that keeps the last order event posted on the default EventBus, for D9 to
     * inspect.
     */
    public static class Picked {
        ConnectedOrderEvent event;

        /**
         * With no thread mode given, EventBus delivers on the posting thread, so the field is set
         * before the post returns.
         */
        @Subscribe
        public void on(ConnectedOrderEvent e) {
            event = e;
        }
    }

    // D9: the bill screen's order picker hands back the tapped order and closes
    @Test
    public void pickOrderForBill() {
        owner();
        Map<String, Object> bus = car("京A12345", 33, "李师傅", "13700000001");
        Map<String, Object> order = task(bus, TODAY + " 08:00", TODAY + " 18:00", "国旅");
        Picked picked = new Picked();
        // Registered before the picker is built and unregistered in finally, so the default bus
        // does not keep this subscriber for later tests.
        EventBus.getDefault().register(picked);
        try {
            Activity picker = Robolectric.buildActivity(ConnectedOrderActivity.class).setup().get();
            tap(root(picker), "国旅");
            // The event is read straight after the tap with no wait, so the picker must post it
            // during the tap itself.
            assertEquals(order.get("order_num"), picked.event.getOrder_num());
            assertEquals("京A12345", picked.event.getGo_car());
            assertTrue(picker.isFinishing());
        } finally {
            EventBus.getDefault().unregister(picked);
        }
    }

    // D10: "+ 任务" without cars asks to add one; a free day offers the task kinds and opens the form for that car and day
    @Test
    public void chooseTaskKind() {
        owner();
        MainActivity_CDXM main = main(1);
        // With no cars yet, "+ 任务" offers to add a car instead of listing task kinds.
        click(main.findViewById(R.id.add_task));
        tapDialog("添加车辆");
        assertEquals(AddCarCDMSActivity.class.getName(), nextStarted());
        Map<String, Object> bus = car("京A12345", 33, "李师傅", "13700000001");
        // A fresh main screen is built so the car inserted after the first one opened is loaded.
        MainActivity_CDXM again = main(1);
        waitText(board(again), "京A12345");
        click(dayCell(board(again), TODAY));
        assertTrue(texts(dialog()).containsAll(java.util.Arrays.asList("包车", "接送", "班车")));
        tapDialog("包车");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Skips intents queued earlier in the test until the task form's; if none matches, next
        // ends up null and the next line fails.
        while (next != null && !next.getComponent().getClassName().equals(AddTaskActivity.class.getName())) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(TODAY.toString(), next.getStringExtra("date"));
        assertEquals("京A12345", next.getStringExtra("car_num"));
    }

    /** The charter form as a free day cell opens it (D10, tasktype 22). */
    private AddTaskActivity charterForm(Map<String, Object> car) {
        // Builds the same extras a free day cell sends: car id, plate, day and the car bean.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AddTaskActivity.class);
        i.putExtra("car_id", String.valueOf(car.get("id")));
        i.putExtra("car_num", String.valueOf(car.get("car_number")));
        i.putExtra("date", TODAY.toString());
        // The car bean comes from a JSON string through Gson, with car_number quoted and the ids
        // left as raw numbers, and car_source fixed at 1.
        cn.miritor.cheduidingding.dispatch.bean.HomeSchedualBean.DataBean.ListBean.CarInfoBean info =
                new com.google.gson.Gson().fromJson("{\"car_id\":" + car.get("id") + ",\"car_number\":\"" + car.get("car_number")
                        + "\",\"car_source\":1,\"driver_id\":" + car.get("driver_id") + "}", cn.miritor.cheduidingding.dispatch.bean.HomeSchedualBean.DataBean.ListBean.CarInfoBean.class);
        i.putExtra("car_info", info);
        // setup() takes the activity through create, start and resume, so the form is ready for
        // taps.
        return Robolectric.buildActivity(AddTaskActivity.class, i).setup().get();
    }

    /** Opens the car chooser from the form's car row and confirms the days already marked. */
    private void chooseCars(Activity form) {
        tap(root(form), "出行车辆");
        ChooseCarSendOrderActivity chooser = waitForStart(ChooseCarSendOrderActivity.class);
        waitText(root(chooser), "京A12345");
        // Confirms with the days already marked from the date extra, without picking any other
        // day.
        click(chooser.findViewById(R.id.tv_seleted));
        // The failure message adds the chooser texts and the last toast, since a refused choice
        // shows as a toast.
        waitFor(chooser::isFinishing, () -> "chooser closes: " + texts(chooser) + "; toast " + toast());
    }

    /** Picks the customer 国旅 (王经理) on the customer list the form opens. */
    private void chooseCustomer(Activity form, View opener) {
        // The customer row is inserted just before the list opens so its fetch sees it; its mobile
        // is what the form's phone field must then show.
        server.store.insert("customers", Store.row("company_id", user.get("company_id"), "company", "国旅", "name", "王经理", "mobile", "13900000009", "type", 1));
        click(opener);
        Activity customers = waitForStart(cn.miritor.cheduidingding.customer.ui.CustomerListActivity.class);
        tap(root(customers), "国旅");
        waitFor(customers::isFinishing, () -> "customer list closes: " + texts(customers));
    }

    /**
     * Fills customer, total money 1500 and the pay choice, then commits and answers both dialogs
     * in the order they appear: first not to notify the driver, then to publish.
     */
    private void fillCustomerAndPublish(AddTaskActivity form) {
        chooseCustomer(form, form.findViewById(R.id.et_custome_company));
        assertEquals("13900000009", text(root(form), R.id.et_custome_phone1));
        ((EditText) form.findViewById(R.id.et_totalmoney)).setText("1500");
        click(form.findViewById(R.id.rb_payline));
        click(form.findViewById(R.id.btn_commit));
        tapDialog("不通知司机");
        tapDialog("发布");
    }

    // D11: a charter task made on the form (cars through the car chooser) is kept and takes its car
    @Test
    public void createCharterTask() {
        owner();
        Map<String, Object> bus = car("京A12345", 33, "李师傅", "13700000001");
        AddTaskActivity form = charterForm(bus);
        chooseCars(form);
        // The time fields fill only after the chooser returns, so this wait also waits for the car
        // choice to arrive.
        waitText(root(form), "00:00");
        assertTrue(texts(form).contains("李师傅"));
        fillCustomerAndPublish(form);
        waitToast("发布成功");
        assertTrue(form.isFinishing());
        // The order is found by its customer company; its money is kept as the string "1500".
        Map<String, Object> order = server.store.first("orders", "customer_company", "国旅");
        assertEquals("1500", order.get("money"));
        Map<String, Object> taken = server.store.first("order_cars", "order_id", order.get("id"));
        // Both sides are turned into strings since the stored id and the map id may differ in
        // numeric type.
        assertEquals(String.valueOf(bus.get("id")), String.valueOf(taken.get("user_car_id")));
        assertEquals(TODAY.toString(), taken.get("begin_at_date"));
        // A new main screen must show the customer on the car's day, proving the car is taken.
        MainActivity_CDXM main = main(1);
        waitText(board(main), "国旅");
    }

    // rule: a time the car is taken blocks another task for it, with the server's note
    @Test
    public void busyCarRefusesSecondTask() {
        owner();
        Map<String, Object> bus = car("京A12345", 33, "李师傅", "13700000001");
        AddTaskActivity form = charterForm(bus);
        chooseCars(form);
        waitText(root(form), "00:00");
        // The clashing task is added after the car was chosen, so the chooser still offered the
        // day and the clash surfaces only when publishing.
        task(bus, TODAY + " 08:00", TODAY + " 12:00", "中青旅");
        fillCustomerAndPublish(form);
        // The expected note names the plate and the clashing task's start and end.
        waitFor(() -> texts(dialog()).contains("车辆京A12345在" + TODAY + " 08:00至" + TODAY + " 12:00已有任务，请重新选择时间或车辆"), () -> texts(dialog()) + "; toast " + toast());
        assertFalse(form.isFinishing());
        // The single order is the clashing task added above; publishing added none.
        assertEquals(1, server.store.all("orders").size());
    }

    // rule: a task that has no car yet is still listed on the 任务 tab, beside the others
    @Test
    public void taskWithoutCarIsListed() {
        owner();
        task(car("京A12345", 33, "李师傅", "13700000001"), TODAY + " 08:00", TODAY + " 18:00", "国旅");
        // This order is inserted with no order car row, so it has no car, yet the task tab must
        // list it beside the car-backed task.
        server.store.insert("orders", Store.row("company_id", user.get("company_id"), "order_type", 1, "order_num", "CD99",
                "created_at", TODAY + " 07:00:00", "finished", 0, "travel_begin_at", TODAY + " 09:00", "travel_end_at", TODAY + " 17:00",
                "travel_content", "市内观光", "customer_company", "中青旅", "customer_name", "刘经理", "customer_mobile", "13900000008"));
        MainActivity_CDXM main = main(1);
        click(main.findViewById(R.id.rb_right));
        waitText(board(main), "中青旅");
        assertTrue(texts(board(main)).toString(), texts(board(main)).contains("国旅"));
    }

    // D12: removing one of a car's extra drivers on the pick-up form keeps the others as picked
    @Test
    public void removedViceDriverKeepsOthers() {
        owner();
        // Four drivers whose mobiles end in their index, so the second one's is 13700000001.
        String[] names = {"赵师傅", "钱师傅", "孙师傅", "李师傅"};
        for (int i = 0; i < names.length; i++) {
            server.store.insert("drivers", Store.row("company_id", user.get("company_id"), "name", names[i], "mobile", "1370000000" + i, "driver_type", 1));
        }
        Activity form = Robolectric.buildActivity(AddReceiveSendTaskActivity.class).setup().get();
        RecyclerView cars = form.findViewById(R.id.rv_gcars);
        cars.setItemAnimator(null); // a changed row is drawn again in place, with no fading copy beside it
        // The first three drivers become extra drivers of the first car.
        for (int i = 0; i < 3; i++) viceDriver(cars, names[i]);
        RecyclerView drivers = cars.findViewById(R.id.rv_drivers);
        // Climbs from the name's text view to the row that sits directly in the drivers list.
        View first = find(drivers, names[0]);
        while (first.getParent() != drivers) first = (View) first.getParent();
        // The select icon on that row's driver field removes the first driver.
        click(first.findViewById(R.id.cet_car_driver).findViewById(R.id.iv_select));
        viceDriver(cars, names[3]);
        List<String> shown = texts(cars.findViewById(R.id.rv_drivers));
        // After removing the first and adding the fourth: the second keeps name and mobile, the
        // first is gone, the third appears once (not copied into the freed row) and the fourth is
        // present.
        assertTrue(shown.toString(), shown.contains(names[1]) && shown.contains("13700000001") && !shown.contains(names[0])
                && shown.indexOf(names[2]) == shown.lastIndexOf(names[2]) && shown.contains(names[3]));
    }

    /** Adds the driver as an extra driver of the form's first car, through the driver list. */
    private void viceDriver(RecyclerView cars, String name) {
        click(cars.findViewById(R.id.btn_add_drivers));
        // Each pick goes through the driver list, which must close before the next add.
        Activity list = waitForStart(cn.miritor.cheduidingding.driver.ui.CDXMDriverListActivity.class);
        tap(root(list), name);
        waitFor(list::isFinishing, () -> "driver list closes: " + texts(list));
    }

    // O1: a task card opens the order's detail
    @Test
    public void orderDetailFromTaskList() {
        owner();
        Map<String, Object> bus = car("京A12345", 33, "李师傅", "13700000001");
        task(bus, TODAY + " 08:00", TODAY + " 18:00", "国旅");
        MainActivity_CDXM main = main(1);
        click(main.findViewById(R.id.rb_right));
        tap(board(main), "国旅");
        OrderDetailCDZSActivity detail = waitForStart(OrderDetailCDZSActivity.class);
        waitText(root(detail), "王经理");
        // The detail must show kind, customer, phone, content, driver and the venue written by
        // task().
        assertTrue(texts(detail).toString(), texts(detail).containsAll(java.util.Arrays.asList("包车", "国旅", "13900000009", "市内观光", "李师傅", "天安门广场")));
    }

    private OrderDetailCDZSActivity detail(Map<String, Object> order) {
        // The order id goes as a string extra, the way the detail screen reads it.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderDetailCDZSActivity.class).putExtra("order_id", String.valueOf(order.get("id")));
        OrderDetailCDZSActivity detail = Robolectric.buildActivity(OrderDetailCDZSActivity.class, i).setup().get();
        // Waiting for the contact name means the order has loaded before the caller taps anything.
        waitText(root(detail), "王经理");
        return detail;
    }

    // O2: 轨迹 opens the car's track only for a car with a tracker whose trip has started
    @Test
    public void trackNeedsTrackerAndStart() {
        owner();
        Map<String, Object> bus = car("京A12345", 33, "李师傅", "13700000001");
        Map<String, Object> order = task(bus, TODAY + " 08:00", TODAY + " 18:00", "国旅");
        // The order car row holds tracker and start fields that the track button checks.
        Map<String, Object> taken = server.store.first("order_cars", "order_id", order.get("id"));
        OrderDetailCDZSActivity detail = detail(order);
        tap(root(detail), "轨迹");
        // Without an imei the track button only shows a toast.
        waitToast("此车辆未安装跟踪设备");
        taken.put("imei", "868120000000001");
        // The detail is rebuilt after each put so it reloads the changed row.
        detail = detail(order);
        tap(root(detail), "轨迹");
        waitToast("行程未开始，没有行车轨迹");
        taken.put("start_at", TODAY + " 08:05:00");
        detail = detail(order);
        tap(root(detail), "轨迹");
        // With both imei and start_at set, the track button opens the map screen.
        assertEquals(cn.miritor.cheduidingding.monitor.activity.CarOverlayActivity.class.getName(), nextStarted());
    }

    // O3 (D11 edit): 修改 opens the charter form filled from the order; saving changes the order
    @Test
    public void editOrder() {
        owner();
        Map<String, Object> bus = car("京A12345", 33, "李师傅", "13700000001");
        Map<String, Object> order = task(bus, TODAY + " 08:00", TODAY + " 18:00", "国旅");
        OrderDetailCDZSActivity detail = detail(order);
        // On the detail screen btn_commit is the edit button.
        click(detail.findViewById(R.id.btn_commit));
        AddTaskActivity form = waitForStart(AddTaskActivity.class);
        // Waits until the form has loaded the order's customer before editing.
        waitUntil("form filled", () -> "国旅".equals(text(root(form), R.id.et_custome_company)));
        waitText(root(form), "修改任务");
        ((EditText) form.findViewById(R.id.et_totalmoney)).setText("2000");
        click(form.findViewById(R.id.ckbNoticeType));
        click(form.findViewById(R.id.btn_commit));
        waitToast("修改成功");
        assertEquals("2000", order.get("money"));
        // Saving an edit keeps exactly one car row for the order rather than adding another.
        assertEquals(1, server.store.where("order_cars", "order_id", order.get("id")).size());
    }

    // O4: cancelling an order removes it and frees the car
    @Test
    public void cancelOrder() {
        owner();
        Map<String, Object> bus = car("京A12345", 33, "李师傅", "13700000001");
        Map<String, Object> order = task(bus, TODAY + " 08:00", TODAY + " 18:00", "国旅");
        OrderDetailCDZSActivity detail = detail(order);
        click(detail.findViewById(R.id.btn_delete));
        tapDialog("确定");
        waitToast("任务已取消");
        // Cancelling deletes the order row and every order car row, and the app then returns to
        // the main screen.
        assertNull(server.store.find("orders", order.get("id")));
        assertTrue(server.store.all("order_cars").isEmpty());
        assertEquals(MainActivity_CDXM.class.getName(), nextStarted());
    }

    // O5: sharing an order asks the server for its share link (the share stand-in then reports no WeChat)
    @Test
    public void shareOrder() {
        owner();
        Map<String, Object> bus = car("京A12345", 33, "李师傅", "13700000001");
        Map<String, Object> order = task(bus, TODAY + " 08:00", TODAY + " 18:00", "国旅");
        OrderDetailCDZSActivity detail = detail(order);
        // The share tab is opened first, so the share icon can be clicked.
        tap(root(detail), "分享");
        click(detail.findViewById(R.id.share_icon));
        // A new row in shares shows the app asked the server for a link; it is checked for the
        // order type and the order id as a string.
        waitUntil("share link", () -> !server.store.all("shares").isEmpty());
        Map<String, Object> share = server.store.all("shares").get(0);
        assertEquals("order", share.get("type"));
        assertEquals(String.valueOf(order.get("id")), share.get("order_id"));
    }

    /** Picks a place on the tips screen the form opens (D14). */
    private void place(View opener, String keyword, String name) {
        click(opener);
        InputTipCityActivity tips = waitForStart(InputTipCityActivity.class);
        ((EditText) tips.findViewById(R.id.keyWord)).setText(keyword);
        // Tips are matched by text inside the result list, which fills after the keyword is typed.
        ListView list = tips.findViewById(R.id.search_list);
        waitFor(() -> find(list, name) != null, () -> "tip " + name + " in " + texts(list));
        View row = find(list, name);
        while (row.getParent() != list) row = (View) row.getParent();
        // performItemClick needs the row's position and id, so both are read from the list before
        // clicking.
        int at = list.getPositionForView(row);
        list.performItemClick(row, at, list.getItemIdAtPosition(at));
        // idle() runs pending main looper work, so the tips screen's finish has happened before it
        // is checked.
        idle();
        assertTrue(tips.isFinishing());
    }

    /** Marks the day for the car on the car chooser and confirms. */
    private void chooseCarDay(View opener, java.time.LocalDate day) {
        click(opener);
        ChooseCarSendOrderActivity chooser = waitForStart(ChooseCarSendOrderActivity.class);
        // Waits for the day cell to exist, since the chooser draws its calendar after loading.
        waitFor(() -> dayCell(root(chooser), day) != null, () -> "day in " + texts(chooser));
        click(dayCell(root(chooser), day));
        // Exactly one chosen entry must exist before confirming.
        waitChosen(chooser, 1);
        click(chooser.findViewById(R.id.tv_seleted));
        waitFor(chooser::isFinishing, () -> "chooser closes: " + texts(chooser) + "; toast " + toast());
    }

    // D14: the tips screen fills the meeting place of the charter form
    @Test
    public void placeTipFillsVenue() {
        owner();
        AddTaskActivity form = charterForm(car("京A12345", 33, "李师傅", "13700000001"));
        place(form.findViewById(R.id.iv_select_pos), "天安", "天安门广场");
        // The venue gets a longer address than the tip name that was tapped.
        assertEquals("北京市东城区天安门广场", text(root(form), R.id.et_venue));
    }

    // D12: a pick-up/drop-off task with both legs' times, places and cars
    @Test
    public void createPickUpDropOffTask() {
        owner();
        car("京A12345", 33, "李师傅", "13700000001");
        java.time.LocalDate day = TODAY.plusDays(1);
        Activity form = Robolectric.buildActivity(AddReceiveSendTaskActivity.class).setup().get();
        // Each row holds the ids for one leg: start time, end time, start place, end place, car
        // list, and last the start hour; each leg runs two hours, 8 to 10 and 16 to 18.
        int[][] legs = {{R.id.cit_start_time, R.id.cit_end_time, R.id.cit_start_location, R.id.cit_end_location, R.id.rv_gcars, 8},
                {R.id.cit_start_time2, R.id.cit_end_time2, R.id.cit_start_location2, R.id.cit_end_location2, R.id.rv_gcars2, 16}};
        for (int[] leg : legs) {
            click(value(form.findViewById(leg[0])));
            pick(at(day, leg[5], 0));
            click(value(form.findViewById(leg[1])));
            pick(at(day, leg[5] + 2, 0));
            // The hour tells the legs apart: the 8 o'clock leg goes from the station to the
            // square, the 16 o'clock leg from the square to the airport.
            place(value(form.findViewById(leg[2])), leg[5] == 8 ? "北京南" : "天安", leg[5] == 8 ? "北京南站" : "天安门广场");
            place(value(form.findViewById(leg[3])), leg[5] == 8 ? "天安" : "首都国际", leg[5] == 8 ? "天安门广场" : "北京首都国际机场");
            // The car field sits inside each leg's car list, and the leg's day is marked on the
            // chooser.
            chooseCarDay(value(form.findViewById(leg[4]).findViewById(R.id.cit_goingcar)), day);
        }
        chooseCustomer(form, value(form.findViewById(R.id.cet_customer_company)));
        publish(form);
        Map<String, Object> order = server.store.first("orders", "customer_company", "国旅");
        assertEquals(2, ((Number) order.get("order_type")).intValue());
        List<String> taken = new ArrayList<>();
        for (Map<String, Object> oc : server.store.where("order_cars", "order_id", order.get("id"))) taken.add(oc.get("begin_at_time") + "-" + oc.get("end_at_time"));
        // One car row per leg, read in the store's order, each with its own start and end time.
        assertEquals(java.util.Arrays.asList("08:00-10:00", "16:00-18:00"), taken);
    }

    // D13 (and D15): a shuttle task running on two dates picked on the calendar
    @Test
    public void createShuttleTask() {
        owner();
        car("京A12345", 33, "李师傅", "13700000001");
        // The first day of next month, so a date on the 15th gives the 1st of the month after.
        java.time.LocalDate first = TODAY.withDayOfMonth(1).plusMonths(1);
        Activity form = Robolectric.buildActivity(AddRegualrBusTaskActivity.class).setup().get();
        View run = form.findViewById(R.id.rv_travels);
        click(value(run.findViewById(R.id.cit_travel_cycle)));
        // Moves the calendar dialog one month ahead, so tapping 1 and 2 picks the first two days
        // of next month.
        click(dialog().findViewById(R.id.iv_month_right));
        tapDialog("1");
        tapDialog("2");
        tapDialog("确定");
        // The run shows the first picked date once the dialog confirms.
        waitText(run, first.toString());
        click(value(run.findViewById(R.id.cit_start_time)));
        pick(at(first, 7, 0));
        click(value(run.findViewById(R.id.cit_end_time)));
        pick(at(first, 8, 30));
        place(value(run.findViewById(R.id.cit_start_location)), "北京南", "北京南站");
        place(value(run.findViewById(R.id.cit_end_location)), "天安", "天安门广场");
        click(value(run.findViewById(R.id.cit_goingcar)));
        Activity cars = waitForStart(cn.miritor.cheduidingding.car.ui.activity.BansSendChooseCarActivity.class);
        tap(root(cars), "京A12345");
        // Tapping the plate must mark one car before the chooser is confirmed.
        waitChosen(cars, 1);
        click(cars.findViewById(R.id.tv_seleted));
        waitFor(cars::isFinishing, () -> "bus car chooser closes: " + texts(cars) + "; toast " + toast());
        chooseCustomer(form, value(form.findViewById(R.id.cet_customer_company)));
        publish(form);
        Map<String, Object> order = server.store.first("orders", "customer_company", "国旅");
        assertEquals(3, ((Number) order.get("order_type")).intValue());
        List<String> runs = new ArrayList<>();
        for (Map<String, Object> oc : server.store.where("order_cars", "order_id", order.get("id"))) runs.add(oc.get("begin_at_date") + " " + oc.get("begin_at_time"));
        // One car row per picked date, both starting at the run's 07:00.
        assertEquals(java.util.Arrays.asList(first + " 07:00", first.plusDays(1) + " 07:00"), runs);
    }
}
