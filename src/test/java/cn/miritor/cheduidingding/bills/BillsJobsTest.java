package cn.miritor.cheduidingding.bills;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import cn.miritor.cheduidingding.AppTest;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.bills.ui.AccountActivity;
import cn.miritor.cheduidingding.bills.ui.BillDetailActivity;
import cn.miritor.cheduidingding.bills.ui.BillUploadActivity;
import cn.miritor.cheduidingding.bills.ui.ConnectedOrderActivity;
import cn.miritor.cheduidingding.bills.ui.ForeignDetailActivity;
import cn.miritor.cheduidingding.bills.ui.OrderCarsActivity;
import cn.miritor.cheduidingding.bills.ui.PayoutDetailActivity;
import cn.miritor.cheduidingding.bills.ui.ProfitActivity;
import cn.miritor.cheduidingding.bills.ui.detail.MotifyRebateActivity;
import cn.miritor.cheduidingding.bills.ui.detail.RevenueDetailActivity;
import cn.miritor.cheduidingding.dispatch.ui.activity.OrderDetailCDZSActivity;
import cn.miritor.cheduidingding.bills.ui.CustomerBillFragment;
import cn.miritor.cheduidingding.bills.ui.TimeBillFragment;
import cn.miritor.cheduidingding.dispatch.ui.activity.AddTaskActivity;
import cn.miritor.cheduidingding.car.ui.fragment.NewBillFragment;
import cn.miritor.cheduidingding.dispatch.ui.activity.MainActivity_CDXM;
import standin.server.Store;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The finance jobs of issue 7 (J01-J26), each from the app's 财务 tab or from its caller's extras. */
@Config(qualifiers = "h2000dp") // a tall screen, so that lists lay out all their rows
public class BillsJobsTest extends AppTest {

    static final String MONTH = new SimpleDateFormat("yyyy-MM").format(new Date());
    static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @Test
    public void financeTotals() { // J01
        Object company = owner();
        Map<String, Object> c = customer(company, "旅行社甲", "王经理", "13700000001", 1);
        order(company, c, "CD001", 1200);
        fee(company, "1", 300, 1);
        fee(company, "2", 50, 0);
        View tab = financeTab();
        waitUntil("totals", () -> texts(tab).contains("1200元"));
        assertTrue(texts(tab).toString(), texts(tab).containsAll(java.util.Arrays.asList("300元", "900元")));
        assertEquals("1", ((TextView) tab.findViewById(R.id.tv_msg_count1)).getText().toString());
    }



    @Test
    public void switchFinanceSection() { // J02
        Object company = owner();
        Map<String, Object> c = customer(company, "旅行社甲", "王经理", "13700000001", 1);
        order(company, c, "CD001", 1200);
        fee(company, "2", 300, 1);
        AccountActivity a = section(R.id.ll_con_4);
        assertEquals("利润[900]", ((TextView) a.findViewById(R.id.tv_title_des)).getText().toString());
        a.findViewById(R.id.ll_con_title).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(texts(pop).containsAll(Arrays.asList("营收", "支出", "利润", "报表", "外援结算")));
        pop.findViewById(R.id.ll_select_2).performClick();
        idle();
        assertEquals("支出[300]", ((TextView) a.findViewById(R.id.tv_title_des)).getText().toString());
        assertEquals("新增支出", ((TextView) a.findViewById(R.id.text_right_des)).getText().toString());
        waitUntil("expenses shown", () -> texts(a).contains(" 停车"));
        a.findViewById(R.id.ll_con_title).performClick();
        pop.findViewById(R.id.ll_select_4).performClick();
        idle();
        assertEquals("报表", ((TextView) a.findViewById(R.id.tv_title_des)).getText().toString());
        assertTrue(texts(a).containsAll(Arrays.asList("日常报表", "支出明细")));
        assertFalse("expenses hidden", texts(a).contains(" 停车"));
    }

    @Test
    public void newBillFromFinance() { // J10
        owner();
        AccountActivity a = section(R.id.ll_con_other);
        TextView add = a.findViewById(R.id.text_right_des);
        assertEquals("新增账单", add.getText().toString());
        add.performClick();
        assertEquals(AddTaskActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- J11-J14: expense claims (支出) ----

    @Test
    public void reviewExpenseClaims() { // J11
        Object company = owner();
        fee(company, "2", 50, 0).put("remark", "洗车");
        fee(company, "2", 300, 1).put("remark", "加油");
        fee(company, "2", 80, -1).put("remark", "停车");
        fee(company, "2", 70, 1).putAll(Store.row("remark", "年检", "begin_at", "2020-01-05"));
        AccountActivity a = section(R.id.ll_con_3); // the 待审批 tile
        waitUntil("pending", () -> texts(a).contains(" 洗车"));
        assertFalse(texts(a).contains(" 加油"));
        TabLayout tabs = a.findViewById(R.id.tablayout);
        assertEquals("待审批(1)", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(0).select();
        waitUntil("all", () -> texts(a).containsAll(Arrays.asList(" 洗车", " 加油", " 停车", " 年检", "待审批", "审批通过", "审批失败")));
        tabs.getTabAt(3).select();
        waitUntil("rejected", () -> texts(a).contains(" 停车") && !texts(a).contains(" 加油"));
        tabs.getTabAt(0).select();
        a.findViewById(R.id.tv_time).performClick(); // month filter: this month
        pickerOk();
        waitUntil("this month", () -> texts(a).contains(" 加油") && !texts(a).contains(" 年检"));
        ((TextView) a.findViewById(R.id.et_search_key)).setText("加油");
        a.findViewById(R.id.tv_sure_search).performClick();
        waitUntil("search", () -> texts(a).contains(" 加油") && !texts(a).contains(" 洗车"));
    }

    @Test
    public void approveExpense() { // J12
        Object company = owner();
        Map<String, Object> f = fee(company, "2", 50, 0);
        AccountActivity a = section(R.id.ll_con_3);
        waitUntil("pending", () -> texts(a).contains(" 停车"));
        click(a.getWindow().getDecorView(), "通过");
        waitUntil("approved", () -> "审批通过".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, f.get("audit_status"));
        waitUntil("list reloaded", () -> !texts(a).contains(" 停车"));
        assertEquals("待审批(0)", ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(1).getText().toString());
    }

    @Test
    public void rejectionNeedsReason() { // J12 rule
        Object company = owner();
        Map<String, Object> f = fee(company, "2", 50, 0);
        AccountActivity a = section(R.id.ll_con_3);
        waitUntil("pending", () -> texts(a).contains(" 停车"));
        click(a.getWindow().getDecorView(), "拒绝");
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_sure).performClick();
        assertEquals("请输入拒绝原因", ShadowToast.getTextOfLatestToast());
        assertEquals(0, f.get("audit_status"));
        ((TextView) d.findViewById(R.id.et_content)).setText("票据不全");
        d.findViewById(R.id.tv_sure).performClick();
        waitUntil("rejected", () -> "已拒绝".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(-1, f.get("audit_status"));
        assertEquals("票据不全", f.get("audit_remark"));
    }

    @Test
    public void deleteApprovedExpense() { // J13
        Object company = owner();
        Map<String, Object> f = fee(company, "2", 300, 1);
        AccountActivity a = section(R.id.ll_con_2);
        waitUntil("expense", () -> texts(a).contains(" 停车"));
        click(a.getWindow().getDecorView(), "删除");
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains("确定删除该费用？"));
        d.findViewById(R.id.tv_sure).performClick();
        waitUntil("deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(true, f.get("deleted"));
        waitUntil("gone", () -> !texts(a).contains(" 停车"));
    }

    @Test
    public void markExpenseReimbursed() { // J14
        Object company = owner();
        Map<String, Object> f = fee(company, "2", 300, 1);
        AccountActivity a = section(R.id.ll_con_2);
        waitUntil("expense", () -> texts(a).contains("报销"));
        click(a.getWindow().getDecorView(), "报销");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitUntil("reimbursed", () -> "报销成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("300", f.get("paid_money"));
        waitUntil("no more actions", () -> !texts(a).contains("报销") && texts(a).contains(" 停车"));
    }


    // ---- J03, J09: the 营收 section (BillsFragment) ----

    @Test
    public void customerBillSummary() { // J03
        Object company = owner();
        Map<String, Object> c1 = customer(company, "旅行社甲", "王经理", "13700000001", 1);
        paid(order(company, c1, "CD001", 1200));
        order(company, c1, "CD002", 800);
        Map<String, Object> c2 = customer(company, "旅行社乙", "李经理", "13700000002", 1);
        order(company, c2, "CD003", 500);
        AccountActivity a = section(R.id.ll_con_1);
        View bills = fragment(a, CustomerBillFragment.class).getView();
        View all = page(bills, 0);
        waitUntil("customers", () -> texts(all).contains("旅行社甲") && texts(all).contains("旅行社乙"));
        assertTrue(texts(row(all, "旅行社甲")).toString(), texts(row(all, "旅行社甲")).containsAll(Arrays.asList("2000元", "2单", "1单", "1200元", "800元")));
        assertTrue("tab totals " + texts(bills), texts(bills).contains("(1200元)") && texts(bills).contains("(1300元)"));
        waitUntil("settled page", () -> texts(page(bills, 1)).contains("旅行社甲") && !texts(page(bills, 1)).contains("旅行社乙"));
        ((TextView) bills.findViewById(R.id.et_customer)).setText("旅行社乙");
        bills.findViewById(R.id.tv_confirm).performClick();
        waitUntil("search", () -> texts(all).contains("旅行社乙") && !texts(all).contains("旅行社甲"));
        row(all, "旅行社乙").performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BillDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(((Number) c2.get("id")).intValue(), next.getIntExtra("customer_id", 0));
        assertEquals("旅行社乙", next.getStringExtra("company_name"));
    }

    @Test
    public void billsByTime() { // J09
        Object company = owner();
        Map<String, Object> c1 = customer(company, "旅行社甲", "王经理", "13700000001", 1);
        paid(order(company, c1, "CD001", 1200));
        Map<String, Object> c2 = customer(company, "旅行社乙", "李经理", "13700000002", 1);
        order(company, c2, "CD003", 500);
        order(company, c2, "CD004", 700).put("travel_begin_at", "2020-01-05 08:00");
        AccountActivity a = section(R.id.ll_con_1);
        a.findViewById(R.id.btn_2).performClick();
        idle();
        View time = fragment(a, TimeBillFragment.class).getView();
        View all = page(time, 0);
        waitUntil("orders", () -> texts(all).containsAll(Arrays.asList("CD001", "CD003", "CD004")));
        assertTrue(texts(row(all, "CD001")).containsAll(Arrays.asList("已结款", "¥1200")));
        waitUntil("unsettled page", () -> texts(page(time, 2)).contains("CD003") && !texts(page(time, 2)).contains("CD001"));
        time.findViewById(R.id.ll_time_filter).performClick();
        pickerOk();
        waitUntil("this month", () -> texts(all).contains("CD003") && !texts(all).contains("CD004"));
        assertTrue("tab totals " + texts(time), texts(time).contains("(1200元)") && texts(time).contains("(500元)"));
        ((TextView) time.findViewById(R.id.et_customer)).setText("CD001");
        time.findViewById(R.id.tv_confirm).performClick();
        waitUntil("search", () -> texts(all).contains("CD001") && !texts(all).contains("CD003"));
    }


    // ---- J15, J18-J21: one expense, recording and editing ----

    @Test
    public void expenseDetail() { // J15
        Object company = owner();
        Map<String, Object> c = customer(company, "旅行社甲", "王经理", "13700000001", 1);
        Map<String, Object> o = order(company, c, "CD001", 1200);
        car(o, "京A11111", "王五", "13900000009");
        Map<String, Object> f = fee(company, "1", 0, 1);
        f.putAll(Store.row("saas_order_id", o.get("id"), "car_number", "京A11111", "park_money", "50", "oil_money", "300",
                "total_money", "350", "remark", "高速加油"));
        AccountActivity a = section(R.id.ll_con_2);
        waitUntil("expense", () -> texts(a).contains("CD001 车辆支出"));
        click(a.getWindow().getDecorView(), "CD001 车辆支出");
        RevenueDetailActivity d = waitForStart(RevenueDetailActivity.class);
        waitUntil("detail", () -> texts(d).contains("审核通过"));
        assertTrue(texts(d).toString(), texts(d).containsAll(Arrays.asList("费用详情", "CD001", "京A11111", "王五", "50元", "300元",
                "350元", "高速加油", "删除", "修改")));
        d.findViewById(R.id.cpo_order_connect).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderDetailCDZSActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(String.valueOf(o.get("id")), next.getStringExtra("order_id"));
    }

    @Test
    public void recordVehicleExpense() throws Exception { // J18
        Object company = owner();
        Map<String, Object> c = customer(company, "旅行社甲", "王经理", "13700000001", 1);
        Map<String, Object> o = order(company, c, "CD001", 1200);
        Map<String, Object> oc = car(o, "京A11111", "王五", "13900000009");
        server.store.insert("fields", Store.row("module", "8", "name", "发票号", "type", 1, "is_required", 1, "sort", 1));
        AccountActivity a = section(R.id.ll_con_2);
        a.findViewById(R.id.text_right_des).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_con_car).performClick();
        BillUploadActivity up = waitForStart(BillUploadActivity.class);
        waitUntil("custom field", () -> texts(up).contains("发票号"));
        up.findViewById(R.id.tv_choose_order).performClick();
        ConnectedOrderActivity pick = waitForStart(ConnectedOrderActivity.class);
        waitUntil("orders to link", () -> texts(pick).contains("订单编号: CD001"));
        click(pick.getWindow().getDecorView(), "订单编号: CD001");
        assertTrue(pick.isFinishing());
        up.findViewById(R.id.ll_customer).performClick();
        OrderCarsActivity cars = waitForStart(OrderCarsActivity.class);
        waitUntil("cars of the order", () -> texts(cars).contains("车牌号:京A11111"));
        click(cars.getWindow().getDecorView(), "车牌号:京A11111");
        idle();
        assertTrue(texts(up).toString(), texts(up).contains("CD001") && ((TextView) up.findViewById(R.id.tv_driver_car)).getText().toString().contains("京A11111"));
        ((TextView) up.findViewById(R.id.et_parking_price)).setText("50");
        ((TextView) up.findViewById(R.id.et_fuel_bills)).setText("300");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals("350.0元", ((TextView) up.findViewById(R.id.tv_total_money)).getText().toString());
        addPhoto(up);
        waitUntil("photo uploaded", () -> ((RecyclerView) up.findViewById(R.id.recycleView)).getAdapter().getItemCount() == 2);
        up.findViewById(R.id.btn_save).performClick();
        assertEquals("请填写自定义字段:发票号", ShadowToast.getTextOfLatestToast());
        View field = find(up.getWindow().getDecorView(), "发票号");
        while (field.findViewById(R.id.et_edit_content) == null) field = (View) field.getParent();
        ((TextView) field.findViewById(R.id.et_edit_content)).setText("FP001");
        up.findViewById(R.id.btn_save).performClick();
        waitUntil("saved", up::isFinishing);
        Map<String, Object> f = server.store.all("fees").get(0);
        assertEquals("1", f.get("fee_type"));
        assertEquals(o.get("id"), f.get("saas_order_id"));
        assertEquals("京A11111", f.get("car_number"));
        assertEquals("350", f.get("total_money"));
        assertEquals(0, f.get("audit_status"));
        assertEquals(1, ((List<?>) f.get("images")).size());
        assertTrue(String.valueOf(f.get("definable_fields")).contains("FP001"));
        waitUntil("list reloaded", () -> texts(a).contains("CD001 车辆支出"));
    }

    @Test
    public void recordOtherExpense() { // J19
        Object company = owner();
        AccountActivity a = section(R.id.ll_con_2);
        a.findViewById(R.id.text_right_des).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_con_other).performClick();
        BillUploadActivity up = waitForStart(BillUploadActivity.class);
        idle();
        ((TextView) up.findViewById(R.id.et_payout_content)).setText("办公用品");
        ((TextView) up.findViewById(R.id.et_payout_money)).setText("0");
        up.findViewById(R.id.tv_select_date).performClick();
        pickerOk();
        up.findViewById(R.id.btn_save).performClick();
        assertEquals("支出费用需要大于0", ShadowToast.getTextOfLatestToast());
        ((TextView) up.findViewById(R.id.et_payout_money)).setText("120");
        up.findViewById(R.id.btn_save).performClick();
        waitUntil("saved", up::isFinishing);
        Map<String, Object> f = server.store.all("fees").get(0);
        assertEquals("2", f.get("fee_type"));
        assertEquals("办公用品", f.get("remark"));
        assertEquals("120", f.get("total_money"));
        assertEquals(TODAY, f.get("begin_at"));
        waitUntil("list reloaded", () -> texts(a).contains(" 办公用品"));
    }

    @Test
    public void editExpense() { // J20
        Object company = owner();
        Map<String, Object> f = fee(company, "1", 0, 1);
        f.putAll(Store.row("car_number", "京A11111", "park_money", "50", "total_money", "50"));
        AccountActivity a = section(R.id.ll_con_2);
        waitUntil("expense", () -> texts(a).contains("修改"));
        click(a.getWindow().getDecorView(), "修改");
        BillUploadActivity up = waitForStart(BillUploadActivity.class);
        waitUntil("prefilled", () -> "50".equals(((TextView) up.findViewById(R.id.et_parking_price)).getText().toString()));
        assertTrue(texts(up).contains("修改支出"));
        assertEquals("京A11111", ((TextView) up.findViewById(R.id.et_carNumber)).getText().toString());
        ((TextView) up.findViewById(R.id.et_parking_price)).setText("80");
        up.findViewById(R.id.btn_save).performClick();
        waitUntil("saved", up::isFinishing);
        assertEquals(1, server.store.all("fees").size());
        assertEquals("80", f.get("park_money"));
        assertEquals("80", f.get("total_money"));
    }

    @Test
    public void editRebate() { // J21
        Object company = owner();
        Map<String, Object> c = customer(company, "旅行社甲", "王经理", "13700000001", 1);
        order(company, c, "CD001", 1200).put("rebate", "100");
        AccountActivity a = section(R.id.ll_con_2);
        waitUntil("rebate", () -> texts(a).contains("CD001 客户返佣"));
        click(a.getWindow().getDecorView(), "修改");
        MotifyRebateActivity m = waitForStart(MotifyRebateActivity.class);
        TextView rebate = m.findViewById(R.id.et_other_expense);
        waitUntil("prefilled", () -> "100".equals(rebate.getText().toString()));
        m.findViewById(R.id.btn_save).performClick();
        assertEquals("修改的金额与原来相同", ShadowToast.getTextOfLatestToast());
        rebate.setText("150");
        m.findViewById(R.id.btn_save).performClick();
        waitUntil("saved", m::isFinishing);
        Map<String, Object> f = server.store.first("fees", "fee_type", "4");
        assertEquals("150", f.get("rebate"));
        waitUntil("list reloaded", () -> texts(a).contains("150元"));
    }

    @Test
    public void rebateChangesProfit() { // J21/J22 rule: a rebate is an expense of its order
        Object company = owner();
        Map<String, Object> c = customer(company, "旅行社甲", "王经理", "13700000001", 1);
        order(company, c, "CD001", 1200).put("rebate", "100");
        AccountActivity profit = section(R.id.ll_con_4);
        waitUntil("profit", () -> texts(profit).contains("¥1100"));
        Map<String, Object> f = server.store.first("fees", "fee_type", "4");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MotifyRebateActivity.class).putExtra("fee_id", String.valueOf(f.get("id")));
        MotifyRebateActivity m = Robolectric.buildActivity(MotifyRebateActivity.class, i).setup().get();
        TextView rebate = m.findViewById(R.id.et_other_expense);
        waitUntil("prefilled", () -> "100".equals(rebate.getText().toString()));
        rebate.setText("300");
        m.findViewById(R.id.btn_save).performClick();
        waitUntil("saved", m::isFinishing);
        AccountActivity again = section(R.id.ll_con_4);
        waitUntil("profit after the rebate", () -> texts(again).contains("¥900"));
        assertEquals("利润[900]", ((TextView) again.findViewById(R.id.tv_title_des)).getText().toString());
    }


    // ---- J22, J23, J16, J17: profit and the reports ----

    @Test
    public void profitPerOrder() { // J22
        Object company = owner();
        Map<String, Object> c = customer(company, "旅行社甲", "王经理", "13700000001", 1);
        Map<String, Object> o1 = paid(order(company, c, "CD001", 1200));
        car(o1, "京A11111", "王五", "13900000009");
        order(company, c, "CD002", 800);
        fee(company, "1", 0, 1).putAll(Store.row("saas_order_id", o1.get("id"), "oil_money", "300", "total_money", "300"));
        fee(company, "2", 50, 1);
        fee(company, "2", 999, 0); // not approved: not counted
        AccountActivity a = section(R.id.ll_con_4);
        waitUntil("orders", () -> texts(a).contains("CD001") && texts(a).contains("CD002"));
        assertEquals("利润[1650]", ((TextView) a.findViewById(R.id.tv_title_des)).getText().toString());
        assertEquals("1200", ((TextView) a.findViewById(R.id.tv_getMoney)).getText().toString());
        assertEquals("300", ((TextView) a.findViewById(R.id.tv_order_pay)).getText().toString());
        assertEquals("50", ((TextView) a.findViewById(R.id.tv_normal_pay)).getText().toString());
        assertTrue(texts(row(a.getWindow().getDecorView(), "CD001")).containsAll(Arrays.asList("¥1200", "¥300", "¥900", "京A11111", "王五")));
        ((TextView) a.findViewById(R.id.et_order)).setText("CD002");
        a.findViewById(R.id.tv_confirm).performClick();
        waitUntil("search", () -> texts(a).contains("CD002") && !texts(a).contains("CD001"));
        row(a.getWindow().getDecorView(), "CD002").performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderDetailCDZSActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void dailyReport() { // J23
        Object company = owner();
        Map<String, Object> c = customer(company, "旅行社甲", "王经理", "13700000001", 1);
        order(company, c, "CD001", 1200);
        order(company, c, "CD002", 800);
        fee(company, "2", 300, 1).put("begin_at", MONTH + "-02");
        AccountActivity a = section(R.id.ll_con_schell);
        String day1 = MONTH.substring(5) + "-01", day2 = MONTH.substring(5) + "-02";
        waitUntil("report", () -> texts(a).contains(day1) && texts(a).contains(day2));
        assertTrue(texts(row(a.getWindow().getDecorView(), "合计")).containsAll(Arrays.asList("¥2000", "¥300", "¥1700")));
        assertTrue(texts(row(a.getWindow().getDecorView(), day1)).containsAll(Arrays.asList("¥2000", "¥0")));
        assertTrue(texts(row(a.getWindow().getDecorView(), day2)).containsAll(Arrays.asList("¥0", "¥300", "¥-300")));
        click(a.getWindow().getDecorView(), day1);
        ProfitActivity p = waitForStart(ProfitActivity.class);
        waitUntil("that day's orders", () -> texts(p).contains("CD001") && texts(p).contains("CD002"));
        assertTrue(texts(p).contains("利润[2000]"));
    }

    @Test
    public void expensesByCategory() { // J16, J17
        Object company = owner();
        Map<String, Object> c = customer(company, "旅行社甲", "王经理", "13700000001", 1);
        Map<String, Object> o = order(company, c, "CD001", 1200);
        fee(company, "1", 0, 1).putAll(Store.row("saas_order_id", o.get("id"), "car_number", "京A11111", "park_money", "50",
                "oil_money", "300", "total_money", "350"));
        fee(company, "1", 0, 1).putAll(Store.row("car_number", "京B22222", "park_money", "30", "total_money", "30"));
        fee(company, "1", 0, 0).putAll(Store.row("car_number", "京C33333", "park_money", "70", "total_money", "70"));
        AccountActivity a = section(R.id.ll_con_schell);
        ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(1).select();
        waitUntil("categories", () -> texts(a).contains("380元"));
        assertTrue(texts(a.findViewById(R.id.cpo_park)).toString(), texts(a.findViewById(R.id.cpo_park)).containsAll(Arrays.asList("停车费", "80元")));
        assertTrue(texts(a.findViewById(R.id.cpo_oil)).contains("300元"));
        a.findViewById(R.id.cpo_park).performClick();
        PayoutDetailActivity d = waitForStart(PayoutDetailActivity.class);
        waitUntil("park entries", () -> texts(d).contains("京A11111") && texts(d).contains("京B22222"));
        assertEquals("停车费[80]", ((TextView) d.findViewById(R.id.tv_title_des)).getText().toString());
        assertFalse("pending claim", texts(d).contains("京C33333"));
        ((TextView) d.findViewById(R.id.et_search_key)).setText("京B");
        d.findViewById(R.id.tv_sure_search).performClick();
        waitUntil("search", () -> texts(d).contains("京B22222") && !texts(d).contains("京A11111"));
        click(d.getWindow().getDecorView(), "京B22222");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RevenueDetailActivity.class.getName(), next.getComponent().getClassName());
    }


    // ---- J24-J26: partner fleets (外援结算) ----

    @Test
    public void partnerSettlementPerFleet() { // J24
        Object company = owner();
        Map<String, Object> p = partnerOrders(company);
        AccountActivity a = section(R.id.ll_con_other);
        assertEquals("外援结算[400]", ((TextView) a.findViewById(R.id.tv_title_des)).getText().toString());
        waitUntil("fleet", () -> texts(a).contains("顺风车队"));
        View card = row(a.getWindow().getDecorView(), "顺风车队");
        assertEquals("¥800", ((TextView) card.findViewById(R.id.tv_foreign_nopay)).getText().toString());
        assertEquals("¥400", ((TextView) card.findViewById(R.id.tv_borrow_nopay)).getText().toString());
        assertEquals("1单", ((TextView) card.findViewById(R.id.tv_borrow_nopay_times)).getText().toString());
        assertEquals("¥400", ((TextView) card.findViewById(R.id.tv_result_money)).getText().toString());
        card.findViewById(R.id.ll_borrow_unend).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ForeignDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3,5", next.getStringExtra("type"));
        assertEquals(String.valueOf(p.get("id")), next.getStringExtra("customer_id"));
        assertEquals("顺风车队", next.getStringExtra("title"));
    }

    @Test
    public void partnerOrdersByType() { // J25
        Object company = owner();
        Map<String, Object> p = partnerOrders(company);
        ForeignDetailActivity d = foreignDetail(p, "3,5");
        View list = shownList(d);
        waitUntil("borrowed cars", () -> texts(list).contains("订单编号CD001"));
        assertFalse(texts(list).contains("订单编号CD002"));
        assertTrue(texts(list).toString(), texts(list).containsAll(Arrays.asList("¥400", "营收 ¥1200", "结算 ¥500", "代收 ¥100", "赵六，沪C33333")));
        d.findViewById(R.id.checkview_2).performClick(); // 外援单, still 未结
        waitUntil("partner's own orders", () -> texts(list).contains("订单编号CD002") && !texts(list).contains("订单编号CD001"));
        row(list, "订单编号CD002").performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderDetailCDZSActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void settlePartnerOrders() { // J26
        Object company = owner();
        Map<String, Object> p = partnerOrders(company);
        ForeignDetailActivity d = foreignDetail(p, "1"); // 对冲: every unsettled item
        View list = shownList(d);
        waitUntil("unsettled items", () -> texts(list).contains("订单编号CD001") && texts(list).contains("订单编号CD002"));
        list.findViewById(R.id.tv_all_done).performClick();
        assertEquals("请选择要结算的订单", ShadowToast.getTextOfLatestToast());
        list.findViewById(R.id.cb_selected_all).performClick();
        list.findViewById(R.id.tv_all_done).performClick();
        waitUntil("settled", () -> "结算成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> paidPartner = server.store.first("payments", "kind", "foreign");
        assertEquals("400", paidPartner.get("money"));
        assertEquals(2, server.store.first("orders", "order_num", "CD002").get("bill_status"));
        waitUntil("list reloaded", () -> !texts(list).contains("订单编号CD001") && !texts(list).contains("订单编号CD002"));
    }

    // ---- J04-J08: one customer's bills (BillDetailActivity, as a customer row opens it) ----

    @Test
    public void customerBillOrders() { // J04
        Object company = owner();
        Map<String, Object> c = customer(company, "旅行社甲", "王经理", "13700000001", 1);
        Map<String, Object> o1 = order(company, c, "CD001", 1200);
        order(company, c, "CD002", 800);
        Map<String, Object> other = customer(company, "旅行社乙", "李经理", "13700000002", 1);
        order(company, other, "CD003", 500);
        car(o1, "京A11111", "王五", "13900000009");
        paid(o1);
        BillDetailActivity a = billDetail(c);
        View all = page(a, 0);
        waitUntil("orders", () -> texts(all).contains("CD001") && texts(all).contains("CD002"));
        assertFalse("other customer's order", texts(all).contains("CD003"));
        assertTrue(texts(all).toString(), texts(all).containsAll(Arrays.asList("¥1200", "已结款", "未结款", "京A11111")));
        assertTrue("tab totals " + texts(a), texts(a).contains("(1200元)") && texts(a).contains("(800元)"));
        ((TextView) a.findViewById(R.id.et_customer)).setText("CD002");
        a.findViewById(R.id.tv_confirm).performClick();
        waitUntil("search", () -> texts(all).contains("CD002") && !texts(all).contains("CD001"));
    }

    @Test
    public void confirmSeveralOrdersPaid() { // J05
        Object company = owner();
        Map<String, Object> c = customer(company, "旅行社甲", "王经理", "13700000001", 1);
        order(company, c, "CD001", 1200);
        order(company, c, "CD002", 800);
        BillDetailActivity a = billDetail(c);
        click(a.findViewById(R.id.tablayout), "未结");
        View not = page(a, 2);
        waitUntil("unsettled", () -> texts(not).contains("CD001") && texts(not).contains("CD002"));
        ((CompoundButton) not.findViewById(R.id.cb_check_all)).setChecked(true);
        not.findViewById(R.id.tv_confirm_order).performClick();
        idle();
        inDialog(a, "确认之后不可更改", R.id.tv_confirm).performClick();
        waitUntil("paid", () -> server.store.all("payments").size() == 2);
        for (Map<String, Object> o : server.store.all("orders")) assertEquals(2, o.get("bill_status"));
        waitUntil("list reloaded", () -> !texts(not).contains("CD001"));
        assertTrue(texts(a).toString(), texts(a).contains("(2000元)") && texts(a).contains("(0元)"));
    }

    @Test
    public void confirmOneOrderPaid() { // J05
        Object company = owner();
        Map<String, Object> c = customer(company, "旅行社甲", "王经理", "13700000001", 1);
        Map<String, Object> o1 = order(company, c, "CD001", 1200);
        order(company, c, "CD002", 800);
        BillDetailActivity a = billDetail(c);
        View all = page(a, 0);
        waitUntil("orders", () -> texts(all).contains("CD001"));
        row(all, "CD001").findViewById(R.id.bt_confirm_money).performClick();
        idle();
        inDialog(a, "确认之后不可更改", R.id.tv_confirm).performClick();
        waitUntil("paid", () -> "确认结款成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.store.all("payments").size());
        assertEquals(o1.get("id"), server.store.all("payments").get(0).get("order_id"));
        waitUntil("row settled", () -> texts(row(all, "CD001")).contains("已结款"));
        assertTrue(texts(row(all, "CD002")).contains("未结款"));
    }

    @Test
    public void changeOrderAmount() { // J06
        Object company = owner();
        Map<String, Object> c = customer(company, "旅行社甲", "王经理", "13700000001", 1);
        Map<String, Object> o = order(company, c, "CD001", 1200);
        BillDetailActivity a = billDetail(c);
        View all = page(a, 0);
        waitUntil("orders", () -> texts(all).contains("CD001"));
        row(all, "CD001").findViewById(R.id.bt_modify_money).performClick();
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.et_all_price)).setText("1500");
        d.findViewById(R.id.tv_sure).performClick();
        waitUntil("changed", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1500", o.get("money"));
        waitUntil("row updated", () -> texts(row(all, "CD001")).contains("¥1500"));
    }

    @Test
    public void unchangedAmountRefused() { // J06 rule: the same amount is refused, by the form and by the server
        Object company = owner();
        Map<String, Object> c = customer(company, "旅行社甲", "王经理", "13700000001", 1);
        Map<String, Object> o = order(company, c, "CD001", 1200);
        BillDetailActivity a = billDetail(c);
        View all = page(a, 0);
        waitUntil("orders", () -> texts(all).contains("CD001"));
        row(all, "CD001").findViewById(R.id.bt_modify_money).performClick();
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.et_all_price)).setText("1200");
        d.findViewById(R.id.tv_sure).performClick();
        assertEquals("修改的价格不能与原价格相同", ShadowToast.getTextOfLatestToast());
        ((TextView) d.findViewById(R.id.et_all_price)).setText("1200.00");
        d.findViewById(R.id.tv_sure).performClick();
        ShadowToast.reset();
        waitUntil("refused", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("修改的价格不能与原价格相同", ShadowToast.getTextOfLatestToast());
        assertEquals("1200", o.get("money"));
    }

    @Test
    public void settleOrderWithoutAmount() { // J07
        Object company = owner();
        Map<String, Object> c = customer(company, "旅行社甲", "王经理", "13700000001", 1);
        Map<String, Object> o = order(company, c, "CD001", 0);
        BillDetailActivity a = billDetail(c);
        View all = page(a, 0);
        waitUntil("orders", () -> texts(all).contains("CD001"));
        row(all, "CD001").findViewById(R.id.bt_confirm_money).performClick();
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains("请输入行程总价"));
        ((TextView) d.findViewById(R.id.et_content)).setText("900");
        d.findViewById(R.id.tv_sure).performClick();
        waitUntil("settled", () -> "结款成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("900", o.get("money"));
        assertEquals(2, o.get("bill_status"));
        waitUntil("reloaded", () -> texts(row(all, "CD001")).containsAll(Arrays.asList("¥900", "已结款")));
    }

    @Test
    public void shareCustomerStatement() { // J08
        Object company = owner();
        Map<String, Object> c = customer(company, "旅行社甲", "王经理", "13700000001", 1);
        order(company, c, "CD001", 1200);
        BillDetailActivity a = billDetail(c);
        a.findViewById(R.id.tv_share).performClick();
        idle();
        a.findViewById(R.id.share_icon).performClick();
        waitUntil("share asked", () -> !server.store.all("shares").isEmpty());
        Map<String, Object> share = server.store.all("shares").get(0);
        assertEquals("bill", share.get("type"));
        assertEquals(String.valueOf(c.get("id")), share.get("customer_id"));
        waitUntil("share result", () -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("分享失败"));
    }

    @Test
    public void newBillForCustomer() { // J10
        Object company = owner();
        Map<String, Object> c = customer(company, "旅行社甲", "王经理", "13700000001", 1);
        BillDetailActivity a = billDetail(c);
        a.findViewById(R.id.tv_add).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddTaskActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(((Number) c.get("id")).intValue(), next.getIntExtra("customer_id", 0));
        assertEquals("旅行社甲", next.getStringExtra("custom_company"));
        assertEquals("王经理", next.getStringExtra("custom_name"));
    }

    // ---- rules the totals rest on ----

    @Test
    public void confirmedOrderMovesToSettledEverywhere() { // J05 rule: settled and unsettled sums
        Object company = owner();
        Map<String, Object> c1 = customer(company, "旅行社甲", "王经理", "13700000001", 1);
        order(company, c1, "CD001", 1200);
        order(company, c1, "CD002", 800);
        Map<String, Object> c2 = customer(company, "旅行社乙", "李经理", "13700000002", 1);
        order(company, c2, "CD003", 500);
        BillDetailActivity d = billDetail(c1);
        View all = page(d, 0);
        waitUntil("orders", () -> texts(all).contains("CD002"));
        row(all, "CD002").findViewById(R.id.bt_confirm_money).performClick();
        idle();
        inDialog(d, "确认之后不可更改", R.id.tv_confirm).performClick();
        waitUntil("paid", () -> "确认结款成功".equals(ShadowToast.getTextOfLatestToast()));
        AccountActivity profit = section(R.id.ll_con_4);
        waitUntil("received", () -> "800".equals(((TextView) profit.findViewById(R.id.tv_getMoney)).getText().toString()));
        AccountActivity income = section(R.id.ll_con_1);
        View bills = fragment(income, CustomerBillFragment.class).getView();
        waitUntil("summary tabs", () -> texts(bills).contains("(800元)") && texts(bills).contains("(1700元)"));
        assertTrue(texts(row(page(bills, 0), "旅行社乙")).contains("500元"));
    }

    @Test
    public void approvedExpenseCountsInTotals() { // J12 rule: an approved expense counts in expenses and profit
        Object company = owner();
        Map<String, Object> c = customer(company, "旅行社甲", "王经理", "13700000001", 1);
        order(company, c, "CD001", 1200);
        fee(company, "2", 300, 0);
        View tab = financeTab();
        waitUntil("totals", () -> texts(tab).contains("1200元"));
        assertEquals("0元", ((TextView) tab.findViewById(R.id.tv_money_output)).getText().toString());
        assertEquals("1200元", ((TextView) tab.findViewById(R.id.tv_money_gain)).getText().toString());
        tab.findViewById(R.id.ll_con_3).performClick();
        AccountActivity a = waitForStart(AccountActivity.class);
        waitUntil("pending", () -> texts(a).contains(" 停车"));
        click(a.getWindow().getDecorView(), "通过");
        waitUntil("totals refreshed", () -> "300元".equals(((TextView) tab.findViewById(R.id.tv_money_output)).getText().toString()));
        assertEquals("900元", ((TextView) tab.findViewById(R.id.tv_money_gain)).getText().toString());
        assertEquals(View.GONE, tab.findViewById(R.id.tv_msg_count1).getVisibility());
    }

    // ---- helpers ----


    /** The 财务 tab's tile with that id, and the AccountActivity it opens. */
    private AccountActivity section(int tile) {
        View tab = financeTab();
        waitUntil("totals", () -> !texts(tab).contains("加载中..."));
        tab.findViewById(tile).performClick();
        AccountActivity a = waitForStart(AccountActivity.class);
        idle();
        return a;
    }

    /** Confirms the date picker with its preset date (today). */
    static void pickerOk() {
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Taps the form's add-photo cell and returns one picture from the picker, as it would. */
    private void addPhoto(Activity a) throws Exception {
        RecyclerView grid = a.findViewById(R.id.recycleView);
        View cell = grid.getChildAt(grid.getChildCount() - 1);
        View add = cell.findViewById(R.id.img_item);
        (add.hasOnClickListeners() ? add : cell).performClick();
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        java.io.File img = java.io.File.createTempFile("fee", ".jpg");
        java.nio.file.Files.write(img.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia(img.getPath());
        media.setCompressPath(img.getPath());
        ArrayList<com.luck.picture.lib.entity.LocalMedia> picked = new ArrayList<>(Arrays.asList(media));
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK,
                new Intent().putExtra(com.luck.picture.lib.config.PictureConfig.EXTRA_RESULT_SELECTION, picked));
    }

    /**
     * A partner fleet 顺风车队 with two items: CD001, our customer's order run by the partner's car
     * (we owe 500 less the 100 its driver collected), and CD002, the partner's own order (it owes 800).
     */
    private Map<String, Object> partnerOrders(Object company) {
        Map<String, Object> p = customer(company, "顺风车队", "赵六", "13700000009", 2);
        Map<String, Object> c = customer(company, "旅行社甲", "王经理", "13700000001", 1);
        Map<String, Object> o1 = order(company, c, "CD001", 1200);
        Map<String, Object> oc = car(o1, "沪C33333", "赵六", "13700000009");
        server.store.find("cars", oc.get("user_car_id")).putAll(Store.row("car_source", 2, "customer_id", p.get("id"), "out_company", "顺风车队"));
        oc.putAll(Store.row("car_source", 2, "out_company", "顺风车队", "foreign_money", "500", "collection_money", "100"));
        order(company, p, "CD002", 800);
        return p;
    }

    /** ForeignDetailActivity with the extras a fleet card's cell passes. */
    private ForeignDetailActivity foreignDetail(Map<String, Object> p, String type) {
        Bundle b = new Bundle();
        b.putString("type", type);
        b.putString("customer_id", String.valueOf(p.get("id")));
        b.putString("title", (String) p.get("company"));
        b.putString("mobile", (String) p.get("mobile"));
        b.putString("name", (String) p.get("name"));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ForeignDetailActivity.class).putExtras(b);
        ForeignDetailActivity d = Robolectric.buildActivity(ForeignDetailActivity.class, i).setup().get();
        idle();
        return d;
    }

    /** The view of the activity's list fragment that is shown. */
    static View shownList(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (!f.isHidden()) return f.getView();
        throw new AssertionError("no list shown");
    }

    /** BillDetailActivity with the extras a customer row of the 营收 list passes. */
    private BillDetailActivity billDetail(Map<String, Object> c) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BillDetailActivity.class)
                .putExtra("customer_id", ((Number) c.get("id")).intValue()).putExtra("company_name", (String) c.get("company"))
                .putExtra("name", (String) c.get("name")).putExtra("mobile", (String) c.get("mobile")).putExtra("position", 0);
        BillDetailActivity a = Robolectric.buildActivity(BillDetailActivity.class, i).setup().get();
        idle();
        return a;
    }

    /** The view of page i of the activity's ViewPager. */
    static View page(FragmentActivity a, int i) {
        return page(a.getWindow().getDecorView(), i);
    }

    static View page(View root, int i) {
        ViewPager pager = root.findViewById(R.id.viewPager);
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** The list row (child of a RecyclerView) that shows the text. */
    static View row(View root, String text) {
        View v = find(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The view with that id in the dialog (shown in the activity's window) that shows the text. */
    static View inDialog(Activity a, String text, int id) {
        View v = find(a.getWindow().getDecorView(), text);
        while (v.findViewById(id) == null) v = (View) v.getParent();
        return v.findViewById(id);
    }

    static List<View> all(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i)));
        return out;
    }

    /** The shown view with exactly that text (a TextView other than a field being typed in, or a hint of an empty field). */
    static View find(View root, String text) {
        for (View v : all(root)) {
            if (!(v instanceof TextView) || !v.isShown()) continue;
            TextView t = (TextView) v;
            if (!(v instanceof EditText) && text.equals(t.getText().toString())
                    || t.getText().length() == 0 && t.getHint() != null && text.equals(t.getHint().toString()))
                return v;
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

    /** An own car (a cars row, as the car part keeps it) on the order, as the dispatch form keeps it. */
    private Map<String, Object> car(Map<String, Object> o, String number, String driver, String mobile) {
        Map<String, Object> car = server.store.insert("cars", Store.row("company_id", o.get("company_id"), "car_number", number,
                "car_type", "宇通", "seat_num", 33, "car_source", 1, "customer_id", 0, "driver_id", 0, "driver_name", "", "driver_mobile", ""));
        return server.store.insert("order_cars", Store.row("order_id", o.get("id"), "company_id", o.get("company_id"),
                "user_car_id", car.get("id"), "car_number", number, "car_source", 1, "out_company", "", "driver_id", 0,
                "driver_name", driver, "driver_mobile", mobile, "vice_drivers", new ArrayList<>(),
                "begin_at_date", MONTH + "-01", "begin_at_time", "08:00", "end_at_date", MONTH + "-01", "end_at_time", "18:00",
                "foreign_money", "0", "collection_money", "0", "driver_status", 0));
    }

    private Object owner() {
        signIn("13800000001");
        return server.store.all("companies").get(0).get("id");
    }

    private Map<String, Object> customer(Object company, String name, String contact, String mobile, int type) {
        return server.store.insert("customers", Store.row("company_id", company, "company", name, "name", contact, "mobile", mobile,
                "type", type, "invoice_title", "", "tax_number", "", "address", "", "enable_see_history", 0, "top_time", ""));
    }

    /** A task as the dispatch form saves it, on the first day of this month. */
    private Map<String, Object> order(Object company, Map<String, Object> c, String num, int money) {
        return server.store.insert("orders", Store.row("company_id", company, "order_num", num, "order_type", 1,
                "customer_id", String.valueOf(c.get("id")), "customer_company", c.get("company"), "customer_name", c.get("name"),
                "customer_mobile", c.get("mobile"), "travel_begin_at", MONTH + "-01 08:00", "travel_end_at", MONTH + "-01 18:00",
                "travel_content", "机场-酒店", "money", String.valueOf(money), "deposit", "0", "imprest", "0", "rebate", "0", "finished", 0));
    }

    private Map<String, Object> fee(Object company, String type, int money, int audit) {
        return server.store.insert("fees", Store.row("company_id", company, "fee_type", type, "begin_at", TODAY,
                "other_money", String.valueOf(money), "total_money", String.valueOf(money), "remark", "停车", "audit_status", audit,
                "paid_money", "0", "images", new ArrayList<>(), "definable_fields", new ArrayList<>()));
    }

    /** The main screen on its 财务 tab; returns the tab's view. */
    static View financeTab() {
        MainActivity_CDXM main = Robolectric.buildActivity(MainActivity_CDXM.class).setup().get();
        ((TabLayout) main.findViewById(R.id.stl_home_tab)).getTabAt(3).select();
        idle();
        return fragment(main, NewBillFragment.class).getView();
    }

    /** The fragment of that class in the activity, at any depth. */
    static <F extends Fragment> F fragment(FragmentActivity a, Class<F> c) {
        F f = fragment(a.getSupportFragmentManager().getFragments(), c);
        if (f == null) throw new AssertionError("no " + c.getSimpleName());
        return f;
    }

    private static <F extends Fragment> F fragment(List<Fragment> list, Class<F> c) {
        for (Fragment f : list) {
            if (c.isInstance(f)) return c.cast(f);
            F child = f.isAdded() ? fragment(f.getChildFragmentManager().getFragments(), c) : null;
            if (child != null) return child;
        }
        return null;
    }

    /** The customer has paid the order (a "bill" payment, as the finance part keeps it). */
    private Map<String, Object> paid(Map<String, Object> o) {
        server.store.insert("payments", Store.row("company_id", o.get("company_id"), "order_id", o.get("id"), "kind", "bill",
                "customer_id", o.get("customer_id"), "money", o.get("money")));
        o.put("bill_status", 2);
        return o;
    }
}
