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
import cn.miritor.cheduidingding.dispatch.ui.activity.AddTaskActivity;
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

    private static String md(java.time.LocalDate d) {
        return d.getMonthValue() + "/" + d.getDayOfMonth();
    }

    // D1: the board lists each car with its days; a taken day names the customer; seat tabs filter
    @Test
    public void boardShowsCarsByDayAndSeatTab() {
        owner();
        Map<String, Object> bus = car("京A12345", 33, "李师傅", "13700000001");
        car("京B77777", 7, "张师傅", "13700000002");
        task(bus, TODAY + " 00:00", TODAY + " 23:59", "国旅");
        MainActivity_CDXM main = main(1);
        waitText(root(main), "京B77777");
        List<String> shown = texts(main);
        assertTrue(shown.toString(), shown.contains("京A12345") && shown.contains("33座") && shown.contains("国旅") && shown.contains("添加任务"));
        tap(root(main), "5-10座");
        waitUntil("only the 7-seat car", () -> find(root(main), "京A12345") == null && find(root(main), "京B77777") != null);
    }

    // D2: the date filter shows only cars with free time on those days, with a note naming them
    @Test
    public void filterByDatesKeepsCarsWithFreeTime() {
        owner();
        Map<String, Object> bus = car("京A12345", 33, "李师傅", "13700000001");
        car("京B77777", 7, "张师傅", "13700000002");
        task(bus, TODAY + " 00:00", TODAY + " 23:59", "国旅");
        MainActivity_CDXM main = main(1);
        waitText(root(main), "京A12345");
        click(main.findViewById(R.id.tv_filter));
        FliterActivity filter = waitForStart(FliterActivity.class);
        click(filter.findViewById(R.id.ll_con_start));
        pick(at(TODAY, 0, 0));
        click(filter.findViewById(R.id.ll_con_end));
        pick(at(TODAY, 0, 0));
        click(filter.findViewById(R.id.btn_commit));
        String day = String.format("%d月%02d日", TODAY.getMonthValue(), TODAY.getDayOfMonth());
        waitUntil("filtered board", () -> find(root(main), "京A12345") == null && find(root(main), "京B77777") != null);
        assertEquals("以下为" + day + "含有空闲时间的车辆", text(root(main), R.id.tv_daynote));
    }

    // D3: a half-taken day opens the hourly grid; 添加任务 goes on to the task kinds and the charter form
    @Test
    public void halfBusyDayShowsHoursAndAddsTask() {
        owner();
        Map<String, Object> bus = car("京A12345", 33, "李师傅", "13700000001");
        task(bus, TODAY + " 08:00", TODAY + " 12:00", "国旅");
        MainActivity_CDXM main = main(1);
        waitText(root(main), "国旅");
        click(dayCell(root(main), TODAY));
        waitUntil("hour grid", () -> find(dialog(), "23") != null);
        assertEquals(TODAY.toString(), text(dialog(), R.id.tv_lookday));
        assertEquals(0xFFFF5A60, ((ColorDrawable) find(dialog(), "9").getBackground()).getColor());
        assertEquals(0xFFFFFFFF, ((ColorDrawable) find(dialog(), "13").getBackground()).getColor());
        tap(dialog(), "添加任务");
        tap(dialog(), "包车");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddTaskActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(TODAY.toString(), next.getStringExtra("date"));
        assertEquals(String.valueOf(bus.get("id")), next.getStringExtra("car_id"));
    }

    // D4: a taken day opens the car's month; a taken day cannot get a task, a free one can
    @Test
    public void monthScheduleBlocksBusyDay() {
        owner();
        Map<String, Object> bus = car("京A12345", 33, "李师傅", "13700000001");
        bus.put("next_maintain_at", "2030-01-01");
        bus.put("run_km", "12000");
        java.time.LocalDate busy = TODAY.plusDays(1);
        java.time.LocalDate free = busy.plusDays(1).getMonth() == busy.getMonth() ? busy.plusDays(1) : busy.minusDays(1);
        task(bus, busy + " 00:00", busy + " 23:59", "国旅");
        MainActivity_CDXM main = main(1);
        waitText(root(main), "国旅");
        click(dayCell(root(main), busy));
        SchedualDetailActivity month = waitForStart(SchedualDetailActivity.class);
        waitText(root(month), "2030-01-01");
        assertTrue(texts(month).contains("12000"));
        View calendar = month.findViewById(R.id.rv_calendar_schedual);
        click(find(calendar, String.valueOf(busy.getDayOfMonth())));
        waitText(root(month), "国旅");
        assertFalse(month.findViewById(R.id.add_task).isClickable());
        click(find(calendar, String.valueOf(free.getDayOfMonth())));
        assertTrue(month.findViewById(R.id.add_task).isClickable());
        click(month.findViewById(R.id.add_task));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddTaskActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(free.toString(), next.getStringExtra("date"));
    }

    // D5: a plate opens the car's task list; "+" adds a task for the car
    @Test
    public void carTaskListFromPlate() {
        owner();
        Map<String, Object> bus = car("京A12345", 33, "李师傅", "13700000001");
        task(bus, TODAY + " 08:00", TODAY + " 18:00", "国旅");
        MainActivity_CDXM main = main(1);
        tap(root(main), "京A12345");
        CarSchedualListActivity list = waitForStart(CarSchedualListActivity.class);
        waitText(root(list), TODAY + " 08:00 至 " + TODAY + " 18:00");
        assertTrue(texts(list).containsAll(java.util.Arrays.asList("京A12345", "国旅", "李师傅", "未出发")));
        tap(root(list), "+");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddTaskActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(String.valueOf(bus.get("id")), next.getStringExtra("car_id"));
    }

    // D6: 外援 lists the partner fleets
    @Test
    public void partnerFleets() {
        owner();
        server.store.insert("customers", Store.row("company_id", user.get("company_id"), "company", "华夏车队", "name", "赵六", "mobile", "13600000001", "type", 2));
        server.store.insert("customers", Store.row("company_id", user.get("company_id"), "company", "散客公司", "name", "钱七", "mobile", "13600000002", "type", 1));
        MainActivity_CDXM main = main(1);
        click(main.findViewById(R.id.rb_middle));
        waitText(root(main), "华夏车队");
        assertTrue(texts(main).contains("联系人 赵六"));
        assertNull(find(root(main), "散客公司"));
        tap(root(main), "华夏车队");
        assertEquals("cn.miritor.cheduidingding.car.ui.activity.CarOtherActivity", nextStarted());
    }

    // D7: 任务 lists every task; the filter keeps those matching the words
    @Test
    public void taskListFiltered() {
        owner();
        Map<String, Object> bus = car("京A12345", 33, "李师傅", "13700000001");
        task(bus, TODAY + " 08:00", TODAY + " 10:00", "国旅");
        task(bus, TODAY + " 12:00", TODAY + " 18:00", "中青旅");
        MainActivity_CDXM main = main(1);
        click(main.findViewById(R.id.rb_right));
        waitText(root(main), "中青旅");
        assertTrue(texts(main).contains("国旅") && texts(main).contains("包车"));
        click(main.findViewById(R.id.tv_filter));
        FliterActivity filter = waitForStart(FliterActivity.class);
        ((EditText) filter.findViewById(R.id.et_companyname)).setText("中青");
        click(filter.findViewById(R.id.btn_commit));
        waitUntil("only 中青旅", () -> find(root(main), "国旅") == null && find(root(main), "中青旅") != null);
    }

    // D8 and the rule: finishing a task ends it and frees its car from then on
    @Test
    public void finishTaskFreesCar() {
        owner();
        Map<String, Object> bus = car("京A12345", 33, "李师傅", "13700000001");
        java.time.LocalDate day = TODAY.plusDays(1);
        Map<String, Object> order = task(bus, day + " 00:00", day + " 23:59", "国旅");
        MainActivity_CDXM main = main(1);
        click(main.findViewById(R.id.rb_right));
        tap(root(main), "结束任务");
        tap(dialog(), "确定");
        waitToast("任务已结束");
        assertEquals(1, ((Number) order.get("finished")).intValue());
        waitUntil("finish button gone", () -> find(root(main), "结束任务") == null && find(root(main), "已完成") != null);
        click(main.findViewById(R.id.rb_left));
        waitUntil("car free again", () -> find(root(main), "国旅") == null);
    }

    public static class Picked {
        ConnectedOrderEvent event;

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
        EventBus.getDefault().register(picked);
        try {
            Activity picker = Robolectric.buildActivity(ConnectedOrderActivity.class).setup().get();
            tap(root(picker), "国旅");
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
        click(main.findViewById(R.id.add_task));
        tap(dialog(), "添加车辆");
        assertEquals(AddCarCDMSActivity.class.getName(), nextStarted());
        Map<String, Object> bus = car("京A12345", 33, "李师傅", "13700000001");
        MainActivity_CDXM again = main(1);
        waitText(root(again), "京A12345");
        click(dayCell(root(again), TODAY));
        assertTrue(texts(dialog()).containsAll(java.util.Arrays.asList("包车", "接送", "班车")));
        tap(dialog(), "包车");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && !next.getComponent().getClassName().equals(AddTaskActivity.class.getName())) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(TODAY.toString(), next.getStringExtra("date"));
        assertEquals("京A12345", next.getStringExtra("car_num"));
    }

    /** The charter form as a free day cell opens it (D10, tasktype 22). */
    private AddTaskActivity charterForm(Map<String, Object> car) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AddTaskActivity.class);
        i.putExtra("car_id", String.valueOf(car.get("id")));
        i.putExtra("car_num", String.valueOf(car.get("car_number")));
        i.putExtra("date", TODAY.toString());
        cn.miritor.cheduidingding.dispatch.bean.HomeSchedualBean.DataBean.ListBean.CarInfoBean info =
                new com.google.gson.Gson().fromJson("{\"car_id\":" + car.get("id") + ",\"car_number\":\"" + car.get("car_number")
                        + "\",\"car_source\":1,\"driver_id\":" + car.get("driver_id") + "}", cn.miritor.cheduidingding.dispatch.bean.HomeSchedualBean.DataBean.ListBean.CarInfoBean.class);
        i.putExtra("car_info", info);
        return Robolectric.buildActivity(AddTaskActivity.class, i).setup().get();
    }

    /** Opens the car chooser from the form's car row and confirms the days already marked. */
    private void chooseCars(Activity form) {
        tap(root(form), "出行车辆");
        ChooseCarSendOrderActivity chooser = waitForStart(ChooseCarSendOrderActivity.class);
        waitText(root(chooser), "京A12345");
        click(chooser.findViewById(R.id.tv_seleted));
        waitUntil("chooser closes", chooser::isFinishing);
    }

    private void fillCustomerAndPublish(AddTaskActivity form) {
        ((EditText) form.findViewById(R.id.et_custome_company)).setText("国旅");
        ((EditText) form.findViewById(R.id.et_custome_name1)).setText("王经理");
        ((EditText) form.findViewById(R.id.et_custome_phone1)).setText("13900000009");
        ((EditText) form.findViewById(R.id.et_totalmoney)).setText("1500");
        click(form.findViewById(R.id.rb_payline));
        click(form.findViewById(R.id.btn_commit));
        tap(dialog(), "不通知司机");
        tap(dialog(), "发布");
    }

    // D11: a charter task made on the form (cars through the car chooser) is kept and takes its car
    @Test
    public void createCharterTask() {
        owner();
        Map<String, Object> bus = car("京A12345", 33, "李师傅", "13700000001");
        AddTaskActivity form = charterForm(bus);
        chooseCars(form);
        waitText(root(form), "00:00");
        assertTrue(texts(form).contains("李师傅"));
        fillCustomerAndPublish(form);
        waitToast("发布成功");
        assertTrue(form.isFinishing());
        Map<String, Object> order = server.store.first("orders", "customer_company", "国旅");
        assertEquals("1500", order.get("money"));
        Map<String, Object> taken = server.store.first("order_cars", "order_id", order.get("id"));
        assertEquals(String.valueOf(bus.get("id")), String.valueOf(taken.get("user_car_id")));
        assertEquals(TODAY.toString(), taken.get("begin_at_date"));
        MainActivity_CDXM main = main(1);
        waitText(root(main), "国旅");
    }

    // rule: a time the car is taken blocks another task for it, with the server's note
    @Test
    public void busyCarRefusesSecondTask() {
        owner();
        Map<String, Object> bus = car("京A12345", 33, "李师傅", "13700000001");
        AddTaskActivity form = charterForm(bus);
        chooseCars(form);
        waitText(root(form), "00:00");
        task(bus, TODAY + " 08:00", TODAY + " 12:00", "中青旅");
        fillCustomerAndPublish(form);
        waitText(dialog(), "车辆京A12345在" + TODAY + " 08:00至" + TODAY + " 12:00已有任务，请重新选择时间或车辆");
        assertFalse(form.isFinishing());
        assertEquals(1, server.store.all("orders").size());
    }

    // O1: a task card opens the order's detail
    @Test
    public void orderDetailFromTaskList() {
        owner();
        Map<String, Object> bus = car("京A12345", 33, "李师傅", "13700000001");
        task(bus, TODAY + " 08:00", TODAY + " 18:00", "国旅");
        MainActivity_CDXM main = main(1);
        click(main.findViewById(R.id.rb_right));
        tap(root(main), "国旅");
        OrderDetailCDZSActivity detail = waitForStart(OrderDetailCDZSActivity.class);
        waitText(root(detail), "王经理");
        assertTrue(texts(detail).toString(), texts(detail).containsAll(java.util.Arrays.asList("包车", "国旅", "13900000009", "市内观光", "李师傅", "天安门广场")));
    }

    private OrderDetailCDZSActivity detail(Map<String, Object> order) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderDetailCDZSActivity.class).putExtra("order_id", String.valueOf(order.get("id")));
        OrderDetailCDZSActivity detail = Robolectric.buildActivity(OrderDetailCDZSActivity.class, i).setup().get();
        waitText(root(detail), "王经理");
        return detail;
    }

    // O3 (D11 edit): 修改 opens the charter form filled from the order; saving changes the order
    @Test
    public void editOrder() {
        owner();
        Map<String, Object> bus = car("京A12345", 33, "李师傅", "13700000001");
        Map<String, Object> order = task(bus, TODAY + " 08:00", TODAY + " 18:00", "国旅");
        OrderDetailCDZSActivity detail = detail(order);
        click(detail.findViewById(R.id.btn_commit));
        AddTaskActivity form = waitForStart(AddTaskActivity.class);
        waitUntil("form filled", () -> "国旅".equals(text(root(form), R.id.et_custome_company)));
        waitText(root(form), "修改任务");
        ((EditText) form.findViewById(R.id.et_totalmoney)).setText("2000");
        click(form.findViewById(R.id.ckbNoticeType));
        click(form.findViewById(R.id.btn_commit));
        waitToast("修改成功");
        assertEquals("2000", order.get("money"));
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
        tap(dialog(), "确定");
        waitToast("任务已取消");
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
        tap(root(detail), "分享");
        click(detail.findViewById(R.id.share_icon));
        waitUntil("share link", () -> !server.store.all("shares").isEmpty());
        Map<String, Object> share = server.store.all("shares").get(0);
        assertEquals("order", share.get("type"));
        assertEquals(String.valueOf(order.get("id")), share.get("order_id"));
    }
}
