/*
 * Drives the address-book screens under Robolectric against a test server whose store the tests
 * read and write directly. Each test seeds rows through server.store, opens a screen from the hub
 * or from a form, acts on its views, then checks both what the screen shows and what the store now
 * holds. Screens load asynchronously, so every read of list contents sits inside waitUntil.
 * Screens started for a result are handed back with returnResult so the caller reloads. Tests that
 * break the network point the api.server property elsewhere and set it back to server.url() before
 * going on.
 */
package cn.miritor.cheduidingding.car;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.car.ui.activity.AddCarCDMSActivity;
import cn.miritor.cheduidingding.customer.ui.AddMotifySalesmanActivity;
import cn.miritor.cheduidingding.customer.ui.CustomerAddActivity;
import cn.miritor.cheduidingding.customer.ui.CustomerDeatilActivity;
import cn.miritor.cheduidingding.customer.ui.CustomerListActivity;
import cn.miritor.cheduidingding.customer.ui.CustomerListChooseActivity;
import cn.miritor.cheduidingding.customer.ui.JiDiaoAddActivity;
import cn.miritor.cheduidingding.customer.ui.OperatorListActivity;
import cn.miritor.cheduidingding.customer.ui.PersonalCenterActivity;
import cn.miritor.cheduidingding.customer.ui.SalesmanActivity;
import cn.miritor.cheduidingding.customer.ui.SalesmanDetailActivity;
import cn.miritor.cheduidingding.customer.ui.TravelCustomerDetailActivity;
import cn.miritor.cheduidingding.customer.ui.TravelCustomerFragment;
import cn.miritor.cheduidingding.dispatch.ui.activity.AddTaskActivity;
import cn.miritor.cheduidingding.driver.ui.CDXMDriverListActivity;
import cn.miritor.cheduidingding.voice.ui.AddWaitDealActivity;
import standin.server.Store;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The customer, member, salesman and profile jobs, from the side menu or the form that asks. */
public class CustomerJobsTest extends CarPartTest {

    @Test
    public void addressBookHub() {
        // Called only for its setup; its return value is not needed because no rows are seeded.
        owner();
        CustomerListChooseActivity hub = hub();
        assertTrue(texts(hub).containsAll(Arrays.asList("司机", "客户", "成员", "业务员")));
        // Each pair is a hub label and the activity class its click must start.
        String[][] rows = {{"司机", CDXMDriverListActivity.class.getName()}, {"客户", CustomerListActivity.class.getName()},
                {"成员", OperatorListActivity.class.getName()}, {"业务员", SalesmanActivity.class.getName()}};
        for (String[] row : rows) {
            click(hub, row[0]);
            // getNextStartedActivity pops the queue, so each pass sees only the start caused by
            // its own click.
            assertEquals(row[1], shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void customersPinnedFirst() {
        Object company = owner();
        // Customers of types 1 and 3 appear on the default tab; the type 2 fleet seeded below must
        // not.
        customer(company, "阿里旅行社", "小阿", "13600000001", 1);
        customer(company, "百度旅行社", "小百", "13600000002", 1);
        // A non-empty top_time marks this customer as pinned, so it must lead the list although it
        // was seeded after the other two.
        customer(company, "腾讯旅行社", "小腾", "13600000003", 3).put("top_time", "2000-01-01 08:00:00");
        customer(company, "顺风车队", "赵六", "13700000001", 2);
        CustomerListActivity list = customers();
        waitUntil("customers", () -> texts(list).contains("阿里旅行社"));
        // After the pinned row, the unpinned rows keep the order in which they were seeded here.
        assertEquals(Arrays.asList("腾讯旅行社", "阿里旅行社", "百度旅行社"), companies(list));
        View baidu = row(list, "百度旅行社");
        // Pinning a second customer puts it above the one pinned earlier, as the next assertion
        // shows.
        click(baidu, "置顶");
        waitUntil("pinned", () -> companies(list).get(0).equals("百度旅行社"));
        assertEquals(Arrays.asList("百度旅行社", "腾讯旅行社", "阿里旅行社"), companies(list));
        // The row is looked up again because the list was rebuilt after the pin.
        assertFalse("a pinned row offers no 置顶", texts(row(list, "百度旅行社")).contains("置顶"));
        // The pin is stored on the server, not only shown, so a reload keeps the order.
        assertFalse(server.store.first("customers", "company", "百度旅行社").get("top_time").toString().isEmpty());
        // A partial name is enough; the confirm button runs the search and only the matching
        // company stays.
        type(list, R.id.et_customer, "阿里");
        list.findViewById(R.id.tv_confirm).performClick();
        waitUntil("search hit", () -> companies(list).equals(Arrays.asList("阿里旅行社")));
    }

    @Test
    public void customersAfterViewRebuilt() { // the tab's view is destroyed and made again, as in a pager
        Object company = owner();
        customer(company, "阿里旅行社", "小阿", "13600000001", 1);
        CustomerListActivity list = customers();
        waitUntil("customers", () -> texts(list).contains("阿里旅行社"));
        TravelCustomerFragment tab = fragment(list, TravelCustomerFragment.class);
        // commitNow runs each transaction at once, so the fragment's view is really destroyed
        // before attach builds a new one, which must fill itself again.
        list.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        list.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        waitUntil("customers again", () -> companies(list).equals(Arrays.asList("阿里旅行社")));
    }

    @Test
    public void fleetCustomersAndCall() {
        Object company = owner();
        customer(company, "阿里旅行社", "小阿", "13600000001", 1);
        customer(company, "顺风车队", "赵六", "13700000001", 2);
        CustomerListActivity list = customers();
        // btn_2 is the fleet tab; only type 2 customers are listed there.
        list.findViewById(R.id.btn_2).performClick();
        waitUntil("fleets", () -> texts(list).contains("顺风车队"));
        assertFalse(companies(list).contains("阿里旅行社"));
        row(list, "顺风车队").findViewById(R.id.iv_phone).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The phone icon starts a dial intent with a tel: URI built from the contact mobile.
        assertEquals("tel:13700000001", dial.getDataString());
    }

    @Test
    public void addCustomer() {
        owner();
        CustomerListActivity list = customers();
        // The empty-list message must be showing before the add button is used.
        waitUntil("empty list", () -> texts(list).contains("您还没有添加客户哦"));
        list.findViewById(R.id.add_more).performClick();
        CustomerAddActivity add = (CustomerAddActivity) openForResult(list);
        idle();
        // A new customer starts with the travel-unit identity already ticked.
        assertTrue("用车单位 preset", ((CompoundButton) add.findViewById(R.id.cb_travel)).isChecked());
        add.findViewById(R.id.btn_save).performClick();
        // Validation runs in a fixed order: company name first, then mobile format, then identity;
        // a seven-digit mobile fails the format check.
        assertEquals("单位名称不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_company_name, "顺风车队");
        type(add, R.id.et_connect_people, "赵六");
        type(add, R.id.et_connect_mobile, "1370000");
        add.findViewById(R.id.btn_save).performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_connect_mobile, "13700000001");
        // Unticking the preset box leaves no identity, which is the third check.
        add.findViewById(R.id.cb_travel).performClick();
        add.findViewById(R.id.btn_save).performClick();
        assertEquals("请选择客户身份", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.cb_foreign).performClick();
        add.findViewById(R.id.btn_save).performClick();
        waitUntil("saved", add::isFinishing);
        // Ticking the foreign box alone stores the customer as type 2.
        assertEquals(2, server.store.first("customers", "company", "顺风车队").get("type"));
        returnResult(list, add);
        waitUntil("the 外援车队 tab shows it", () -> texts(list).contains("顺风车队"));
        // After the result comes back the list switches itself to the fleet tab, where the new
        // customer belongs.
        assertTrue(((CompoundButton) list.findViewById(R.id.btn_2)).isChecked());
    }

    @Test
    public void customerDetails() {
        Object company = owner();
        Map<String, Object> travel = customer(company, "阿里旅行社", "小阿", "13600000001", 1);
        // The map customer() returns is the stored row, so these puts are what the server serves
        // to the detail screen.
        travel.put("invoice_title", "阿里巴巴");
        travel.put("enable_see_history", 1);
        server.store.insert("customer_yardmen", Store.row("company_id", company, "customer_id", travel.get("id"), "name", "计调甲",
                "mobile", "13600000009", "enable_create_order", 1));
        customer(company, "顺风车队", "赵六", "13700000001", 2);
        CustomerListActivity list = customers();
        waitUntil("customers", () -> texts(list).contains("阿里旅行社"));
        click(row(list, "阿里旅行社"), "阿里旅行社");
        Activity detail = openForResult(list);
        waitUntil("travel detail", () -> texts(detail).contains("阿里巴巴"));
        // The travel detail shows the unit type, the history permission as allowed, and the
        // coordinator seeded above.
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("阿里旅行社", "旅行社", "允许", "计调甲")));
        // Pops the list's next started-for-result record, so the one the following openForResult
        // reads comes from the fleet row.
        shadowOf(list).getNextStartedActivityForResult();
        list.findViewById(R.id.btn_2).performClick();
        waitUntil("fleets", () -> texts(list).contains("顺风车队"));
        click(row(list, "顺风车队"), "顺风车队");
        Activity fleet = openForResult(list);
        // Fleet customers open a different detail screen from travel customers.
        assertTrue(fleet instanceof CustomerDeatilActivity);
        waitUntil("fleet detail", () -> texts(fleet).contains("13700000001"));
        assertTrue(texts(fleet).toString(), texts(fleet).containsAll(Arrays.asList("顺风车队", "赵六", "外援车队")));
    }

    @Test
    public void editCustomer() {
        Object company = owner();
        Map<String, Object> c = customer(company, "阿里旅行社", "小阿", "13600000001", 1);
        TravelCustomerDetailActivity detail = travelDetail(c);
        detail.findViewById(R.id.btn_modify).performClick();
        CustomerAddActivity edit = (CustomerAddActivity) openForResult(detail);
        idle();
        // The edit form is prefilled from the customer being edited.
        assertEquals("阿里旅行社", text(edit, R.id.et_company_name));
        type(edit, R.id.et_address, "杭州市文一西路");
        edit.findViewById(R.id.btn_save).performClick();
        waitUntil("saved", edit::isFinishing);
        assertEquals("杭州市文一西路", server.store.find("customers", c.get("id")).get("address"));
        // Saving an edit updates the existing row; a second row would mean the form added instead.
        assertEquals(1, server.store.all("customers").size());
        returnResult(detail, edit);
        waitUntil("detail reloaded", () -> texts(detail).contains("杭州市文一西路"));
    }

    @Test
    public void deleteCustomer() {
        Object company = owner();
        customer(company, "阿里旅行社", "小阿", "13600000001", 1);
        CustomerListActivity list = customers();
        waitUntil("customers", () -> texts(list).contains("阿里旅行社"));
        click(row(list, "阿里旅行社"), "阿里旅行社");
        Activity detail = openForResult(list);
        waitUntil("detail", () -> texts(detail).contains("阿里旅行社"));
        detail.findViewById(R.id.btn_delete).performClick();
        // The confirm text is part of the detail's own view tree, not a separate dialog window.
        assertTrue(texts(detail).contains("是否确认删除该客户"));
        detail.findViewById(R.id.tv_confirm).performClick();
        waitUntil("deleted", detail::isFinishing);
        assertTrue(server.store.all("customers").isEmpty());
        returnResult(list, detail);
        waitUntil("list reloaded", () -> texts(list).contains("您还没有添加客户哦"));
    }

    @Test
    public void customerCoordinators() {
        Object company = owner();
        Map<String, Object> c = customer(company, "阿里旅行社", "小阿", "13600000001", 1);
        TravelCustomerDetailActivity detail = travelDetail(c);
        detail.findViewById(R.id.add_jidiao).performClick();
        JiDiaoAddActivity add = (JiDiaoAddActivity) openForResult(detail);
        idle();
        assertTrue(texts(add).contains("阿里旅行社"));
        // Saving with no name fails first; the name check runs before any other field.
        add.findViewById(R.id.btn_save).performClick();
        assertEquals("计调姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_connect_people, "计调甲");
        type(add, R.id.et_connect_mobile, "13600000009");
        add.findViewById(R.id.btn_save).performClick();
        waitUntil("saved", add::isFinishing);
        Map<String, Object> y = server.store.first("customer_yardmen", "name", "计调甲");
        // A new coordinator is stored with enable_create_order at -1, so the switch below is what
        // grants the right.
        assertEquals(-1, y.get("enable_create_order"));
        returnResult(detail, add);
        waitUntil("detail reloaded", () -> texts(detail).contains("计调甲"));
        ((CompoundButton) detail.findViewById(R.id.sb_custom)).setChecked(true); // may create orders
        // y is the live stored row, so polling it sees the server's write triggered by the switch.
        waitUntil("switched", () -> Integer.valueOf(1).equals(y.get("enable_create_order")));
        detail.findViewById(R.id.iv_jidiao_phone).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:13600000009", dial.getDataString());
    }

    @Test
    public void pickCustomerForForms() {
        Object company = owner();
        customer(company, "阿里旅行社", "小阿", "13600000001", 1);
        customer(company, "顺风车队", "赵六", "13700000001", 2);
        // The task form is built directly, as a caller that needs a customer picked.
        AddTaskActivity task = Robolectric.buildActivity(AddTaskActivity.class).setup().get();
        idle();
        task.findViewById(R.id.et_custome_company).performClick();
        CustomerListActivity list = waitForStart(CustomerListActivity.class);
        waitUntil("customers", () -> texts(list).contains("阿里旅行社"));
        click(row(list, "阿里旅行社"), "阿里旅行社");
        // In pick mode a row click finishes the list and fills the form with the company and its
        // contact mobile.
        assertTrue(list.isFinishing());
        assertEquals("阿里旅行社", text(task, R.id.et_custome_company));
        assertEquals("13600000001", text(task, R.id.et_custome_phone1));
        AddCarCDMSActivity car = Robolectric.buildActivity(AddCarCDMSActivity.class).setup().get();
        // Choosing the other car type makes the group picker open the customer list showing fleets
        // only.
        car.findViewById(R.id.rb_cartype_other).performClick();
        car.findViewById(R.id.iv_select_group).performClick();
        CustomerListActivity fleets = waitForStart(CustomerListActivity.class);
        waitUntil("fleets only", () -> texts(fleets).contains("顺风车队"));
        assertFalse(texts(fleets).contains("阿里旅行社"));
        click(row(fleets, "顺风车队"), "顺风车队");
        assertEquals("顺风车队", text(car, R.id.et_car_group));
    }

    @Test
    public void membersCallAndDelete() {
        Object company = owner();
        server.store.insert("members", Store.row("company_id", company, "name", "成员甲", "mobile", "13500000001"));
        click(hub(), "成员");
        OperatorListActivity list = waitForStart(OperatorListActivity.class);
        waitUntil("members", () -> texts(list).contains("成员甲"));
        // Only one member is seeded, so the first call view found belongs to that member.
        list.findViewById(R.id.view_operator_call).performClick();
        assertEquals("tel:13500000001", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        click(list, "删除");
        // Member deletion asks in a Dialog, so its window is searched instead of the activity.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确定删除该计调？"));
        confirm.findViewById(R.id.tv_sure).performClick();
        waitUntil("deleted", () -> !texts(list).contains("成员甲"));
        assertTrue(server.store.all("members").isEmpty());
    }

    @Test
    public void membersPulledAfterFailedLoad() { // the list comes with a pull-down after its first load failed
        Object company = owner();
        server.store.insert("members", Store.row("company_id", company, "name", "成员甲", "mobile", "13500000001"));
        CustomerListChooseActivity hub = hub();
        System.setProperty("api.server", "http://127.0.0.1:1/"); // the network drops
        click(hub, "成员");
        OperatorListActivity list = waitForStart(OperatorListActivity.class);
        // The first load fails and the failure message, naming the connect exception, is shown as
        // a toast.
        waitUntil("the load failed", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("ConnectException"));
        System.setProperty("api.server", server.url());
        ((SwipeRefreshLayout) list.findViewById(R.id.swf_refresh)).setRefreshing(true); // the user pulls the list down
        list.onRefresh();
        waitUntil("members", () -> texts(list).contains("成员甲"));
    }

    @Test
    public void inviteMember() {
        owner();
        click(hub(), "成员");
        OperatorListActivity list = waitForStart(OperatorListActivity.class);
        click(list, "添加成员");
        // The invite sheet is a DialogFragment kept under the tag ff.
        View dialog = ((android.support.v4.app.DialogFragment) list.getSupportFragmentManager().findFragmentByTag("ff")).getDialog().getWindow().getDecorView();
        click(dialog, "短信");
        // The SMS option may wrap its send intent in a chooser; waitForSend unwraps it.
        Intent send = waitForSend();
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The invite text names the inviter and the company and carries a link with company_id.
        assertTrue(text, text.startsWith("张三邀请您加入测试车队") && text.contains("invite?company_id="));
        click(list, "添加成员");
        // The sheet is fetched again because a new dialog instance opens for each click.
        View again = ((android.support.v4.app.DialogFragment) list.getSupportFragmentManager().findFragmentByTag("ff")).getDialog().getWindow().getDecorView();
        click(again, "微信好友");
        // The messaging share cannot succeed in the test, so its answer is a toast starting with
        // 分享失败.
        waitUntil("wechat answer", () -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("分享失败"));
    }

    @Test
    public void noMembersOffersInvite() {
        owner();
        click(hub(), "成员");
        OperatorListActivity list = waitForStart(OperatorListActivity.class);
        waitUntil("empty list", () -> texts(list).contains("您还没有添加成员哦"));
        // The empty page offers the same invite as its button.
        assertEquals("添加成员", text(list, R.id.btn_empty));
        list.findViewById(R.id.btn_empty).performClick();
        idle();
        assertNotNull("the invite dialog", list.getSupportFragmentManager().findFragmentByTag("ff"));
        // The empty-page button opens the invite sheet and starts no activity.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void pickMemberForToDo() {
        Object company = owner();
        server.store.insert("members", Store.row("company_id", company, "name", "成员甲", "mobile", "13500000001"));
        AddWaitDealActivity todo = Robolectric.buildActivity(AddWaitDealActivity.class).setup().get();
        idle();
        todo.findViewById(R.id.iv_select_operator).performClick();
        OperatorListActivity list = waitForStart(OperatorListActivity.class);
        waitUntil("members", () -> texts(list).contains("成员甲"));
        // In pick mode tapping a member finishes the list and the to-do form shows the chosen
        // name.
        click(list, "成员甲");
        assertTrue(list.isFinishing());
        assertTrue(texts(todo).contains("成员甲"));
    }

    @Test
    public void salesmenByMonth() {
        Object company = owner();
        Map<String, Object> a = salesman(company, "销售甲", "13400000001");
        salesman(company, "销售乙", "13400000002");
        // Cutting the yyyy-MM-dd date from today(0) to its first seven characters gives the
        // current year and month.
        String thisMonth = today(0).substring(0, 7);
        server.store.insert("orders", Store.row("company_id", company, "salesman_id", a.get("id"), "travel_begin_at", thisMonth + "-01 08:00"));
        // An order in a past month counts toward the all-time total but not toward this month.
        server.store.insert("orders", Store.row("company_id", company, "salesman_id", a.get("id"), "travel_begin_at", "2001-01-01 08:00"));
        SalesmanActivity list = salesmen();
        waitUntil("salesmen", () -> texts(list).contains("销售甲"));
        // Before any month is picked both orders of the first salesman are counted.
        assertTrue(texts(list).contains("订单数　2单"));
        list.findViewById(R.id.tv_time).performClick();
        pickerOk(); // this month
        waitUntil("this month's orders", () -> texts(list).contains("订单数　1单"));
        // The search narrows the list to the matching salesman, so the call icon found next is
        // that salesman's.
        type(list, R.id.et_search_key, "乙");
        list.findViewById(R.id.tv_sure_search).performClick();
        waitUntil("search hit", () -> !texts(list).contains("销售甲"));
        assertTrue(texts(list).contains("销售乙"));
        list.findViewById(R.id.iv_call).performClick();
        assertEquals("tel:13400000002", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void salesmenByPage() { // more salesmen come by page, also after a failed page and a cancelled month pick
        Object company = owner();
        // Fifteen salesmen with mobiles ending 01 to 15, more than one page.
        for (int i = 1; i <= 15; i++) salesman(company, "销售" + i, String.valueOf(13400000000L + i));
        SalesmanActivity list = salesmen();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        TextView footer = (TextView) ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).getRefreshFooter();
        // The first page holds ten rows.
        waitUntil("first page", () -> rows.getAdapter().getItemCount() == 10);
        System.setProperty("api.server", "http://127.0.0.1:1/"); // the network drops
        // This page request fails, and the list must be able to ask for the same page again.
        scrollToEnd(rows);
        waitUntil("the page failed", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("ConnectException"));
        System.setProperty("api.server", server.url());
        scrollToEnd(rows);
        // The retried page brings the remaining five, giving fifteen.
        waitUntil("second page", () -> rows.getAdapter().getItemCount() == 15);
        list.findViewById(R.id.tv_time).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        scrollToEnd(rows);
        // The footer then reports no more data, and the count staying at fifteen shows no page was
        // added twice.
        waitUntil("all loaded", () -> "没有更多数据了".equals(footer.getText().toString()));
        assertEquals(15, rows.getAdapter().getItemCount());
    }

    @Test
    public void addAndEditSalesman() {
        Object company = owner();
        SalesmanActivity list = salesmen();
        click(list, "新增");
        AddMotifySalesmanActivity add = waitForStart(AddMotifySalesmanActivity.class);
        idle();
        add.findViewById(R.id.btn_commit).performClick();
        // The name is checked before the mobile.
        assertEquals("请输入业务员姓名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_salesman_name, "销售甲");
        add.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入业务员手机号", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_salesman_mobile, "13400000001");
        add.findViewById(R.id.btn_commit).performClick();
        waitUntil("saved", add::isFinishing);
        Map<String, Object> m = server.store.first("salesmen", "name", "销售甲");
        // The list refreshes after the add without a returned result.
        waitUntil("list refreshed", () -> texts(list).contains("销售甲"));
        click(list, "销售甲");
        SalesmanDetailActivity detail = waitForStart(SalesmanDetailActivity.class);
        waitUntil("detail", () -> texts(detail).contains("13400000001"));
        detail.findViewById(R.id.btn_motify).performClick();
        AddMotifySalesmanActivity edit = waitForStart(AddMotifySalesmanActivity.class);
        // The edit form fills its fields asynchronously, so the name is polled.
        waitUntil("prefilled", () -> "销售甲".equals(text(edit, R.id.et_salesman_name)));
        type(edit, R.id.et_salesman_name, "销售丙");
        edit.findViewById(R.id.btn_commit).performClick();
        waitUntil("saved", edit::isFinishing);
        assertEquals("销售丙", server.store.find("salesmen", m.get("id")).get("name"));
        assertEquals(1, server.store.all("salesmen").size());
        // Both the detail and the list refresh after an edit.
        waitUntil("detail and list refreshed", () -> texts(detail).contains("销售丙") && texts(list).contains("销售丙"));
    }

    @Test
    public void viewAndDeleteSalesman() {
        Object company = owner();
        salesman(company, "销售甲", "13400000001");
        SalesmanActivity list = salesmen();
        waitUntil("salesmen", () -> texts(list).contains("销售甲"));
        click(list, "销售甲");
        SalesmanDetailActivity detail = waitForStart(SalesmanDetailActivity.class);
        waitUntil("detail", () -> texts(detail).contains("13400000001"));
        assertTrue(texts(detail).contains("销售甲"));
        detail.findViewById(R.id.btn_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Salesman deletion asks in a Dialog with its own window.
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确定删除该业务员？"));
        confirm.findViewById(R.id.tv_sure).performClick();
        waitUntil("deleted", detail::isFinishing);
        assertTrue(server.store.all("salesmen").isEmpty());
        waitUntil("list refreshed", () -> !texts(list).contains("销售甲"));
    }

    @Test
    public void pickSalesmanForTask() {
        Object company = owner();
        salesman(company, "销售甲", "13400000001");
        AddTaskActivity task = Robolectric.buildActivity(AddTaskActivity.class).setup().get();
        idle();
        task.findViewById(R.id.ll_con_salesman).performClick();
        SalesmanActivity list = waitForStart(SalesmanActivity.class);
        waitUntil("salesmen", () -> texts(list).contains("销售甲"));
        click(list, "销售甲");
        // In pick mode a salesman row finishes the list and the task form shows the name.
        assertTrue(list.isFinishing());
        assertTrue(texts(task).contains("销售甲"));
    }

    @Test
    public void personalCentre() {
        owner();
        main().findViewById(R.id.rl_self_info).performClick();
        PersonalCenterActivity me = waitForStart(PersonalCenterActivity.class);
        waitUntil("profile", () -> texts(me).contains("13800000001"));
        assertTrue(texts(me).containsAll(Arrays.asList("张三", "测试车队")));
        // The mobile view carries an onClick handler in its layout, so clicking its text opens the
        // phone change screen.
        click(me, "13800000001"); // android:onClick="modify"
        assertTrue(shadowOf(me).getNextStartedActivity().getComponent().getClassName().endsWith(".ConfirmOldPhoneActivity"));
        me.findViewById(R.id.ll_change_pwd).performClick();
        Intent pwd = shadowOf(me).getNextStartedActivity();
        assertTrue(pwd.getComponent().getClassName().endsWith("RegistForgetLoginActivity"));
        // The default false-check uses true, so the extra must be present and false for the screen
        // to open in password-change mode.
        assertFalse(pwd.getBooleanExtra("isRegister", true));
    }

    // ---- helpers ----

    private Map<String, Object> salesman(Object company, String name, String mobile) {
        // The store returns the inserted row, so callers can read its id.
        return server.store.insert("salesmen", Store.row("company_id", company, "name", name, "mobile", mobile));
    }

    /** Side menu → 讯车通讯录 → 客户. */
    private CustomerListActivity customers() {
        click(hub(), "客户");
        return waitForStart(CustomerListActivity.class);
    }

    /** Side menu → 讯车通讯录 → 业务员. */
    private SalesmanActivity salesmen() {
        click(hub(), "业务员");
        return waitForStart(SalesmanActivity.class);
    }

    /** Scrolls the list up a little, then to its end, as a user swiping up does. */
    private static void scrollToEnd(RecyclerView rows) {
        // Moving up one pixel first means the long scroll always moves the list, so scroll
        // listeners fire even when it was already at its end.
        rows.scrollBy(0, -1);
        rows.scrollBy(0, 100000);
    }

    private TravelCustomerDetailActivity travelDetail(Map<String, Object> c) {
        // The id is cast to int because the screen reads an int extra.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TravelCustomerDetailActivity.class).putExtra("customer_id", (int) c.get("id"));
        TravelCustomerDetailActivity detail = Robolectric.buildActivity(TravelCustomerDetailActivity.class, i).setup().get();
        // The detail counts as ready once the company name is shown.
        waitUntil("detail", () -> texts(detail).contains(String.valueOf(c.get("company"))));
        return detail;
    }

    /** The company names the shown list has, in order. */
    private static List<String> companies(Activity a) {
        List<String> out = new ArrayList<>();
        for (View v : all(a.getWindow().getDecorView())) {
            // Only shown labels count, so rows of a hidden tab are left out.
            if (v.getId() == R.id.tv_customer_company && v.isShown()) out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    /** The list row that shows the company. */
    private static View row(Activity a, String company) {
        // Climbs from the view showing the company until its parent is the RecyclerView, which
        // gives the item root of that row.
        View v = find(a.getWindow().getDecorView(), company);
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static Intent waitForSend() {
        // A one-element array lets the lambda store the intent it found.
        Intent[] seen = new Intent[1];
        waitUntil("share sheet", () -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // A chooser wraps the real send intent in EXTRA_INTENT.
            if (i != null && Intent.ACTION_CHOOSER.equals(i.getAction())) i = i.getParcelableExtra(Intent.EXTRA_INTENT);
            if (i != null && Intent.ACTION_SEND.equals(i.getAction())) seen[0] = i;
            return seen[0] != null;
        });
        return seen[0];
    }
}
