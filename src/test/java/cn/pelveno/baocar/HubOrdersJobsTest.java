/*
 * Robolectric tests that drive the charter-car hub (MainActivity and its tabs) and the order, bid,
 * payment, rating and empty-car screens, checking each job end to end against the in-process
 * server store. Each test creates users and their data with helpers or direct api calls, then
 * opens the hub or a single screen with the extras its caller would pass. It then taps, types and
 * waits, and asserts on toasts, dialogs, popups, started intents and the rows in server.store. The
 * small helpers build on one another: takenOrder feeds finishedOrder, and takeFromPool,
 * chooseDriver and tipByWechat each leave a given dialog or screen open for the test to go on
 * from. The tests act as the last user made by hubUser until signInAs switches, so users are
 * created and switched before the screen that should see them is opened.
 */
package cn.pelveno.baocar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.wxapi.WXPayEntryActivity;
import cn.pelveno.baocar.sendorder.BiddingActivity;
import cn.pelveno.baocar.sendorder.FixedPriceActivity;
import cn.pelveno.baocar.ui.AllOfferActivity;
import cn.pelveno.baocar.ui.ChooseDriverSimpleActivity;
import cn.pelveno.baocar.ui.DriverDetailActivity;
import cn.pelveno.baocar.ui.DriverListActivity;
import cn.pelveno.baocar.ui.JudgeDetailActivity;
import cn.pelveno.baocar.ui.FilterCityActivity;
import cn.pelveno.baocar.ui.MainActivity;
import cn.pelveno.baocar.ui.SendFreeRideOrderActivity;
import cn.pelveno.baocar.ui.SendOrderActivity;
import cn.pelveno.baocar.ui.RewardActivity;
import cn.pelveno.baocar.ui.SearchCityActivity_Update;
import cn.pelveno.baocar.ui.SendOfferActivity;
import cn.pelveno.baocar.ui.operation.bidding.complex.OfferComplexDetailsActivity;
import cn.pelveno.baocar.ui.operation.bidding.simple.OfferSimpleDetailsActivity;
import cn.pelveno.baocar.ui.operation.price.complex.OneComplexDetailsActivity;
import cn.pelveno.baocar.ui.operation.price.simple.OneSimpleDetailsActivity;
import standin.server.Store;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The charter-car hub and its orders: each job from the hub's start (MainActivity and its tabs) or
 * from the screen its caller opens with the extras the caller passes; then the rules the jobs rest on.
 */
public class HubOrdersJobsTest extends HubOrdersTestBase {

    /**
     * The version row goes into the store before hub() runs, so the start-up check can find it;
     * the test passes once the dialog shows the row's new_text.
     */
    @Test
    public void hubStartsWithPoolAndOffersUpdate() {
        server.store.insert("app_versions", Store.row("version_code", 2, "version_name", "1.1", "url", "http://x/a.apk",
                "size", 1048576, "new_text", "修复了已知问题", "force_update", 0));
        MainActivity main = hub();
        // Four bottom tabs and the two pool tabs must all show on the first screen, before any tab
        // is chosen.
        assertTrue(texts(main).containsAll(Arrays.asList("抢单", "发单", "行程", "我的", "包车圈", "同城圈")));
        // The dialog comes after the version lookup, so a plain assert right after hub() could run
        // too early; waitUntil polls until it appears.
        waitUntil("update dialog", () -> dialog() != null && find(dialog(), "修复了已知问题") != null);
    }

    @Test
    public void hubComesBackAfterProcessRestore() { // the system kills the hub in the background and restores it
        hubUser("13700000003", "李经理", 3);
        Intent start = new Intent(Intent.ACTION_MAIN).setClass(app(), MainActivity.class);
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class, start).setup();
        // Tab 3 (我的) is chosen before saving, so rl_my_wallet can only be shown afterwards if the
        // selected tab survives the restore.
        tab(first.get(), 3);
        Bundle saved = new Bundle();
        // The steps follow the lifecycle order the system uses before killing a backgrounded
        // process; the bundle filled here is the only state the second instance gets.
        first.pause().saveInstanceState(saved).stop().destroy();
        // Same start intent, but setup(saved) hands the bundle to the new instance's create and
        // restore callbacks, as a process restore would.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, start).setup(saved).get();
        // Restored fragments may post their work, so the main looper is idled before the
        // visibility check.
        idle();
        assertTrue(again.findViewById(R.id.rl_my_wallet).isShown());
    }

    @Test
    public void publishesFixedPriceSimpleOrder() {
        Map<String, Object> me = hubUser("13700000001", "李经理", 3);
        MainActivity main = hub();
        tab(main, 1);
        // The simple form lives inside a tab fragment of the hub, so its fields are looked up from
        // the root of the window that holds btn_issue.
        View form = main.findViewById(R.id.btn_issue).getRootView();
        pickDate(form.findViewById(R.id.tv_cartime1));
        type(form, R.id.et_one_money, "800");
        type(form, R.id.cd_remarks, "上海虹桥机场接机送至市区酒店");
        // The seat picker opens a wheel; wheelOk accepts its preselected entry, which the stored
        // row shows as car_seats "5".
        form.findViewById(R.id.tv_selectseat).performClick();
        idle();
        wheelOk();
        form.findViewById(R.id.btn_issue).performClick();
        idle();
        // Publishing needs the confirmation dialog first, and the dialog must echo the typed price
        // as "800元".
        assertNotNull("confirmation", find(dialog(), "800元"));
        clickText(dialog(), "确认发布");
        toast("订单发布成功!");
        // This user has only the one order, so the first row matching user_id is the one just
        // published.
        Map<String, Object> o = server.store.first("hub_orders", "user_id", me.get("id"));
        // money and car_seats come back as strings while order_status is an int; the asserts
        // depend on those exact types.
        assertEquals("800", o.get("money"));
        assertEquals("5", o.get("car_seats"));
        assertEquals(1, o.get("order_status"));
    }

    /** Fills an itinerary form (OnePriceFragment_Update, PreciseFragment): day 1 from 外滩 to 上海虹桥站, 5 seats. */
    void fillItinerary(View form) {
        // Day 1 is child 0 of rv_journey; the list must already be laid out, or getChildAt returns
        // null and the lookups below fail.
        RecyclerView days = form.findViewById(R.id.rv_journey);
        View day = days.getChildAt(0);
        pickDate(day.findViewById(R.id.tv_cartime1));
        pickPlace(day.findViewById(R.id.tv_inputcity), "外滩");
        pickPlace(day.findViewById(R.id.tv_destination), "上海虹桥站");
        // The place pickers hand their results back to the form; idling lets the form take them
        // before the seat wheel opens.
        idle();
        form.findViewById(R.id.tv_selectseat).performClick();
        idle();
        wheelOk();
    }

    @Test
    public void publishesItineraryOrder() {
        Map<String, Object> me = hubUser("13700000002", "李经理", 3);
        MainActivity main = hub();
        tab(main, 1);
        // 一口价行程 does not switch a fragment in place; it starts SendOrderActivity, which next()
        // takes up as the new screen.
        clickText(main.findViewById(R.id.public_tablayout), "一口价行程");
        View form = next(SendOrderActivity.class).getWindow().getDecorView();
        // Submitting with no price must be refused with a toast before anything else is checked.
        form.findViewById(R.id.btn_issue).performClick();
        toast("订单价格不能为空");
        type(form, R.id.et_orderprice, "2600");
        fillItinerary(form);
        form.findViewById(R.id.btn_issue).performClick();
        idle();
        assertNotNull("confirmation", find(dialog(), "2600元"));
        clickText(dialog(), "确认发布");
        toast("订单发布成功!");
        Map<String, Object> o = server.store.first("hub_orders", "user_id", me.get("id"));
        // Itinerary orders carry order_method 2; the simple same-city order saved further down
        // uses 1.
        assertEquals(2, o.get("order_method"));
        assertEquals("2600", o.get("money"));
        // travles (spelled as the store keeps it) holds one map per day; entry 0 is the day
        // fillItinerary filled.
        Map<?, ?> day1 = (Map<?, ?>) ((List<?>) o.get("travles")).get(0);
        assertEquals("外滩", day1.get("travle_from_place"));
        assertEquals("上海虹桥站", day1.get("travle_to_place"));
        // After publishing, the app starts MainActivity again; main not finishing shows that the
        // hub opened by the test stays in use.
        next(MainActivity.class); // back on the hub, at my published orders
        assertFalse(main.isFinishing());
        View root = main.getWindow().getDecorView();
        // The new order shows in my trips by its price text, and tapping it must open the
        // itinerary detail screen rather than the simple one.
        waitUntil("the order in my trips", () -> find(root, "2600元") != null);
        clickText(root, "2600元");
        OneComplexDetailsActivity detail = next(OneComplexDetailsActivity.class);
        waitUntil("the itinerary", () -> texts(detail).toString().contains("上海虹桥站"));
        assertTrue(texts(detail).toString().contains("外滩"));
    }

    @Test
    public void publishesBiddingSimpleOrderAndRefusesEmptyTrip() { // an empty required field is refused
        Map<String, Object> me = hubUser("13700000003", "李经理", 3);
        MainActivity main = hub();
        tab(main, 1);
        // 竞价 switches the same publish fragment to bidding, so btn_issue is looked up again after
        // the switch.
        clickText(main.findViewById(R.id.public_tablayout), "竞价");
        View form = main.findViewById(R.id.btn_issue).getRootView();
        pickDate(form.findViewById(R.id.tv_cartime1));
        // Only the date is set, so the missing trip text must be refused with a toast and no
        // confirmation dialog.
        form.findViewById(R.id.btn_issue).performClick();
        toast("请输入行程等信息");
        assertNull(dialog());
        type(form, R.id.cd_remarks, "杭州西湖一日游，早八点酒店出发");
        form.findViewById(R.id.tv_selectseat).performClick();
        idle();
        wheelOk();
        form.findViewById(R.id.btn_issue).performClick();
        idle();
        clickText(dialog(), "确认发布");
        toast("订单发布成功!");
        Map<String, Object> o = server.store.first("hub_orders", "user_id", me.get("id"));
        assertEquals(2, o.get("order_type"));
        assertEquals("杭州西湖一日游，早八点酒店出发", o.get("simple_content"));
        // Exactly one row in all of hub_orders shows the refused attempt stored nothing.
        assertEquals(1, server.store.all("hub_orders").size());
    }

    @Test
    public void publishesBiddingItineraryOrder() {
        Map<String, Object> me = hubUser("13700000004", "李经理", 3);
        MainActivity main = hub();
        tab(main, 1);
        clickText(main.findViewById(R.id.public_tablayout), "竞价行程");
        // 竞价行程 starts BiddingActivity, which uses the same itinerary form as SendOrderActivity, so
        // fillItinerary works for both.
        View form = next(BiddingActivity.class).getWindow().getDecorView();
        fillItinerary(form);
        form.findViewById(R.id.btn_issue).performClick();
        idle();
        // A bidding order has no price typed in, and its confirmation is checked for 竞价 instead of
        // an amount.
        assertNotNull("confirmation", find(dialog(), "竞价"));
        clickText(dialog(), "确认发布");
        toast("订单发布成功!");
        Map<String, Object> o = server.store.first("hub_orders", "user_id", me.get("id"));
        // order_type 2 marks bidding and order_method 2 marks an itinerary, so this row carries
        // both.
        assertEquals(2, o.get("order_type"));
        assertEquals(2, o.get("order_method"));
        next(MainActivity.class);
        View root = main.getWindow().getDecorView();
        // A fresh bidding order is listed as 竞价0人, with no bids yet, and that text is the tap
        // target for its detail.
        waitUntil("the order in my trips", () -> find(root, "竞价0人") != null);
        clickText(root, "竞价0人");
        OfferComplexDetailsActivity detail = next(OfferComplexDetailsActivity.class);
        waitUntil("the itinerary", () -> texts(detail).toString().contains("上海虹桥站"));
    }

    @Test
    public void editsPublishedOrder() {
        Map<String, Object> me = hubUser("13700000005", "李经理", 3);
        // publish stores the order through the helper and returns its order number, which
        // order(num) later looks up.
        String num = publish(me, 1, "800", "浦东机场接机");
        MainActivity main = hub();
        tab(main, 2);
        waitUntil("my published order", () -> find(main.getWindow().getDecorView(), "修改订单") != null);
        // 修改订单 on the published order starts FixedPriceActivity, which loads the saved order into
        // its form.
        clickText(main.getWindow().getDecorView(), "修改订单");
        Activity edit = next(FixedPriceActivity.class);
        // The form fills in after the order is fetched, so the test waits for the remarks before
        // reading the price field.
        waitUntil("the order loaded into the form", () -> "浦东机场接机".equals(
                ((TextView) edit.findViewById(R.id.cd_remarks)).getText().toString()));
        assertEquals("800", ((TextView) edit.findViewById(R.id.et_one_money)).getText().toString());
        type(edit.getWindow().getDecorView(), R.id.et_one_money, "950");
        edit.findViewById(R.id.btn_issue).performClick();
        idle();
        clickText(dialog(), "确认发布");
        toast("订单修改成功");
        // The price is updated in place: the same order number now has 950 and there is still just
        // one row.
        assertEquals("950", order(num).get("money"));
        assertEquals(1, server.store.all("hub_orders").size());
    }

    @Test
    public void editedSameCityItineraryKeepsItsScope() { // an edit keeps what the user did not change
        Map<String, Object> me = hubUser("13700000082", "李经理", 3);
        // Saved through the api with order_display 3 and order_city_id 7, the scope the edit form
        // never shows a field for here.
        String num = (String) ((Map<?, ?>) api(me, "order/save", Store.row("order_type", 2, "order_method", 2, "car_seats", 7,
                "money", "0", "pay_type", 1, "order_display", 3, "is_anonymous", 2, "order_city_id", 7, "travles",
                Arrays.asList(Store.row("travle_at", "2030-05-01 08:00", "travle_from_place", "外滩", "travle_from_lnglat", "121.49,31.24",
                        "travle_to_place", "浦东机场", "travle_to_lnglat", "121.80,31.15")))).get("data")).get("order_num");
        hub(); // the hub's order pool, as the trips list that opens the edit sits on it
        // BiddingActivity opened with order_num and order_method 2 loads an existing itinerary for
        // editing instead of starting empty.
        org.robolectric.android.controller.ActivityController<BiddingActivity> ctl = Robolectric.buildActivity(BiddingActivity.class,
                new Intent(app(), BiddingActivity.class).putExtra("order_num", num).putExtra("order_method", 2)).setup();
        BiddingActivity edit = ctl.get();
        View form = edit.getWindow().getDecorView();
        // The edit form fills in only after the order is fetched; changing the destination earlier
        // would be overwritten by the load.
        waitUntil("the order loaded into the form", () -> texts(edit).toString().contains("浦东机场"));
        RecyclerView days = form.findViewById(R.id.rv_journey);
        // Only the destination of day 1 changes; every other value must reach the server as
        // loaded.
        pickPlace(days.getChildAt(0).findViewById(R.id.tv_destination), "上海虹桥站");
        ctl.pause().stop().restart().resume(); // the form shows again once the search screen is gone
        idle();
        form.findViewById(R.id.btn_issue).performClick();
        idle();
        clickText(dialog(), "确认发布");
        toast("订单修改成功");
        // The new destination is saved and order_display is still 3, so the edit did not reset the
        // scope.
        assertEquals("上海虹桥站", ((Map<?, ?>) ((List<?>) order(num).get("travles")).get(0)).get("travle_to_place"));
        assertEquals(3, order(num).get("order_display"));
    }

    @Test
    public void browsesPoolWithTypeFilter() {
        Map<String, Object> customer = hubUser("13700000006", "李经理", 3);
        // One fixed-price (second argument 1) and one bidding (2) order, so the type filter has
        // something to remove.
        publish(customer, 1, "800", "浦东机场接机");
        publish(customer, 2, "0", "苏州园林两日游");
        // The driver is created last, so the pool is seen as a driver, with take and bid buttons.
        hubUser("13700000016", "王师傅", 2);
        MainActivity main = hub();
        View root = main.getWindow().getDecorView();
        waitUntil("the pool", () -> find(root, "浦东机场接机") != null && find(root, "苏州园林两日游") != null);
        // Fixed-price orders show 立即接单 and bidding orders show 去报价.
        assertNotNull(find(root, "立即接单"));
        assertNotNull(find(root, "去报价"));
        main.findViewById(R.id.tv_ordertype).performClick();
        idle();
        // The type popup needs both the radio choice and tv_confirm; the list reloads only after
        // confirming.
        popup().findViewById(R.id.radio_bidding).performClick();
        popup().findViewById(R.id.tv_confirm).performClick();
        // After the bidding filter the fixed-price order is gone while the bidding one stays.
        waitUntil("only bidding orders", () -> find(root, "浦东机场接机") == null && find(root, "苏州园林两日游") != null);
        main.findViewById(R.id.tv_carseat).performClick();
        idle();
        clickText(popup(), "16-29座");
        clickText(popup(), "确定");
        // The remaining bidding order does not fall in 16-29 seats, so the seat filter leaves the
        // list without it.
        waitUntil("no 16-29 seat orders", () -> find(root, "苏州园林两日游") == null);
    }

    @Test
    public void browsesSameCityPool() {
        Map<String, Object> customer = hubUser("13700000007", "李经理", 3);
        publish(customer, 1, "800", "全国单");
        // order_display 3 with order_city_id 7 places this order in the same-city pool, while the
        // one from publish does not show there.
        api(customer, "order/save", Store.row("order_type", 1, "order_method", 1, "travle_at", "2030-05-01 08:00",
                "simple_content", "同城单", "car_seats", 7, "money", "300", "pay_type", 2, "order_display", 3, "order_city_id", 7));
        hubUser("13700000017", "王师傅", 2);
        MainActivity main = hub();
        clickText(main.findViewById(R.id.main_tablayout), "同城圈");
        View root = main.getWindow().getDecorView();
        waitUntil("the same-city pool", () -> find(root, "同城单") != null);
        // The order from publish must stay out of the same-city pool.
        assertNull(find(root, "全国单"));
    }

    @Test
    public void showsTripsAsCustomerAndDriver() {
        Map<String, Object> customer = hubUser("13700000008", "李经理", 3);
        Map<String, Object> driver = hubUser("13700000018", "王师傅", 2);
        car(driver, "沪A12345");
        wallet(driver, 1000);
        String taken = publish(customer, 1, "500", "已被接走的单");
        publish(customer, 1, "600", "还在等的单");
        // The driver takes the first order through the api with status 27, the status a take from
        // the pool leaves; money "0" pays no deposit.
        api(driver, "order/status/modify", Store.row("order_num", taken, "status", 27, "driver_car_id",
                server.store.first("hub_cars", "user_id", driver.get("id")).get("id"), "pay_method", "balance", "money", "0"));
        signInAs(driver);
        MainActivity main = hub();
        tab(main, 2);
        View root = main.getWindow().getDecorView();
        // Taken orders are listed under 进行中, not on the trips tab's first page.
        clickText(root, "进行中");
        waitUntil("the driver's taken order", () -> find(root, "已被接走的单") != null);
        // The driver's trips hold only orders the driver took, never the customer's other orders.
        assertNull(find(root, "还在等的单"));
        signInAs(customer);
        MainActivity main2 = hub();
        tab(main2, 2);
        View root2 = main2.getWindow().getDecorView();
        // The customer's first page lists orders still waiting, and the taken one appears only
        // under 进行中.
        waitUntil("the customer's waiting order", () -> find(root2, "还在等的单") != null);
        assertNull(find(root2, "已被接走的单"));
        clickText(root2, "进行中");
        waitUntil("the customer's taken order", () -> find(root2, "已被接走的单") != null);
    }

    @Test
    public void tripsDropOrdersThatMovedOn() { // a list reloaded empty is cleared
        Map<String, Object> customer = hubUser("13700000060", "李经理", 3);
        Map<String, Object> driver = hubUser("13700000061", "王师傅", 2);
        wallet(driver, 1000);
        // takenOrder makes the customer's order taken by the driver; the driver is the last user
        // created and so the one signed in.
        String taken = takenOrder(customer, driver, "已被接走的单");
        String waiting = publish(customer, 1, "600", "还在等的单");
        MainActivity main = hub();
        tab(main, 2);
        View root = main.getWindow().getDecorView();
        clickText(root, "进行中");
        waitUntil("the driver's taken order", () -> find(root, "已被接走的单") != null);
        // The customer cancels (status 28) while the driver's list is on screen; nothing on screen
        // changes until the list is loaded again.
        api(customer, "order/status/modify", Store.row("order_num", taken, "status", 28));
        // Switching to 已抢单 and back makes the 进行中 list reload; a reload that comes back empty must
        // clear the old entry.
        clickText(root, "已抢单");
        clickText(root, "进行中");
        waitUntil("the cancelled order gone", () -> find(root, "已被接走的单") == null);
        signInAs(customer);
        MainActivity main2 = hub();
        tab(main2, 2);
        View root2 = main2.getWindow().getDecorView();
        waitUntil("the customer's waiting order", () -> find(root2, "还在等的单") != null);
        // Now the driver takes the customer's waiting order, so it leaves the customer's 已发单 list.
        api(driver, "order/status/modify", Store.row("order_num", waiting, "status", 27, "driver_car_id",
                server.store.first("hub_cars", "user_id", driver.get("id")).get("id"), "pay_method", "balance", "money", "0"));
        clickText(root2, "进行中");
        // The same switch-away-and-back reload, this time to the 已发单 page.
        clickText(root2, "已发单");
        waitUntil("the taken order gone", () -> find(root2, "还在等的单") == null);
    }

    @Test
    public void tripsShowAgainAfterRecreation() { // the trips screen restored from saved state
        Map<String, Object> customer = hubUser("13700000062", "李经理", 3);
        Map<String, Object> driver = hubUser("13700000063", "王师傅", 2);
        wallet(driver, 1000);
        takenOrder(customer, driver, "已被接走的单");
        // A controller is kept so the hub can be recreated as the system does after a
        // configuration change.
        ActivityController<MainActivity> ctl = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).setClass(app(), MainActivity.class)).setup();
        tab(ctl.get(), 2);
        waitUntil("the driver's taken order", () -> texts(ctl.get()).contains("已被接走的单"));
        // recreate saves state, destroys the activity and builds a new one; ctl.get() then returns
        // the new instance.
        ctl.recreate();
        // The restored trips tab must load its list again rather than stay empty.
        waitUntil("the taken order after recreation", () -> texts(ctl.get()).contains("已被接走的单"));
    }

    /** A driver opens a fixed-price order from the pool, takes it and chooses a car; the pay dialog comes up. */
    OneSimpleDetailsActivity takeFromPool(String content, String carNumber) {
        // The pool is viewed as whoever is signed in, which in the calling tests is the driver
        // just created.
        MainActivity main = hub();
        View root = main.getWindow().getDecorView();
        waitUntil("the order in the pool", () -> find(root, content) != null);
        // The first 立即接单 is tapped, so the order being taken must be the only fixed-price order in
        // the pool.
        clickText(root, "立即接单");
        OneSimpleDetailsActivity detail = next(OneSimpleDetailsActivity.class);
        // The car chooser lists each of the driver's cars as "车牌号:" plus its plate, so the plate
        // passed in must match one made with car().
        waitUntil("the car chooser", () -> dialog() != null && find(dialog(), "车牌号:" + carNumber) != null);
        clickText(dialog(), "车牌号:" + carNumber);
        dialog().findViewById(R.id.btn_sure_choose).performClick();
        // Confirming the car hands control back to the detail screen, whose start next() takes up
        // before the deposit popup.
        next(OneSimpleDetailsActivity.class);
        // Taking asks for a deposit confirmation in a popup first; the pay dialog opens only after
        // 确定.
        waitUntil("the deposit confirmation", () -> find(popup(), "确认接单") != null);
        clickText(popup(), "确定");
        waitUntil("the pay dialog", () -> dialog() != null && find(dialog(), "确认支付") != null);
        return detail;
    }

    @Test
    public void driverTakesFixedPriceOrderPayingDepositFromBalance() {
        Map<String, Object> customer = hubUser("13700000009", "李经理", 3);
        String num = publish(customer, 1, "1000", "虹桥站接站");
        Map<String, Object> driver = hubUser("13700000019", "王师傅", 2);
        Map<String, Object> car = car(driver, "沪A11111");
        wallet(driver, 500);
        OneSimpleDetailsActivity detail = takeFromPool("虹桥站接站", "沪A11111");
        // The deposit is 10% of the price: a 1000 order asks ￥ 100.
        assertNotNull(find(dialog(), "￥ 100"));
        clickText(dialog(), "确认支付");
        waitUntil("paid", () -> find(popup(), "支付成功") != null);
        assertEquals(27, order(num).get("order_status"));
        assertEquals(driver.get("id"), order(num).get("driver_id"));
        assertEquals(car.get("id"), order(num).get("driver_car_id"));
        // The 100 deposit comes from the 500 balance, leaving 400.
        assertEquals(400.0, balance(driver), 0.001);
        clickText(popup(), "完成");
        // After 完成 the detail reloads and shows the taken order waiting for the customer's
        // payment.
        waitUntil("the taken order", () -> find(detail.getWindow().getDecorView(), "等待乘客支付") != null);
    }

    @Test
    public void unpaidAlipayLeavesOrderWaiting() { // an unpaid payment leaves the order unpaid
        Map<String, Object> customer = hubUser("13700000010", "李经理", 3);
        String num = publish(customer, 1, "1000", "虹桥站接站");
        Map<String, Object> driver = hubUser("13700000020", "王师傅", 2);
        car(driver, "沪A22222");
        wallet(driver, 500);
        takeFromPool("虹桥站接站", "沪A22222");
        // Alipay is chosen instead of the balance, and the payment ends in the failure popup.
        clickText(dialog(), "支付宝支付");
        clickText(dialog(), "确认支付");
        waitUntil("payment failed", () -> find(popup(), "支付失败") != null);
        // An unpaid take changes nothing: status still 1, no driver (driver_id 0), balance still
        // 500.
        assertEquals(1, order(num).get("order_status"));
        assertEquals(0, order(num).get("driver_id"));
        assertEquals(500.0, balance(driver), 0.001);
        // The payment row exists but stays pending, so the request was made without being settled.
        assertEquals("pending", server.store.first("hub_payments", "order_num", num).get("state"));
    }

    @Test
    public void choicesTakenBackAreNotUsed() { // a car unchecked or a pay method deselected again is not used
        Map<String, Object> customer = hubUser("13700000080", "李经理", 3);
        String num = publish(customer, 1, "1000", "虹桥站接站");
        Map<String, Object> driver = hubUser("13700000081", "王师傅", 2);
        car(driver, "沪A80808");
        wallet(driver, 500);
        MainActivity main = hub();
        View root = main.getWindow().getDecorView();
        waitUntil("the order in the pool", () -> find(root, "虹桥站接站") != null);
        clickText(root, "立即接单");
        next(OneSimpleDetailsActivity.class);
        waitUntil("the car chooser", () -> dialog() != null && find(dialog(), "车牌号:沪A80808") != null);
        clickText(dialog(), "车牌号:沪A80808");
        // Tapping the plate and then car_choose leaves no car chosen, so confirming must be
        // refused with 请选择车辆.
        dialog().findViewById(R.id.car_choose).performClick();
        dialog().findViewById(R.id.btn_sure_choose).performClick();
        toast("请选择车辆");
        // The plate is chosen once more and this time confirmed, so the take goes on with a car.
        clickText(dialog(), "车牌号:沪A80808");
        dialog().findViewById(R.id.btn_sure_choose).performClick();
        next(OneSimpleDetailsActivity.class);
        waitUntil("the deposit confirmation", () -> find(popup(), "确认接单") != null);
        clickText(popup(), "确定");
        waitUntil("the pay dialog", () -> dialog() != null && find(dialog(), "确认支付") != null);
        // The second tap on 余额支付 deselects it, leaving no pay method, so 确认支付 is refused.
        clickText(dialog(), "余额支付");
        clickText(dialog(), "余额支付");
        clickText(dialog(), "确认支付");
        toast("请选择支付方式");
        // The refused payment changed neither the order nor the balance.
        assertEquals(1, order(num).get("order_status"));
        assertEquals(500.0, balance(driver), 0.001);
    }

    /** A driver's bid on a bidding order, as the bid form sends it. */
    void bid(Map<String, Object> driver, Map<String, Object> car, String orderNum, String money) {
        // Status 8 with money, driver_id and driver_car_id records a bid;
        // driverBidsAndNegativeBidIsRefused shows the form leaving order_status 8.
        api(driver, "order/status/modify", Store.row("order_num", orderNum, "status", 8, "money", money,
                "driver_id", driver.get("id"), "driver_car_id", car.get("id")));
    }

    @Test
    public void driverBidsAndNegativeBidIsRefused() { // a bid below zero is refused
        Map<String, Object> customer = hubUser("13700000011", "李经理", 3);
        String num = publish(customer, 2, "0", "苏州园林两日游");
        Map<String, Object> driver = hubUser("13700000021", "王师傅", 2);
        Map<String, Object> car = car(driver, "沪A33333");
        MainActivity main = hub();
        View root = main.getWindow().getDecorView();
        waitUntil("the order in the pool", () -> find(root, "苏州园林两日游") != null);
        // 去报价 starts SendOfferActivity, which asks for a car first in the same chooser dialog as a
        // take.
        clickText(root, "去报价");
        SendOfferActivity offer = next(SendOfferActivity.class);
        waitUntil("the car chooser", () -> dialog() != null && find(dialog(), "车牌号:沪A33333") != null);
        clickText(dialog(), "车牌号:沪A33333");
        dialog().findViewById(R.id.btn_sure_choose).performClick();
        next(SendOfferActivity.class);
        // The chosen car's model shows in tv_area once the chooser closes.
        assertEquals("丰田考斯特", ((TextView) offer.findViewById(R.id.tv_area)).getText().toString());
        // A bid of -100 is refused with a toast before any request: no hub_bids row and the order
        // is still 1.
        type(offer.getWindow().getDecorView(), R.id.et_money, "-100");
        offer.findViewById(R.id.btn_offer).performClick();
        toast("报价金额必须大于0");
        assertTrue(server.store.all("hub_bids").isEmpty());
        assertEquals(1, order(num).get("order_status"));
        type(offer.getWindow().getDecorView(), R.id.et_money, "1200");
        type(offer.getWindow().getDecorView(), R.id.et_meals, "50");
        offer.findViewById(R.id.btn_offer).performClick();
        toast("报价成功");
        // The bid keeps both money and meals as strings, with the car chosen in the dialog.
        Map<String, Object> b = server.store.first("hub_bids", "order_num", num);
        assertEquals("1200", b.get("money"));
        assertEquals("50", b.get("meals"));
        assertEquals(car.get("id"), b.get("driver_car_id"));
        assertEquals(8, order(num).get("order_status"));
        // After a successful bid the app opens the bidding order's detail, which must show the bid
        // amount.
        OfferSimpleDetailsActivity detail = next(OfferSimpleDetailsActivity.class);
        waitUntil("the bid on the order", () -> find(detail.getWindow().getDecorView(), "1200元") != null);
    }

    @Test
    public void biddingDriverQuotesAnew() { // 重新报价
        Map<String, Object> customer = hubUser("13700000061", "李经理", 3);
        String num = publish(customer, 2, "0", "苏州园林两日游");
        Map<String, Object> driver = hubUser("13700000062", "王师傅", 2);
        // The bid is made through the api so the test can start from the driver's trips.
        bid(driver, car(driver, "沪A20202"), num, "1200");
        MainActivity main = hub();
        tab(main, 2);
        View root = main.getWindow().getDecorView();
        waitUntil("my bid", () -> find(root, "苏州园林两日游") != null);
        clickText(root, "苏州园林两日游");
        View d = next(OfferSimpleDetailsActivity.class).getWindow().getDecorView();
        waitUntil("the bid buttons", () -> find(d, "重新报价") != null);
        // 重新报价 withdraws the bid: the order goes back to status 1 and 去报价 shows again.
        clickText(d, "重新报价");
        toast("报价已撤回，请重新报价");
        assertEquals(1, order(num).get("order_status"));
        waitUntil("quoting open again", () -> find(d, "去报价") != null);
        clickText(d, "去报价");
        SendOfferActivity offer = next(SendOfferActivity.class);
        waitUntil("the car chooser", () -> dialog() != null && find(dialog(), "车牌号:沪A20202") != null);
        clickText(dialog(), "车牌号:沪A20202");
        dialog().findViewById(R.id.btn_sure_choose).performClick();
        next(SendOfferActivity.class);
        type(offer.getWindow().getDecorView(), R.id.et_money, "1100");
        offer.findViewById(R.id.btn_offer).performClick();
        toast("报价成功");
        assertEquals(8, order(num).get("order_status"));
        // where returns the order's bids in store order; index 1 is the new 1100 bid, so the
        // withdrawn bid's row is still there at index 0.
        assertEquals("1100", server.store.where("hub_bids", "order_num", num).get(1).get("money"));
    }

    /** The customer of a bidding order with one bid of 1200 chooses that driver in the list and the profile; the pay dialog comes up. */
    String chooseDriver(Map<String, Object> customer, Map<String, Object> driver) {
        // publish's second argument 2 makes a bidding order with price "0"; the bid below gives it
        // a price of 1200.
        String num = publish(customer, 2, "0", "苏州园林两日游");
        bid(driver, car(driver, "沪A44444"), num, "1200");
        // The bid was made as the driver; the customer must sign in again before the hub is
        // opened.
        signInAs(customer);
        MainActivity main = hub();
        tab(main, 2);
        View root = main.getWindow().getDecorView();
        // 选择司机 shows on a bidding order once it has bids and starts DriverListActivity.
        waitUntil("my bidding order", () -> find(root, "选择司机") != null);
        clickText(root, "选择司机");
        DriverListActivity list = next(DriverListActivity.class);
        waitUntil("the bidding drivers", () -> find(list.getWindow().getDecorView(), "1200元") != null);
        // Tapping the driver's name opens the profile, which must show the bid and the car model
        // before choosing.
        clickText(list.getWindow().getDecorView(), "王师傅");
        DriverDetailActivity detail = next(DriverDetailActivity.class);
        waitUntil("the driver's profile and bid", () -> texts(detail).contains("1200元") && texts(detail).contains("丰田考斯特"));
        detail.findViewById(R.id.btn_offer).performClick();
        waitUntil("the deposit confirmation", () -> find(popup(), "确认选择") != null);
        // Choosing asks for a deposit confirmation before the pay dialog.
        clickText(popup(), "确定");
        waitUntil("the pay dialog", () -> dialog() != null && find(dialog(), "确认支付") != null);
        // The deposit is 10% of the chosen bid: 1200 gives ￥ 120.
        assertNotNull(find(dialog(), "￥ 120"));
        return num;
    }

    @Test
    public void customerChoosesBiddingDriverPayingDeposit() {
        Map<String, Object> customer = hubUser("13700000012", "李经理", 3);
        wallet(customer, 1000);
        Map<String, Object> driver = hubUser("13700000022", "王师傅", 2);
        String num = chooseDriver(customer, driver);
        clickText(dialog(), "确认支付");
        toast("支付成功");
        assertEquals(27, order(num).get("order_status"));
        assertEquals(driver.get("id"), order(num).get("driver_id"));
        // The chosen bid becomes the order's money, so the order now costs 1200.
        assertEquals("1200", order(num).get("money"));
        // The deposit of 120 comes from the 1000 balance, leaving 880.
        assertEquals(880.0, balance(customer), 0.001);
    }

    @Test
    public void unpaidWechatDepositLeavesDriverUnchosen() { // an unpaid payment leaves the order unpaid
        Map<String, Object> customer = hubUser("13700000015", "李经理", 3);
        wallet(customer, 1000);
        Map<String, Object> driver = hubUser("13700000026", "王师傅", 2);
        String num = chooseDriver(customer, driver);
        clickText(dialog(), "微信支付");
        clickText(dialog(), "确认支付");
        // The payment row proves the WeChat request reached the server; letRun then lets the rest
        // of the flow run without a WeChat reply.
        waitUntil("the WeChat payment asked for", () -> server.store.first("hub_payments", "order_num", num) != null);
        letRun();
        // With no reply the order stays at the bid status 8 with no driver, and the balance is
        // untouched.
        assertEquals(8, order(num).get("order_status"));
        assertEquals(0, order(num).get("driver_id"));
        assertEquals(1000.0, balance(customer), 0.001);
    }

    @Test
    public void callsDriverFromProfile() { // one tap on the phone icon dials the driver
        Map<String, Object> customer = hubUser("13700000016", "李经理", 3);
        String num = publish(customer, 2, "0", "苏州园林两日游");
        Map<String, Object> driver = hubUser("13700000029", "王师傅", 2);
        Map<String, Object> car = car(driver, "沪A88888");
        bid(driver, car, num, "1200");
        signInAs(customer);
        // The profile is opened straight with the extras the driver list passes; ids go in as
        // strings.
        DriverDetailActivity detail = open(DriverDetailActivity.class, new Intent(app(), DriverDetailActivity.class)
                .putExtra("quote_id", String.valueOf(server.store.first("hub_bids", "order_num", num).get("id")))
                .putExtra("driver_id", String.valueOf(driver.get("id"))).putExtra("drivercar_id", String.valueOf(car.get("id")))
                .putExtra("order_number", num).putExtra("type", 2011).putExtra("order_status", 8));
        waitUntil("the profile", () -> texts(detail).contains("王师傅"));
        detail.findViewById(R.id.ic_phone_2).performClick();
        // The tap starts the dialer with ACTION_DIAL and the driver's phone, which is the number
        // hubUser was given.
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertNotNull("dialer opened", dial);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000029", dial.getDataString());
    }

    @Test
    public void driverSeesAllQuotes() {
        Map<String, Object> customer = hubUser("13700000013", "李经理", 3);
        String num = publish(customer, 2, "0", "苏州园林两日游");
        Map<String, Object> first = hubUser("13700000023", "王师傅", 2);
        bid(first, car(first, "沪A55555"), num, "1200");
        Map<String, Object> second = hubUser("13700000024", "赵师傅", 2);
        // A second, lower bid, so the detail screen and the full list each have two quotes to
        // show.
        bid(second, car(second, "沪A66666"), num, "1100");
        // The bidding detail is opened straight as the customer, with the extras a trips list
        // would pass.
        OfferSimpleDetailsActivity detail = open(OfferSimpleDetailsActivity.class, new Intent(app(), OfferSimpleDetailsActivity.class)
                .putExtra("order_number", num).putExtra("order_type", 2011).putExtra("userid", String.valueOf(customer.get("id")))
                .putExtra("name", "李经理").putExtra("order_status", 8));
        waitUntil("the quotes", () -> find(detail.getWindow().getDecorView(), "1100元") != null);
        // rl_second opens AllOfferActivity, which must list both bids with both drivers' names.
        detail.findViewById(R.id.rl_second).performClick();
        AllOfferActivity all = next(AllOfferActivity.class);
        waitUntil("all quotes", () -> texts(all).toString().contains("1200") && texts(all).toString().contains("1100"));
        assertTrue(texts(all).contains("王师傅"));
        assertTrue(texts(all).contains("赵师傅"));
    }

    @Test
    public void placeWithoutPointIsChosenAgain() { // a tip without a point keeps the search open
        hubUser("13700000004", "李经理", 3);
        // The place row has no lnglat, so picking it gives a tip without a point.
        server.store.insert("places", Store.row("name", "南京路步行街", "district", "上海市黄浦区", "city", "上海市"));
        MainActivity main = hub();
        tab(main, 1);
        clickText(main.findViewById(R.id.public_tablayout), "一口价行程");
        View form = next(SendOrderActivity.class).getWindow().getDecorView();
        TextView from = ((RecyclerView) form.findViewById(R.id.rv_journey)).getChildAt(0).findViewById(R.id.tv_inputcity);
        from.performClick();
        // The tap starts the search screen; started() gives its intent so the test can open it as
        // the form would.
        SearchCityActivity_Update search = open(SearchCityActivity_Update.class, started(SearchCityActivity_Update.class));
        ListView list = search.findViewById(R.id.search_list);
        type(search.getWindow().getDecorView(), R.id.keyWord, "南京路");
        // The list must hold exactly one tip, so item 0 below is the place without a point.
        waitUntil("tips", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Picking a tip without a point shows the toast and keeps the search open so another place
        // can be chosen.
        shadowOf(list).performItemClick(0);
        idle();
        assertEquals("经纬度为空，请重新选择地点", ShadowToast.getTextOfLatestToast());
        assertFalse(search.isFinishing());
        // 外滩 is the place used throughout with a point, so picking it closes the search and hands
        // it back.
        type(search.getWindow().getDecorView(), R.id.keyWord, "外滩");
        waitUntil("tips for 外滩", () -> find(list, "外滩") != null);
        shadowOf(list).performItemClick(0);
        idle();
        assertTrue(search.isFinishing());
        // The form reloads day 1 from the result, so the text is read from a fresh lookup of the
        // row rather than the earlier view.
        waitUntil("the place", () -> "外滩".equals(String.valueOf(((TextView) ((RecyclerView) form.findViewById(R.id.rv_journey))
                .getChildAt(0).findViewById(R.id.tv_inputcity)).getText())));
    }

    @Test
    public void showsDriversRatings() {
        Map<String, Object> customer = hubUser("13700000014", "李经理", 3);
        String num = publish(customer, 2, "0", "苏州园林两日游");
        Map<String, Object> driver = hubUser("13700000025", "王师傅", 2);
        Map<String, Object> car = car(driver, "沪A77777");
        bid(driver, car, num, "1200");
        // One rating of the driver by this customer; image fields are empty, so the list shows
        // text only.
        server.store.insert("hub_ratings", Store.row("order_num", "20200101000001", "from_user_id", customer.get("id"),
                "to_user_id", driver.get("id"), "to_role", "driver", "score1", "5", "score2", "4", "score3", "5",
                "comment", "司机很准时", "image1", "", "image2", "", "image3", "", "created_at", "2020-01-02 10:00:00"));
        signInAs(customer);
        DriverDetailActivity detail = open(DriverDetailActivity.class, new Intent(app(), DriverDetailActivity.class)
                .putExtra("quote_id", String.valueOf(server.store.first("hub_bids", "order_num", num).get("id")))
                .putExtra("driver_id", String.valueOf(driver.get("id"))).putExtra("drivercar_id", String.valueOf(car.get("id")))
                .putExtra("order_number", num).putExtra("type", 2011).putExtra("order_status", 8));
        // Both the link and the name are waited for, as the profile's parts load on their own.
        waitUntil("the profile", () -> find(detail.getWindow().getDecorView(), "查看更多评价 >") != null
                && texts(detail).contains("王师傅"));
        clickText(detail.getWindow().getDecorView(), "查看更多评价 >");
        JudgeDetailActivity judge = next(JudgeDetailActivity.class);
        waitUntil("the ratings", () -> find(judge.getWindow().getDecorView(), "司机很准时") != null);
        // Each rating shows its rater's name, here the customer who wrote it.
        assertTrue(texts(judge).contains("李经理"));
    }

    @Test
    public void ratingsPulledDownShowNewOnes() { // a pull-down after the list has loaded once
        Map<String, Object> customer = hubUser("13700000016", "李经理", 3);
        Map<String, Object> driver = hubUser("13700000027", "王师傅", 2);
        rate(customer, driver, "司机很准时");
        // JudgeDetailActivity is opened with no extras and must still list the ratings.
        JudgeDetailActivity judge = open(JudgeDetailActivity.class, new Intent(app(), JudgeDetailActivity.class));
        waitUntil("the ratings", () -> find(judge.getWindow().getDecorView(), "司机很准时") != null);
        // The second rating is stored after the first load, so only a refresh can bring it onto
        // the list.
        rate(customer, driver, "车内很干净");
        View rv = judge.findViewById(R.id.irecyclerview_judge);
        // A downward drag is faked with touch events: down at y 100, eight moves in 50 px steps to
        // 500 with rising times, then up 600 ms in.
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 150; y <= 500; y += 50) rv.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 100, 500, 0));
        waitUntil("the new rating", () -> find(judge.getWindow().getDecorView(), "车内很干净") != null);
    }

    /**
     * Each call stores a new rating row with the same order number and date, differing only by the
     * comment.
     */
    void rate(Map<String, Object> from, Map<String, Object> to, String comment) {
        server.store.insert("hub_ratings", Store.row("order_num", "20200101000001", "from_user_id", from.get("id"),
                "to_user_id", to.get("id"), "to_role", "driver", "score1", "5", "score2", "4", "score3", "5",
                "comment", comment, "image1", "", "image2", "", "image3", "", "created_at", "2020-01-02 10:00:00"));
    }

    /** A fixed-price order a driver has taken, paying the 10% deposit from the balance (as the pool's take does). */
    String takenOrder(Map<String, Object> customer, Map<String, Object> driver, String content) {
        // The order costs 1000, so the deposit below is 100; the driver needs at least that
        // balance.
        String num = publish(customer, 1, "1000", content);
        // The plate is 沪B plus the order number's last five characters, giving each taken order
        // its own car; the number must have five or more characters.
        Map<String, Object> car = car(driver, "沪B" + num.substring(num.length() - 5));
        // Status 27 with money 100 from the balance matches a pool take, as
        // driverTakesFixedPriceOrderPayingDepositFromBalance shows.
        api(driver, "order/status/modify", Store.row("order_num", num, "status", 27, "driver_car_id", car.get("id"),
                "driver_id", driver.get("id"), "money", "100", "pay_method", "balance"));
        return num;
    }

    /** Opens an order from the signed-in user's trips (行程), on the given state's page. */
    OneSimpleDetailsActivity openTrip(String page, String content) {
        MainActivity main = hub();
        tab(main, 2);
        View root = main.getWindow().getDecorView();
        // A null page keeps the trips tab's first page, where published orders still waiting are
        // listed.
        if (page != null) clickText(root, page);
        waitUntil("the trip " + content, () -> find(root, content) != null);
        clickText(root, content);
        // Tapping the content opens OneSimpleDetailsActivity, so openTrip suits simple fixed-price
        // orders only.
        return next(OneSimpleDetailsActivity.class);
    }

    @Test
    public void customerPaysFareAndOrderFinishes() {
        Map<String, Object> customer = hubUser("13700000030", "李经理", 3);
        Map<String, Object> driver = hubUser("13700000031", "王师傅", 2);
        wallet(customer, 2000);
        wallet(driver, 100);
        String num = takenOrder(customer, driver, "虹桥站接站");
        signInAs(customer);
        OneSimpleDetailsActivity detail = openTrip("进行中", "虹桥站接站");
        View root = detail.getWindow().getDecorView();
        waitUntil("the fare button", () -> find(root, "支付尾款") != null);
        clickText(root, "支付尾款");
        waitUntil("the pay dialog", () -> dialog() != null && find(dialog(), "确认支付") != null);
        // The fare asked is the full 1000; the driver's deposit is not taken off it.
        assertNotNull(find(dialog(), "￥ 1000"));
        clickText(dialog(), "确认支付");
        waitUntil("paid", () -> find(popup(), "支付成功") != null);
        // A paid fare moves the order to status 2.
        assertEquals(2, order(num).get("order_status"));
        // The customer pays 1000 of 2000; the driver goes from 0 after the deposit to 1000 fare
        // plus 100 deposit back, 1100.
        assertEquals(1000.0, balance(customer), 0.001);
        assertEquals(1100.0, balance(driver), 0.001); // the fare and the driver's own deposit back
        clickText(popup(), "完成");
        waitUntil("the finished order", () -> find(root, "评价司机") != null);
    }

    @Test
    public void driverCancelsTakenOrder() {
        Map<String, Object> customer = hubUser("13700000032", "李经理", 3);
        Map<String, Object> driver = hubUser("13700000033", "王师傅", 2);
        wallet(driver, 100);
        String num = takenOrder(customer, driver, "虹桥站接站");
        // The driver is the last user created, so the trip is opened as the driver.
        OneSimpleDetailsActivity detail = openTrip("进行中", "虹桥站接站");
        View root = detail.getWindow().getDecorView();
        waitUntil("the cancel button", () -> find(root, "取消接单") != null);
        clickText(root, "取消接单");
        // Cancelling a taken order needs the 确定 of a dialog.
        clickText(dialog(), "确定");
        toast("已取消接单");
        // A driver's cancel leaves status 29; the driver's 100 deposit went to the customer, 0 and
        // 100.
        assertEquals(29, order(num).get("order_status"));
        assertEquals(0.0, balance(driver), 0.001);
        assertEquals(100.0, balance(customer), 0.001); // the driver's deposit goes to the customer
    }

    @Test
    public void cancelOfOrderTakenMeanwhileIsRefused() { // a status moves only along the order's allowed steps
        Map<String, Object> customer = hubUser("13700000034", "李经理", 3);
        String num = publish(customer, 1, "1000", "虹桥站接站");
        // The customer's waiting order is opened while it still allows a cancel.
        OneSimpleDetailsActivity detail = openTrip(null, "虹桥站接站");
        View root = detail.getWindow().getDecorView();
        waitUntil("the cancel button", () -> find(root, "取消订单") != null);
        Map<String, Object> driver = hubUser("13700000035", "王师傅", 2);
        wallet(driver, 100);
        Map<String, Object> car = car(driver, "沪A88888");
        // Meanwhile the driver takes it through the api; the screen already open still shows the
        // waiting order's buttons.
        api(driver, "order/status/modify", Store.row("order_num", num, "status", 27, "driver_car_id", car.get("id"),
                "money", "100", "pay_method", "balance"));
        // The customer signs in again so the cancel is sent as the order's owner.
        signInAs(customer);
        clickText(root, "取消订单");
        clickText(dialog(), "确定");
        // The server refuses the cancel because status 27 cannot go to a cancel from there; order
        // and driver are unchanged.
        toast("订单当前状态不能进行该操作");
        assertEquals(27, order(num).get("order_status"));
        assertEquals(driver.get("id"), order(num).get("driver_id"));
    }

    /** A taken order whose fare the customer has paid from the balance (as the trip's pay does). */
    String finishedOrder(Map<String, Object> customer, Map<String, Object> driver, String content) {
        // The 2000 covers the 1000 fare below, leaving the customer 1000.
        wallet(customer, 2000);
        String num = takenOrder(customer, driver, content);
        // Status 45 with money 1000 from the balance pays the fare, as the trip's pay dialog does.
        api(customer, "order/status/modify", Store.row("order_num", num, "status", 45, "money", "1000", "pay_method", "balance"));
        return num;
    }

    @Test
    public void biddingDriverLowersBid() { // counter-price
        Map<String, Object> customer = hubUser("13700000036", "李经理", 3);
        String num = publish(customer, 2, "0", "苏州园林两日游");
        Map<String, Object> driver = hubUser("13700000037", "王师傅", 2);
        bid(driver, car(driver, "沪A10101"), num, "1200");
        MainActivity main = hub();
        tab(main, 2);
        View root = main.getWindow().getDecorView();
        waitUntil("my bid", () -> find(root, "苏州园林两日游") != null);
        clickText(root, "苏州园林两日游");
        OfferSimpleDetailsActivity detail = next(OfferSimpleDetailsActivity.class);
        View d = detail.getWindow().getDecorView();
        waitUntil("the bid buttons", () -> find(d, "修改报价") != null);
        // 修改报价 opens a dialog with et_all_price for the new amount.
        clickText(d, "修改报价");
        type(dialog(), R.id.et_all_price, "1000");
        clickText(dialog(), "确定");
        toast("报价已修改");
        // The original bid row holds the new amount, so a change updates the bid rather than
        // adding one.
        assertEquals("1000", server.store.first("hub_bids", "order_num", num).get("money"));
        waitUntil("the new bid shown", () -> find(d, "1000元") != null);
    }

    @Test
    public void customerRatesDriver() {
        Map<String, Object> customer = hubUser("13700000040", "李经理", 3);
        Map<String, Object> driver = hubUser("13700000041", "王师傅", 2);
        wallet(driver, 100);
        String num = finishedOrder(customer, driver, "虹桥站接站");
        signInAs(customer);
        // A finished order is listed under 待评价.
        OneSimpleDetailsActivity detail = openTrip("待评价", "虹桥站接站");
        View root = detail.getWindow().getDecorView();
        waitUntil("the rating button", () -> find(root, "评价司机") != null);
        clickText(root, "评价司机");
        View rate = dialog();
        assertNotNull(find(rate, "服务态度"));
        ((ViewGroup) rate.findViewById(R.id.custom_ratingbar1)).getChildAt(3).performClick();
        type(rate, R.id.et_comment_con, "司机很准时，车很干净");
        rate.findViewById(R.id.btn_commit).performClick();
        toast("评价成功");
        Map<String, Object> rating = server.store.first("hub_ratings", "order_num", num);
        assertEquals(driver.get("id"), rating.get("to_user_id"));
        assertEquals("4", rating.get("score1"));
        assertEquals("5", rating.get("score3"));
        assertEquals("司机很准时，车很干净", rating.get("comment"));
        next(OneSimpleDetailsActivity.class);
        // After rating, the detail reloads and offers 查看评价 in place of 评价司机.
        waitUntil("the rated order", () -> find(root, "查看评价") != null);
    }

    @Test
    public void customerTipsDriver() {
        Map<String, Object> customer = hubUser("13700000042", "李经理", 3);
        Map<String, Object> driver = hubUser("13700000043", "王师傅", 2);
        wallet(driver, 100);
        String num = finishedOrder(customer, driver, "虹桥站接站");
        signInAs(customer);
        OneSimpleDetailsActivity detail = openTrip("待评价", "虹桥站接站");
        View root = detail.getWindow().getDecorView();
        waitUntil("the tip button", () -> find(root, "打赏司机") != null);
        clickText(root, "打赏司机");
        RewardActivity reward = next(RewardActivity.class);
        // The tip amount is typed into the dialog RewardActivity shows, not into the activity's
        // own layout.
        type(dialog(), R.id.et_reward_money, "20");
        dialog().findViewById(R.id.btn_reward).performClick();
        waitUntil("the pay dialog", () -> dialog() != null && find(dialog(), "确认支付") != null);
        clickText(dialog(), "确认支付");
        waitUntil("tipped", () -> dialog() != null && find(dialog(), "打赏成功") != null);
        // The tip is saved on the order as biz_tip_money "20".
        assertEquals("20", order(num).get("biz_tip_money"));
        // The customer goes from 1000 to 980 and the driver from 1100 to 1120.
        assertEquals(980.0, balance(customer), 0.001);
        assertEquals(1120.0, balance(driver), 0.001);
        // The tip screen stays open to show its success dialog.
        assertFalse(reward.isFinishing());
    }

    @Test
    public void customerTipsDriverByWechat() { // WeChat: its reply screen hands the result back
        Map<String, Object> customer = hubUser("13700000070", "李经理", 3);
        Map<String, Object> driver = hubUser("13700000071", "王师傅", 2);
        wallet(driver, 100);
        finishedOrder(customer, driver, "虹桥站接站");
        signInAs(customer);
        OneSimpleDetailsActivity detail = openTrip("待评价", "虹桥站接站");
        View root = detail.getWindow().getDecorView();
        waitUntil("the tip button", () -> find(root, "打赏司机") != null);
        clickText(root, "打赏司机");
        next(RewardActivity.class);
        View tip = dialog();
        type(tip, R.id.et_reward_money, "20");
        // A cancelled WeChat reply must show 支付失败 and leave the tip dialog usable for a second
        // try.
        tipByWechat(tip, BaseResp.ErrCode.ERR_USER_CANCEL);
        toast("支付失败");
        // The same tip view is sent again, now with a successful reply.
        tipByWechat(tip, BaseResp.ErrCode.ERR_OK);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)); // RewardActivity looks 500 ms after onResume
        waitUntil("tipped", () -> dialog() != null && find(dialog(), "打赏成功") != null);
    }

    /** Pays the tip with WeChat (the served SDK finds no WeChat), and WeChat replies errCode. */
    void tipByWechat(View tip, int errCode) {
        // Each try reopens the pay dialog from btn_reward, so the amount typed once is used for
        // both.
        tip.findViewById(R.id.btn_reward).performClick();
        waitUntil("the pay dialog", () -> dialog() != null && find(dialog(), "确认支付") != null);
        clickText(dialog(), "微信支付");
        clickText(dialog(), "确认支付");
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // The reply goes in through WXPayEntryActivity with the intent weChatReply builds, as
        // WeChat would deliver it.
        Robolectric.buildActivity(WXPayEntryActivity.class, weChatReply("WXPayEntryActivity", resp)).setup();
        // Control goes back to RewardActivity; next() takes up that start so later waits see the
        // reward screen.
        next(RewardActivity.class);
    }

    @Test
    public void customerCallsDriver() {
        Map<String, Object> customer = hubUser("13700000044", "李经理", 3);
        Map<String, Object> driver = hubUser("13700000045", "王师傅", 2);
        wallet(driver, 100);
        takenOrder(customer, driver, "虹桥站接站");
        signInAs(customer);
        OneSimpleDetailsActivity detail = openTrip("进行中", "虹桥站接站");
        // The driver's card shows only once the order is loaded, so the phone icon is waited for
        // until shown.
        waitUntil("the driver's card", () -> detail.findViewById(R.id.ic_phone_2) != null && detail.findViewById(R.id.ic_phone_2).isShown());
        assertTrue(texts(detail).contains("王师傅"));
        detail.findViewById(R.id.ic_information).performClick(); // the chat stand-in opens no conversation
        // Dialing uses ACTION_DIAL with the driver's phone, the number given to hubUser.
        detail.findViewById(R.id.ic_phone_2).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000045", dial.getDataString());
    }

    @Test
    public void chosenDriverSeesInvoiceHeader() {
        Map<String, Object> customer = hubUser("13700000046", "李经理", 3);
        // The order is saved with need_invoice 1 and a title, so the driver's detail has an
        // invoice to show.
        String num = (String) ((Map<?, ?>) api(customer, "order/save", Store.row("order_type", 1, "order_method", 1,
                "travle_at", "2030-05-01 08:00", "simple_content", "虹桥站接站", "car_seats", 7, "money", "1000", "pay_type", 1,
                "order_display", 1, "need_invoice", 1, "invoice_title", "上海某某旅行社有限公司")).get("data")).get("order_num");
        Map<String, Object> driver = hubUser("13700000047", "王师傅", 2);
        wallet(driver, 100);
        api(driver, "order/status/modify", Store.row("order_num", num, "status", 27, "driver_car_id", car(driver, "沪A99999").get("id"),
                "money", "100", "pay_method", "balance"));
        // The driver is the last user created, so the trip is opened as the driver who took it.
        OneSimpleDetailsActivity detail = openTrip("进行中", "虹桥站接站");
        waitUntil("the order", () -> find(detail.getWindow().getDecorView(), "需要发票") != null);
        // ll_con_invoice opens a dialog that must show the invoice title the customer gave.
        detail.findViewById(R.id.ll_con_invoice).performClick();
        idle();
        assertNotNull(find(dialog(), "上海某某旅行社有限公司"));
    }

    /** Picks a city in FilterCityActivity, opened for a result by the trigger, and hands the choice back. */
    void pickCity(Activity caller, View trigger, String city) {
        trigger.performClick();
        idle();
        // The trigger must have started an activity for a result, and that target must be
        // FilterCityActivity.
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(FilterCityActivity.class.getName(), asked.intent.getComponent().getClassName());
        // The city screen is opened with the very intent the caller sent, so it sees the same
        // extras.
        FilterCityActivity cities = open(FilterCityActivity.class, asked.intent);
        waitUntil("the cities", () -> find(cities.getWindow().getDecorView(), city) != null);
        clickText(cities.getWindow().getDecorView(), city);
        // Picking a city finishes the city screen with its result set.
        assertTrue(cities.isFinishing());
        // Robolectric does not route a result between separately built activities, so the code and
        // intent are handed back to the caller here.
        shadowOf(caller).receiveResult(asked.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        idle();
    }

    /** An empty-car offer as its form publishes it. */
    void offer(Map<String, Object> driver, int fromId, String from, String fromPlace, int toId, String to, String toPlace) {
        // tailwind_type 1 with money "0"; both places get the same fixed lnglat pair whatever
        // cities are passed.
        api(driver, "tailwind/save", Store.row("tailwind_type", 1, "travle_at", "2030-05-02 09:00", "travle_from_city", from,
                "travle_from_city_id", fromId, "travle_from_area", from, "travle_from_place", fromPlace, "travle_from_lnglat", "121.49,31.24",
                "travle_to_city", to, "travle_to_city_id", toId, "travle_to_area", to, "travle_to_place", toPlace,
                "travle_to_lnglat", "116.38,39.87", "car_seats", 7, "money", "0"));
    }

    @Test
    public void driverPostsListsAndCancelsEmptyCarOffer() {
        Map<String, Object> driver = hubUser("13700000050", "王师傅", 2);
        MainActivity main = hub();
        View root = main.getWindow().getDecorView();
        // 我的空车 lists the driver's own offers; with none it shows the empty text and the 发布空车
        // button.
        clickText(main.findViewById(R.id.main_tablayout), "我的空车");
        waitUntil("no offers yet", () -> find(root, "您还没有发布空车单") != null);
        clickText(root, "发布空车");
        SendFreeRideOrderActivity form = next(SendFreeRideOrderActivity.class);
        View f = form.getWindow().getDecorView();
        // Publishing with nothing filled is refused first for the missing start city and place.
        form.findViewById(R.id.btn_publish).performClick();
        toast("请选择出发城市和出发地");
        pickCity(form, form.findViewById(R.id.tv_start_city), "上海市");
        pickPlace(form.findViewById(R.id.tv_start_place), "外滩");
        pickCity(form, form.findViewById(R.id.tv_end_city), "北京市");
        pickPlace(form.findViewById(R.id.tv_end_place), "北京南站");
        pickDate(form.findViewById(R.id.tv_travle_at));
        type(f, R.id.et_car_seats, "7");
        form.findViewById(R.id.btn_publish).performClick();
        toast("发布成功");
        // A published offer finishes the form.
        assertTrue(form.isFinishing());
        Map<String, Object> t = server.store.first("hub_tailwinds", "driver_id", driver.get("id"));
        // 上海市 is stored with city id 7, the id the offer() calls pair with it.
        assertEquals(7, t.get("travle_from_city_id"));
        assertEquals("北京南站", t.get("travle_to_place"));
        // money "0" is listed as 价格待定.
        assertEquals("0", t.get("money"));

        MainActivity again = hub();
        View root2 = again.getWindow().getDecorView();
        clickText(again.findViewById(R.id.main_tablayout), "我的空车");
        waitUntil("my offer", () -> find(root2, "价格待定") != null);
        // The offer is cancelled from the list after a confirmation dialog; the empty text
        // returns.
        clickText(root2, "取消");
        clickText(dialog(), "确定");
        waitUntil("the offer gone", () -> find(root2, "您还没有发布空车单") != null);
        // The cancelled offer's row now has tailwind_status 2.
        assertEquals(2, t.get("tailwind_status"));
    }

    @Test
    public void customerBrowsesEmptyCarOffersByCityAndCallsDriver() {
        Map<String, Object> driver = hubUser("13700000051", "王师傅", 2);
        // Two offers in opposite directions, so a start-city filter removes exactly one.
        offer(driver, 7, "上海市", "外滩", 2, "北京市", "北京南站");
        offer(driver, 2, "北京市", "北京首都国际机场", 7, "上海市", "上海虹桥站");
        hubUser("13700000052", "李经理", 3);
        MainActivity main = hub();
        View root = main.getWindow().getDecorView();
        // 空车 lists every driver's offers to a customer.
        clickText(main.findViewById(R.id.main_tablayout), "空车");
        waitUntil("both offers", () -> texts(root).toString().contains("外滩") && texts(root).toString().contains("北京首都国际机场"));
        // The hub itself starts FilterCityActivity for a result from ll_start_city.
        pickCity(main, main.findViewById(R.id.ll_start_city), "北京市");
        waitUntil("the offers from 北京", () -> !texts(root).toString().contains("外滩"));
        assertTrue(texts(root).toString().contains("北京首都国际机场"));
        clickText(root, "联系司机");
        // The dial is started from the application context, so the next intent is read from the
        // application, not the hub.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000051", dial.getDataString());
    }

    @Test
    public void biddingOrderShowsWechatFareResult() { // WeChat's reply comes back to the bidding order's detail
        Map<String, Object> customer = hubUser("13700000090", "李经理", 3);
        wallet(customer, 2000);
        String num = publish(customer, 2, "0", "苏州园林两日游");
        Map<String, Object> driver = hubUser("13700000091", "王师傅", 2);
        bid(driver, car(driver, "沪A90909"), num, "1200");
        // Status 10 with the driver's id chooses the bidder and pays the deposit from the balance.
        api(customer, "order/status/modify", Store.row("order_num", num, "status", 10, "driver_id", driver.get("id"),
                "pay_method", "balance"));
        signInAs(customer);
        // The bidding itinerary detail is opened straight with order_status 27, the status the
        // extras carry for a taken order.
        OfferComplexDetailsActivity detail = open(OfferComplexDetailsActivity.class, new Intent(app(), OfferComplexDetailsActivity.class)
                .putExtra("order_number", num).putExtra("order_type", 2111).putExtra("userid", String.valueOf(customer.get("id")))
                .putExtra("name", "李经理").putExtra("order_status", 27));
        View root = detail.getWindow().getDecorView();
        waitUntil("the fare button", () -> find(root, "支付尾款") != null);
        clickText(root, "支付尾款");
        waitUntil("the pay dialog", () -> dialog() != null && find(dialog(), "确认支付") != null);
        clickText(dialog(), "微信支付");
        clickText(dialog(), "确认支付");
        // The payment row shows the WeChat request was made before the reply is faked.
        waitUntil("the WeChat payment asked for", () -> server.store.first("hub_payments", "order_num", num) != null);
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Robolectric.buildActivity(WXPayEntryActivity.class, weChatReply("WXPayEntryActivity", resp)).setup();
        // The reply hands control back to the bidding detail, which takes the result and shows the
        // failure popup.
        next(OfferComplexDetailsActivity.class);
        waitUntil("the failed payment", () -> find(popup(), "支付失败") != null);
        // The fare shown, ￥1080, is the 1200 bid less the 120 deposit already paid.
        assertNotNull(find(popup(), "￥1080"));
        // 重新支付 must open the pay dialog again.
        clickText(popup(), "重新支付");
        waitUntil("the pay dialog again", () -> dialog() != null && find(dialog(), "确认支付") != null);
    }

    @Test
    public void customerCancelsTakenOrderAndOrdersAgain() { // the buttons follow the order's new status
        Map<String, Object> customer = hubUser("13700000092", "李经理", 3);
        Map<String, Object> driver = hubUser("13700000093", "王师傅", 2);
        wallet(driver, 100);
        String num = takenOrder(customer, driver, "虹桥站接站");
        signInAs(customer);
        // The simple detail is opened with order_type 3 and status 27, the extras for a customer's
        // taken order.
        ChooseDriverSimpleActivity detail = open(ChooseDriverSimpleActivity.class, new Intent(app(), ChooseDriverSimpleActivity.class)
                .putExtra("order_number", num).putExtra("order_type", 3).putExtra("userid", String.valueOf(customer.get("id")))
                .putExtra("name", "李经理").putExtra("order_status", 27));
        View root = detail.getWindow().getDecorView();
        waitUntil("the cancel button", () -> find(root, "取消订单") != null);
        // Here a customer's cancel asks for no dialog; the toast comes right after the tap.
        clickText(root, "取消订单");
        toast("订单已取消");
        // A customer's cancel leaves status 28.
        assertEquals(28, order(num).get("order_status"));
        waitUntil("the order again button", () -> find(root, "再来一单") != null);
        // 再来一单 shows only after the status change, and starts the hub with int extra id 4.
        clickText(root, "再来一单");
        assertEquals(4, started(MainActivity.class).getIntExtra("id", -1));
    }
}
