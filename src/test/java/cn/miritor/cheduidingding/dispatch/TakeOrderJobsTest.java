/*
 * Drives the 接单 tab of the main screen against rows inserted straight into the server's
 * tour_orders table, then checks both the screen and the stored rows. Each test signs in an owner
 * first, because tourOrder and the car helpers read company_id from the inherited user field.
 * orders locates the tab's view, and operate opens a card's menu. Status 0 shows as 未排班, 1 as 已排班
 * and 2 as 已拒绝, as the tests' expectations bear out.
 */
package cn.miritor.cheduidingding.dispatch;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Map;

import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.dispatch.ui.activity.AddTaskActivity;
import cn.miritor.cheduidingding.dispatch.ui.activity.MainActivity_CDXM;
import cn.miritor.cheduidingding.takeorder.ui.fragment.ReceiveOrderFragment;
import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 接单 tab's jobs (T1–T5): orders the mini program placed (tour_orders rows, which come from outside the app). */
public class TakeOrderJobsTest extends DispatchTestBase {

    /**
     * Inserts one order for the owner's company, ending the day after begin; carInfos is a JSON
     * array of seat class and car count, or empty, and "[{\"seat_num\":\"30\",\"car_num\":1}]"
     * shows on the card as 30座*1.
     */
    private Map<String, Object> tourOrder(int status, String company, java.time.LocalDate begin, String carInfos) {
        return server.store.insert("tour_orders", Store.row("company_id", user.get("company_id"), "status", status,
                "created_at", TODAY + " 09:00:00", "begin_at", begin.toString(), "end_at", begin.plusDays(1).toString(), "travel_begin_at", "08:00",
                "travel_content", "长城一日游", "customer_id", 0, "company", company, "name", "刘先生", "mobile", "13500000001",
                "contact_name", "导游小陈", "contact_mobile", "13500000002", "team_num", "30", "money", "3000", "car_infos", carInfos));
    }

    /** The 接单 tab's content. */
    private static View orders(MainActivity_CDXM main) {
        // The pager holds the fragments of both tabs, so only the ReceiveOrderFragment's view is
        // returned, keeping text searches off the 调度 tab.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ReceiveOrderFragment) return f.getView();
        }
        throw new AssertionError("no 接单 tab");
    }

    /** Opens the card's 操作 menu and picks the entry. */
    private void operate(View list, String entry) {
        tap(list, "操作");
        // The menu is a popup window, outside the activity's view tree, so it is read from the
        // application's latest popup; this has to come after the tap that opens it.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(menu, entry);
    }

    // T1: the four status tabs, the waiting count and the search
    @Test
    public void ordersByStatusAndSearch() {
        owner();
        tourOrder(0, "国旅", TODAY.plusDays(3), "");
        tourOrder(1, "中青旅", TODAY.plusDays(4), "");
        tourOrder(2, "春秋旅行社", TODAY.plusDays(5), "");
        MainActivity_CDXM main = main(0);
        View tab = orders(main);
        waitText(tab, "春秋旅行社");
        // The status-2 order 春秋旅行社 also appears, so the default list holds all three statuses; the
        // card joins name and mobile, and adds 元 and 人 to money and team_num.
        assertTrue(texts(tab).toString(), texts(tab).containsAll(Arrays.asList("国旅", "中青旅", "未排班", "已排班", "已拒绝", "刘先生 13500000001", "3000元", "30人", "长城一日游")));
        // Waiting for the exact count label makes sure the count has loaded before it is tapped;
        // only the status-0 row is counted.
        waitText(tab, "未排班(1)");
        tap(tab, "未排班(1)");
        // The waiting filter keeps 国旅 (status 0) and drops 中青旅 (status 1).
        waitFor(() -> find(tab, "中青旅") == null && find(tab, "国旅") != null, () -> "waiting only: " + texts(tab));
        // Going back to 全部 first lets the search run over every status.
        tap(tab, " 全部 ".trim());
        ((EditText) tab.findViewById(R.id.et_search_key)).setText("春秋");
        tap(tab, "搜索");
        // The key 春秋 matches only 春秋旅行社, so 国旅 has to leave the list.
        waitFor(() -> find(tab, "国旅") == null && find(tab, "春秋旅行社") != null, () -> "search: " + texts(tab));
    }

    // T2: rejecting a waiting order moves it to 已拒绝
    @Test
    public void rejectOrder() {
        owner();
        Map<String, Object> order = tourOrder(0, "国旅", TODAY.plusDays(3), "");
        View tab = orders(main(0));
        waitText(tab, "国旅");
        operate(tab, "拒绝");
        tapDialog("确定");
        waitToast("已拒绝");
        // The server updates the same map the test holds, so the new status is read from it
        // directly.
        assertEquals(2, ((Number) order.get("status")).intValue());
        waitText(tab, "已拒绝");
        // The waiting count drops from 1 to 0.
        waitText(tab, "未排班(0)");
    }

    // T3: a rejected order can be deleted
    @Test
    public void deleteOrder() {
        owner();
        Map<String, Object> order = tourOrder(2, "国旅", TODAY.plusDays(3), "");
        View tab = orders(main(0));
        waitText(tab, "国旅");
        operate(tab, "删除");
        tapDialog("确定");
        waitToast("删除成功");
        // find gives null once the server has removed the row.
        assertNull(server.store.find("tour_orders", order.get("id")));
        waitFor(() -> find(tab, "国旅") == null, () -> "deleted: " + texts(tab));
    }

    // T4: 排班 lets the server pick idle cars and opens the charter form filled from the order; publishing schedules it
    @Test
    public void scheduleOrder() {
        owner();
        Map<String, Object> bus = car("京A12345", 33, "李师傅", "13700000001");
        car("京B77777", 7, "张师傅", "13700000002");
        // The order asks for one 30-seat car; of the 33-seat and 7-seat cars only the first is
        // large enough, and the last assertions expect the server to pick it.
        Map<String, Object> order = tourOrder(0, "国旅", TODAY.plusDays(3), "[{\"seat_num\":\"30\",\"car_num\":1}]");
        View tab = orders(main(0));
        waitText(tab, "30座*1");
        operate(tab, "排班");
        AddTaskActivity form = waitForStart(AddTaskActivity.class);
        assertEquals("车辆要求:30座*1", text(root(form), R.id.tv_carcountinfo));
        assertEquals("国旅", text(root(form), R.id.et_custome_company));
        // The customer company comes from the order and is locked in the form.
        assertFalse(form.findViewById(R.id.et_custome_company).isEnabled());
        waitText(root(form), "京A12345");
        publish(form);
        assertEquals(1, ((Number) order.get("status")).intValue());
        // Publishing links the tour order to a new orders row through order_id; that row carries
        // the tour order's money 3000.
        Map<String, Object> task = server.store.find("orders", order.get("order_id"));
        assertEquals("3000", task.get("money"));
        assertEquals(String.valueOf(bus.get("id")), String.valueOf(server.store.first("order_cars", "order_id", task.get("id")).get("user_car_id")));
        waitText(tab, "已排班");
    }

    // T5: the mini-program dialog needs the mini-program page set up, then saves it and opens WeChat
    @Test
    public void miniProgramDialog() {
        owner();
        View tab = orders(main(0));
        tap(tab, "小程序");
        click(dialog().findViewById(R.id.ll_con_friend));
        // No saas_info row exists yet for the company, so sharing is refused with this toast.
        waitToast("您还未设置小程序首页");
        server.store.insert("saas_info", Store.row("company_id", user.get("company_id"), "display_title", "测试车队", "contact_phone", "13800000001",
                "car_images", Arrays.asList(server.url() + "share/logo.png"), "qualification_images", Arrays.asList(server.url() + "share/logo.png")));
        // Clearing the toast lets the final check see only toasts raised after the page info
        // exists.
        org.robolectric.shadows.ShadowToast.reset();
        tap(tab, "小程序");
        // The dialog is kept so its showing state can still be read after the tap closes it.
        android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        click(shown.findViewById(R.id.ll_con_friend));
        waitUntil("dialog closes after WeChat is asked", () -> !shown.isShowing());
        // No toast means the second share was not refused.
        assertNull(toast());
    }
}
