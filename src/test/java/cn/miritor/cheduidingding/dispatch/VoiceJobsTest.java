/*
 * Exercises the voice to-do screens against rows inserted into the server's backlogs table: the
 * floating mic on the main screen, WaitDealActivity's lists, the add and edit form, and the
 * entries in each card's popup menu. Most tests start WaitDealActivity directly, open a card's
 * menu through menu, follow the started activity with waitForStart, and then check both the screen
 * and the stored row maps, which the server updates in place. A to-do with plan_type 1 is
 * unarranged; one with plan_type 2 names its orders row in saas_order_id, and these are the states
 * the lists filter on.
 */
package cn.miritor.cheduidingding.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.dispatch.ui.activity.AddTaskActivity;
import cn.miritor.cheduidingding.dispatch.ui.activity.MainActivity_CDXM;
import cn.miritor.cheduidingding.dispatch.ui.activity.OrderDetailCDZSActivity;
import cn.miritor.cheduidingding.voice.service.MusicService;
import cn.miritor.cheduidingding.voice.ui.AddWaitDealActivity;
import cn.miritor.cheduidingding.voice.ui.WaitDealActivity;
import cn.miritor.cheduidingding.voice.ui.WaitDealChooseCarActivity;
import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The voice to-dos (V1–V10): the floating mic, the to-do lists and what is done with a to-do. */
public class VoiceJobsTest extends DispatchTestBase {

    /**
     * Filled by the first backlog call of a test; JUnit 4 makes a fresh instance for each test, so
     * each test gets its own customer, and all of its to-dos point at it.
     */
    private Map<String, Object> customer;

    /**
     * Stores a to-do dated tomorrow with money 800, which the list shows as 800元; pass planType 1
     * with orderId 0 for an unarranged one, or 2 with an orders id for an arranged one.
     */
    private Map<String, Object> backlog(int planType, String content, Object orderId) {
        if (customer == null) {
            customer = server.store.insert("customers", Store.row("company_id", user.get("company_id"), "company", "国旅", "name", "王经理", "mobile", "13900000009", "type", 1));
        }
        return server.store.insert("backlogs", Store.row("company_id", user.get("company_id"), "created_at", TODAY + " 09:00:00", "content", content,
                "voice_url", "", "customer", "国旅", "customer_id", customer.get("id"), "car_infos", "", "travel_begin_at", TODAY.plusDays(1).toString(),
                "money", "800", "travel_content", content, "remark", "", "saas_yardman_id", 0, "is_remind", 0, "remind_time", "",
                "plan_type", planType, "saas_order_id", orderId));
    }

    /**
     * setup() runs create, start and resume, so the list begins loading at once.
     */
    private WaitDealActivity toDos() {
        return Robolectric.buildActivity(WaitDealActivity.class).setup().get();
    }

    /** Opens the card's menu (操作 for a to-do, 已安排 for an arranged one) and picks the entry. */
    private void menu(Activity list, String opener, String entry) {
        // The opener is looked up only inside rv_waitdeal, because 已安排 is also the label of a
        // filter tab, and a search from the window root could hit that tab first.
        tap(list.findViewById(R.id.rv_waitdeal), opener);
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), entry);
    }

    /** The shown rows' play buttons, top first. */
    private static List<ImageView> playButtons(View v, List<ImageView> out) {
        // Hidden subtrees are skipped, and children are walked in order, so in the vertical list
        // the buttons come out top first.
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v.getId() == R.id.iv_playmusic) out.add((ImageView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) playButtons(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    // V1: holding the mic records (the speech stand-in hears nothing); a recognised to-do comes to the list with its recording
    @Test
    public void voiceToDo() throws IOException {
        owner();
        MainActivity_CDXM main = main(1);
        View mic = main.findViewById(R.id.tv_float_voice);
        long t = SystemClock.uptimeMillis();
        mic.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Running the main looper past the long-press timeout lets the press count as a hold
        // before the up event arrives.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 50, java.util.concurrent.TimeUnit.MILLISECONDS);
        mic.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        waitToast("您好像没说话");
        // Nothing was recognised, so no screen is started.
        assertNull(nextStarted());

        // This half starts the list as the mic would after recognising speech: with the text in
        // speak_content and a raw PCM file in path.
        File pcm = new File(RuntimeEnvironment.getApplication().getFilesDir(), "said.pcm");
        try (FileOutputStream out = new FileOutputStream(pcm)) {
            // 3200 zero bytes of PCM data.
            out.write(new byte[3200]);
        }
        Intent said = new Intent(RuntimeEnvironment.getApplication(), WaitDealActivity.class)
                .putExtra("speak_content", "明天八点接国旅三十人").putExtra("path", pcm.getAbsolutePath());
        WaitDealActivity list = Robolectric.buildActivity(WaitDealActivity.class, said).setup().get();
        waitText(root(list), "明天八点接国旅三十人");
        Map<String, Object> kept = server.store.first("backlogs", "content", "明天八点接国旅三十人");
        // voice_url ends in the uploaded file's name; stripping everything up to the last slash
        // gives the name the files table is keyed on.
        byte[] wav = (byte[]) server.store.first("files", "name", String.valueOf(kept.get("voice_url")).replaceAll(".*/", "")).get("bytes");
        assertEquals("RIFF", new String(wav, 0, 4));
        // The uploaded file is the PCM data behind the standard 44-byte WAV header, so 44 + 3200 =
        // 3244 bytes, starting with RIFF.
        assertEquals(44 + 3200, wav.length);
    }

    // V2: 全部, 未安排 and 已安排 list the to-dos by whether a task was made from them
    @Test
    public void browseToDosByPlan() {
        owner();
        Map<String, Object> bus = car("京A12345", 33, "李师傅", "13700000001");
        Map<String, Object> order = task(bus, TODAY.plusDays(1) + " 08:00", TODAY.plusDays(1) + " 18:00", "国旅");
        // The second to-do links to the task made above, so under 已安排 it can show that task's
        // driver and car as 李师傅,京A12345.
        backlog(1, "周五送机", 0);
        backlog(2, "周六接站", order.get("id"));
        WaitDealActivity list = toDos();
        waitText(root(list), "周六接站");
        assertTrue(texts(list).containsAll(Arrays.asList("周五送机", "国旅", "800元", "李师傅,京A12345")));
        tap(root(list), "未安排");
        waitFor(() -> find(root(list), "周六接站") == null && find(root(list), "周五送机") != null, () -> "to arrange: " + texts(list));
        tap(root(list), "已安排");
        waitFor(() -> find(root(list), "周五送机") == null && find(root(list), "周六接站") != null, () -> "arranged: " + texts(list));
    }

    // V3: tapping a recording hands it to the player service, which fetches it; tapping again stops it
    @Test
    public void playRecording() {
        owner();
        // The served file is 8 bytes long, so the completed download can be recognised by its
        // length.
        server.store.insert("files", Store.row("name", "1-said.wav", "type", "audio/wav", "bytes", new byte[]{'R', 'I', 'F', 'F', 0, 0, 0, 0}));
        backlog(1, "周五送机", 0).put("voice_url", server.url() + "files/1-said.wav");
        WaitDealActivity list = toDos();
        waitText(root(list), "周五送机");
        ImageView play = list.findViewById(R.id.iv_playmusic);
        click(play);
        // The button is looked up again on each check, because the list may rebind the row when
        // the icon changes.
        waitUntil("pause icon", () -> shadowOf(((ImageView) list.findViewById(R.id.iv_playmusic)).getDrawable()).getCreatedFromResId() == R.drawable.ic_voice_pause);
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // msg 1 asks the service to play; the stop tap later sends msg 2.
        assertEquals(1, start.getIntExtra("msg", -1));
        // Under Robolectric a started service does not run by itself, so the captured intent is
        // handed to a built MusicService, with flags 0 and start id 1.
        Robolectric.buildService(MusicService.class, start).create().startCommand(0, 1);
        File fetched = new File(cn.pelveno.baocar.utils.FileUtil.getRootPath(), "1-said.wav");
        // A length of 8 means the whole served file was written under the file utility's root
        // path.
        waitUntil("recording fetched", () -> fetched.length() == 8);
        click(list.findViewById(R.id.iv_playmusic));
        assertEquals(R.drawable.ic_voice_play, shadowOf(((ImageView) list.findViewById(R.id.iv_playmusic)).getDrawable()).getCreatedFromResId());
        assertEquals(2, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getIntExtra("msg", -1));
    }

    // V4 and V5: a structured to-do with customer, date, car counts by seat class and price; then edited from its menu
    @Test
    public void addAndEditToDo() {
        owner();
        car("京A12345", 33, "李师傅", "13700000001");
        // This test does not call backlog, so the customer the chooser lists is inserted here.
        server.store.insert("customers", Store.row("company_id", user.get("company_id"), "company", "国旅", "name", "王经理", "mobile", "13900000009", "type", 1));
        WaitDealActivity list = toDos();
        tap(root(list), "新增");
        AddWaitDealActivity form = waitForStart(AddWaitDealActivity.class);
        click(form.findViewById(R.id.iv_select_connect));
        Activity customers = waitForStart(cn.miritor.cheduidingding.customer.ui.CustomerListActivity.class);
        tap(root(customers), "国旅");
        click(form.findViewById(R.id.tv_select_date));
        // Only the date is expected to be kept: the stored travel_begin_at is compared with a
        // plain yyyy-MM-dd.
        pick(at(TODAY.plusDays(1), 0, 0));
        click(form.findViewById(R.id.tv_select_car));
        WaitDealChooseCarActivity seats = waitForStart(WaitDealChooseCarActivity.class);
        waitText(root(seats), "33座");
        // Adds one car of the 33-seat class; the chooser shows 已选1辆, and after commit the form
        // shows 33座*1.
        click(seats.findViewById(R.id.view_add));
        waitText(root(seats), "已选1辆");
        click(seats.findViewById(R.id.tv_commit));
        waitText(root(form), "33座*1");
        ((EditText) form.findViewById(R.id.et_journey_price)).setText("500");
        ((EditText) form.findViewById(R.id.et_journey_des)).setText("送机");
        click(form.findViewById(R.id.btn_commit));
        waitToast("保存成功");
        Map<String, Object> kept = server.store.first("backlogs", "travel_content", "送机");
        // customer_id is stored as text, so the customer's id is turned into a string before
        // comparing.
        assertEquals(String.valueOf(server.store.first("customers", "company", "国旅").get("id")), kept.get("customer_id"));
        assertEquals(TODAY.plusDays(1).toString(), kept.get("travel_begin_at"));
        assertEquals("[{\"seat_num\":\"33\",\"car_num\":1}]", kept.get("car_infos"));
        waitText(root(list), "送机");

        menu(list, "操作", "修改");
        AddWaitDealActivity edit = waitForStart(AddWaitDealActivity.class);
        // The edit form fills in its saved values asynchronously; waiting for the old price keeps
        // that fill from overwriting the new value.
        waitUntil("filled", () -> "500".equals(text(root(edit), R.id.et_journey_price)));
        ((EditText) edit.findViewById(R.id.et_journey_price)).setText("650");
        click(edit.findViewById(R.id.btn_commit));
        waitToast("保存成功");
        assertEquals("650", kept.get("money"));
        // Saving an edit updates the existing row, so the table still holds only one to-do.
        assertEquals(1, server.store.all("backlogs").size());
    }

    // V6: a quick text to-do
    @Test
    public void quickTextToDo() {
        owner();
        WaitDealActivity list = toDos();
        tap(root(list), "记一条待办");
        ((EditText) dialog().findViewById(R.id.et_content)).setText("下周三送站");
        tapDialog("保存");
        waitToast("保存成功");
        assertEquals("下周三送站", server.store.all("backlogs").get(0).get("content"));
        waitText(root(list), "下周三送站");
    }

    // V7: a reminder time set from the menu
    @Test
    public void setReminder() {
        owner();
        Map<String, Object> kept = backlog(1, "周五送机", 0);
        WaitDealActivity list = toDos();
        menu(list, "操作", "定时提醒");
        pick(at(TODAY.plusDays(1), 9, 30));
        waitToast("保存成功");
        // is_remind is stored as the text "1", and remind_time as "yyyy-MM-dd HH:mm", here
        // tomorrow at 09:30.
        assertEquals("1", kept.get("is_remind"));
        assertEquals(TODAY.plusDays(1) + " 09:30", kept.get("remind_time"));
    }

    // V8 and the rule: a to-do turned into a task moves to 已安排 and shows the car it got
    @Test
    public void toDoBecomesTask() {
        owner();
        car("京A12345", 33, "李师傅", "13700000001");
        Map<String, Object> kept = backlog(1, "周五送机", 0);
        WaitDealActivity list = toDos();
        menu(list, "操作", "排班");
        AddTaskActivity form = waitForStart(AddTaskActivity.class);
        // The task form is filled from the to-do: its date from travel_begin_at and its contact
        // from the linked customer.
        assertEquals(TODAY.plusDays(1).toString(), text(root(form), R.id.tv_choose_time));
        assertEquals("王经理", text(root(form), R.id.et_custome_name1));
        click(form.findViewById(R.id.rl_goingcar));
        cn.miritor.cheduidingding.car.ui.activity.ChooseCarSendOrderActivity chooser = waitForStart(cn.miritor.cheduidingding.car.ui.activity.ChooseCarSendOrderActivity.class);
        // The chooser lays out its day cells asynchronously; tapping tomorrow's cell selects the
        // idle car for that day, and waitChosen waits for the count 1.
        waitFor(() -> dayCell(root(chooser), TODAY.plusDays(1)) != null, () -> "day in " + texts(chooser));
        click(dayCell(root(chooser), TODAY.plusDays(1)));
        waitChosen(chooser, 1);
        click(chooser.findViewById(R.id.tv_seleted));
        waitText(root(form), "京A12345");
        publish(form);
        // Publishing from a to-do marks it arranged and links it to the newly saved order.
        assertEquals(2, ((Number) kept.get("plan_type")).intValue());
        assertEquals(server.store.first("orders", "customer_company", "国旅").get("id"), kept.get("saas_order_id"));
        // The task's driver and car are expected on the card under 已安排.
        tap(root(list), "已安排");
        waitText(root(list), "李师傅,京A12345");
    }

    // V9: deleting a to-do
    @Test
    public void deleteToDo() {
        owner();
        Map<String, Object> kept = backlog(1, "周五送机", 0);
        WaitDealActivity list = toDos();
        menu(list, "操作", "删除");
        tapDialog("确定");
        waitToast("删除成功");
        assertNull(server.store.find("backlogs", kept.get("id")));
        waitFor(() -> find(root(list), "周五送机") == null, () -> "deleted: " + texts(list));
    }

    // V10: an arranged to-do opens its task's detail and its task form
    @Test
    public void arrangedToDoOpensTask() {
        owner();
        Map<String, Object> bus = car("京A12345", 33, "李师傅", "13700000001");
        Map<String, Object> order = task(bus, TODAY.plusDays(1) + " 08:00", TODAY.plusDays(1) + " 18:00", "国旅");
        backlog(2, "周六接站", order.get("id"));
        WaitDealActivity list = toDos();
        // Arranged cards open their menu from 已安排 rather than 操作.
        menu(list, "已安排", "查看详情");
        OrderDetailCDZSActivity detail = waitForStart(OrderDetailCDZSActivity.class);
        waitText(root(detail), "王经理");
        menu(list, "已安排", "修改");
        AddTaskActivity form = waitForStart(AddTaskActivity.class);
        // The form gets the existing task's id as a string extra, so it edits that task rather
        // than making a new one.
        assertEquals(String.valueOf(order.get("id")), form.getIntent().getStringExtra("order_id"));
        waitUntil("form filled", () -> "国旅".equals(text(root(form), R.id.et_custome_company)));
    }

    // V3 after a refresh: the list shrank under the playing row; playing the row left must not crash
    @Test
    public void playAfterListShrank() {
        owner();
        backlog(1, "周五送机", 0).put("voice_url", server.url() + "files/1-a.wav");
        backlog(1, "周六接站", 0).put("voice_url", server.url() + "files/2-b.wav");
        WaitDealActivity list = toDos();
        waitText(root(list), "周五送机");
        // The second row's button is tapped first, so the list's playing position refers to row
        // two.
        click(playButtons(root(list), new ArrayList<>()).get(1));
        menu(list, "操作", "删除");
        tapDialog("确定");
        waitToast("删除成功");
        waitFor(() -> find(root(list), "周六接站") == null, () -> "deleted: " + texts(list));
        // After the deletion one row remains while that position still refers to the second row;
        // tapping the remaining row has to switch its icon to pause.
        click(playButtons(root(list), new ArrayList<>()).get(0));
        assertEquals(R.drawable.ic_voice_pause, shadowOf(playButtons(root(list), new ArrayList<>()).get(0).getDrawable()).getCreatedFromResId());
    }

    // V2 after a rotation: the restored lists do not stay on top of the new ones
    @Test
    public void toDosAfterRotation() {
        owner();
        backlog(1, "周五送机", 0);
        ActivityController<WaitDealActivity> screen = Robolectric.buildActivity(WaitDealActivity.class).setup();
        waitText(root(screen.get()), "周五送机");
        // recreate destroys the activity and builds a new one as on a configuration change; later
        // checks use the returned instance.
        WaitDealActivity list = screen.recreate().get();
        tap(root(list), "已安排");
        // 周五送机 is unarranged, so it must disappear under 已安排; a list left over from before
        // recreation could keep showing it.
        waitFor(() -> find(root(list), "周五送机") == null, () -> "arranged: " + texts(list));
    }
}
