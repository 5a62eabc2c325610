/*
 * Part of the stand-in for the app's API server (see ApiServer): the finance part (财务: bills,
 * expenses, profit, reports, partner settlement). Everything is computed from the records.
 *
 * Tables of this part:
 *   "fees"     expenses (支出): {id, company_id, user_id, fee_type "1" car / "2" other / "4" customer
 *              rebate, saas_order_id, saas_car_id, car_number, begin_at, end_at, current_km, the
 *              twelve money columns of FEE_KEYS, rebate, total_money, remark, images (list),
 *              definable_fields (list), audit_status 0 pending / 1 approved / -1 rejected,
 *              audit_remark, audit_at, created_at, paid_money (reimbursed), deleted}
 *   "payments" money settled: {id, company_id, order_id, kind "bill" (the customer paid the order)
 *              or "foreign" (we paid the partner fleet for its cars on the order), customer_id,
 *              money, created_at}
 * Tables of other parts, read by name (columns read; see DispatchRoutes and CarRoutes):
 *   "orders"      (dispatch) {id, company_id, order_num, customer_id, customer_company,
 *                 customer_name, customer_mobile, travel_begin_at, travel_end_at, travel_content,
 *                 money, deposit, imprest, rebate}. The bill screens change an order's "money" (its
 *                 bill amount) and set its "bill_status" to 2 once it is settled.
 *   "order_cars"  (dispatch) {order_id, user_car_id, car_number, driver_id, driver_name,
 *                 driver_mobile, car_source 1 own / 2 partner, foreign_money, collection_money}
 *   "customers"   (car) {id, company_id, company, name, mobile, type 1 travel customer / 2 partner
 *                 fleet (外援) / 3 both}
 *   "cars"        (car) {id, customer_id: the partner fleet of a partner car}
 *   "users"       (start) {id, company_id}
 *
 * Rules: an order is settled (bill_status 2) once a "bill" payment exists for it; confirming it
 * moves its amount from unsettled to settled in every total. An expense counts (in the month's
 * expenses, the profit and the reports) once approved. A partner car's foreign_money is an
 * expense of its order (外援费用). An order with a rebate gets an approved rebate expense
 * (fee_type 4) the first time the finance part looks at it.
 */
package standin.server;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class BillsRoutes {

    private static final int PAGE_SIZE = 10;
    /** The money columns of an expense, in the order of the payout report. */
    static final String[] FEE_KEYS = {"park_money", "toll_money", "oil_money", "meal_money", "hotel_money",
            "water_money", "maintain_money", "repair_money", "washing_money", "driver_salary", "other_money"};

    private BillsRoutes() {
    }

    public static void register(final ApiServer s) {
        s.get("saas/money/index", r -> ApiServer.ok(homeMoney(new Ctx(r))));

        // 营收: per customer, per customer's orders, by time
        s.get("saas/customer/bill/list", r -> ApiServer.ok(customerBills(new Ctx(r))));
        s.get("saas/customer/bill/list/{action}", r -> ApiServer.ok(billOrders(new Ctx(r), r.path("action"))));
        s.post("saas/customer/bill/modify/money", r -> modifyMoney(new Ctx(r)));
        s.post("saas/customer/bill/modify/status", r -> confirmPaid(new Ctx(r)));
        s.post("saas/customer/bill/modify/status/single", r -> payWithAmount(new Ctx(r)));

        // 支出
        s.post("saas/fee/query", r -> ApiServer.ok(feeList(new Ctx(r))));
        s.post("saas/fee/detail", r -> ApiServer.ok(feeDetail(new Ctx(r), r.str("id"))));
        s.post("saas/fee/audit", r -> audit(new Ctx(r)));
        s.post("saas/fee/reimburse", r -> reimburse(new Ctx(r)));
        s.post("saas/fee/save", r -> saveFee(new Ctx(r)));
        s.get("saas/order/car", r -> ApiServer.ok(orderCars(new Ctx(r))));

        // 利润, 报表
        s.get("saas/profit/index", r -> ApiServer.ok(profit(new Ctx(r))));
        s.get("saas/profit/pay", r -> ApiServer.ok(payForm(new Ctx(r))));
        s.get("saas/profit/payDetail", r -> ApiServer.ok(payDetail(new Ctx(r))));
        s.get("saas/profit/day", r -> ApiServer.ok(dayReport(new Ctx(r))));

        // 外援结算
        s.get("saas/foreign/list", r -> ApiServer.ok(foreignList(new Ctx(r))));
        s.get("saas/foreign/detail", r -> ApiServer.ok(foreignDetail(new Ctx(r))));
        s.post("saas/foreign/balance", r -> foreignBalance(new Ctx(r)));
    }

    /** One request of the signed-in user's company. */
    static final class Ctx {
        final Request r;
        final Store db;
        final Object company;

        Ctx(Request r) {
            this.r = r;
            this.db = r.server.store;
            this.company = r.user().get("company_id");
            syncRebates(this);
        }

        List<Map<String, Object>> orders() {
            List<Map<String, Object>> out = db.where("orders", "company_id", company);
            Collections.sort(out, (a, b) -> str(b.get("travel_begin_at")).compareTo(str(a.get("travel_begin_at"))));
            return out;
        }

        Map<String, Object> order(Object id) {
            Map<String, Object> o = db.find("orders", id);
            return o != null && Store.same(o.get("company_id"), company) ? o : null;
        }

        /** Expenses not deleted, newest first. */
        List<Map<String, Object>> fees() {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> f : db.where("fees", "company_id", company))
                if (!Boolean.TRUE.equals(f.get("deleted"))) out.add(f);
            Collections.sort(out, (a, b) -> {
                int c = str(b.get("begin_at")).compareTo(str(a.get("begin_at")));
                return c != 0 ? c : Integer.compare(num(b.get("id")).intValue(), num(a.get("id")).intValue());
            });
            return out;
        }

        Map<String, Object> fee(Object id) {
            Map<String, Object> f = db.find("fees", id);
            if (f == null || !Store.same(f.get("company_id"), company) || Boolean.TRUE.equals(f.get("deleted")))
                throw ApiServer.fail(404, "费用不存在");
            return f;
        }

        boolean paid(Map<String, Object> order) {
            return payment(order, "bill", null) != null;
        }

        Map<String, Object> payment(Map<String, Object> order, String kind, Object customerId) {
            for (Map<String, Object> p : db.where("payments", "order_id", order.get("id")))
                if (kind.equals(p.get("kind")) && (customerId == null || Store.same(p.get("customer_id"), customerId)))
                    return p;
            return null;
        }

        void pay(Map<String, Object> order, String kind, Object customerId, BigDecimal money) {
            if ("bill".equals(kind)) order.put("bill_status", 2);
            db.insert("payments", Store.row("company_id", company, "order_id", order.get("id"), "kind", kind,
                    "customer_id", customerId, "money", text(money), "created_at", now()));
        }

        /** The period asked for, "yyyy-MM[-dd]"; the 支出 search sends the month as shown, "yyyy年MM月". */
        String time() {
            String t = r.str("time", "").trim().replace("年", "-").replace("月", "-").replace("日", "");
            return t.endsWith("-") ? t.substring(0, t.length() - 1) : t;
        }

        int page() {
            return r.integer("page", 1);
        }
    }

    // ---------------------------------------------------------------- home

    static Map<String, Object> homeMoney(Ctx c) {
        BigDecimal income = BigDecimal.ZERO;
        for (Map<String, Object> o : c.orders()) income = income.add(num(o.get("money")));
        BigDecimal pay = expenses(c, "");
        BigDecimal foreign = BigDecimal.ZERO;
        for (Map<String, Object> p : partners(c, "")) foreign = foreign.add(num(p.get("not_hedging")));
        return Store.row("total_income_money", text(income), "total_pay_money", text(pay),
                "foreign_money", text(foreign), "profit", text(income.subtract(pay)), "pay_count", pending(c));
    }

    /** Expenses waiting for review (also the main screen's 财务 badge, saas/home/count). */
    static int pending(Ctx c) {
        int pending = 0;
        for (Map<String, Object> f : c.fees()) if (num(f.get("audit_status")).intValue() == 0) pending++;
        return pending;
    }

    /** Approved expenses plus partner cars' foreign money, of the period (a "yyyy-MM[-dd]" prefix). */
    static BigDecimal expenses(Ctx c, String time) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> f : c.fees())
            if (approved(f) && str(f.get("begin_at")).startsWith(time)) sum = sum.add(num(f.get("total_money")));
        for (Map<String, Object> o : c.orders())
            if (str(o.get("travel_begin_at")).startsWith(time)) sum = sum.add(foreignMoney(c, o));
        return sum;
    }

    // ---------------------------------------------------------------- 营收 (customer bills)

    /** saas/customer/bill/list: keywords, type 0 all / 1 with unsettled orders / 2 with settled orders. */
    static Map<String, Object> customerBills(Ctx c) {
        String keywords = c.r.str("keywords", "").trim();
        int type = c.r.integer("type", 0);
        Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
        Map<String, Set<String>> paidMonths = new LinkedHashMap<>(), unpaidMonths = new LinkedHashMap<>();
        BigDecimal has = BigDecimal.ZERO, not = BigDecimal.ZERO;
        for (Map<String, Object> o : c.orders()) {
            if (!matches(keywords, o.get("customer_company"), o.get("customer_name"), o.get("customer_mobile"))) continue;
            String key = str(num(o.get("customer_id")).intValue());
            Map<String, Object> row = rows.get(key);
            if (row == null) {
                row = Store.row("customer_id", num(o.get("customer_id")).intValue(), "company", str(o.get("customer_company")),
                        "name", str(o.get("customer_name")), "mobile", str(o.get("customer_mobile")),
                        "total_order_money", BigDecimal.ZERO, "total_order_num", 0, "has_pay_order_num", 0,
                        "not_pay_order_num", 0, "has_pay_money", BigDecimal.ZERO, "not_pay_money", BigDecimal.ZERO);
                rows.put(key, row);
                paidMonths.put(key, new java.util.TreeSet<String>());
                unpaidMonths.put(key, new java.util.TreeSet<String>());
            }
            BigDecimal money = num(o.get("money"));
            String month = month(o.get("travel_begin_at"));
            add(row, "total_order_money", money);
            row.put("total_order_num", (Integer) row.get("total_order_num") + 1);
            if (c.paid(o)) {
                add(row, "has_pay_money", money);
                row.put("has_pay_order_num", (Integer) row.get("has_pay_order_num") + 1);
                paidMonths.get(key).add(month);
                has = has.add(money);
            } else {
                add(row, "not_pay_money", money);
                row.put("not_pay_order_num", (Integer) row.get("not_pay_order_num") + 1);
                unpaidMonths.get(key).add(month);
                not = not.add(money);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : rows.entrySet()) {
            Map<String, Object> row = e.getValue();
            if (type == 1 && (Integer) row.get("not_pay_order_num") == 0) continue;
            if (type == 2 && (Integer) row.get("has_pay_order_num") == 0) continue;
            row.put("payed_month", span(paidMonths.get(e.getKey())));
            row.put("not_pay_month", span(unpaidMonths.get(e.getKey())));
            for (String k : Arrays.asList("total_order_money", "has_pay_money", "not_pay_money"))
                row.put(k, text((BigDecimal) row.get(k)));
            list.add(row);
        }
        Map<String, Object> data = ApiServer.page(list, c.page(), PAGE_SIZE);
        data.put("info", info(has, not));
        data.put("empty_list_message", keywords.isEmpty() ? "您还没有账单记录哦~~~" : "没有找到相关的账单");
        return data;
    }

    /**
     * saas/customer/bill/list/customer (one customer's orders: customer_id) and .../time (every
     * customer's orders): bill_status 0 all / 1 unsettled / 2 settled, date "yyyy-MM", keywords.
     * info holds the settled and unsettled sums of the same orders whatever bill_status asks for.
     */
    static Map<String, Object> billOrders(Ctx c, String action) {
        boolean oneCustomer = "customer".equals(action);
        String customerId = c.r.str("customer_id", "0");
        int status = c.r.integer("bill_status", 0);
        String date = c.r.str("date", "").trim();
        String keywords = c.r.str("keywords", "").trim();
        BigDecimal has = BigDecimal.ZERO, not = BigDecimal.ZERO;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : c.orders()) {
            if (oneCustomer && num(o.get("customer_id")).intValue() != num(customerId).intValue()) continue;
            if (!str(o.get("travel_begin_at")).startsWith(date)) continue;
            if (!matches(keywords, o.get("order_num"), o.get("customer_company"), o.get("customer_name"),
                    o.get("travel_content"), carText(c, o))) continue;
            boolean paid = c.paid(o);
            if (paid) has = has.add(num(o.get("money")));
            else not = not.add(num(o.get("money")));
            if (status == 1 && paid || status == 2 && !paid) continue;
            list.add(Store.row("order_id", num(o.get("id")).intValue(), "order_num", str(o.get("order_num")),
                    "customer_yardman_name", str(o.get("customer_name")), "customer_mobile", str(o.get("customer_mobile")),
                    "money", text(num(o.get("money"))), "receivable", text(receivable(o)), "travel_time", travelTime(o),
                    "bill_status", paid ? 2 : 1, "car_info", cars(c, o)));
        }
        Map<String, Object> data = ApiServer.page(list, c.page(), PAGE_SIZE);
        data.put("info", info(has, not));
        data.put("empty_list_message", keywords.isEmpty() && date.isEmpty() ? "您还没有账单记录哦~~~" : "没有找到相关的账单");
        return data;
    }

    /** 修改金额: order_id, money. The same amount is refused, as is a settled order. */
    static Map<String, Object> modifyMoney(Ctx c) {
        c.r.require("order_id", "money");
        Map<String, Object> o = billOrder(c, c.r.str("order_id"));
        BigDecimal money = amount(c.r.str("money"));
        if (c.paid(o)) throw ApiServer.fail(400, "该订单已结款，不能修改金额");
        if (money.compareTo(num(o.get("money"))) == 0) throw ApiServer.fail(400, "修改的价格不能与原价格相同");
        o.put("money", text(money));
        return ApiServer.ok("修改成功", null);
    }

    /** 确认结款: order_id, one id or several joined by commas. */
    static Map<String, Object> confirmPaid(Ctx c) {
        c.r.require("order_id");
        List<Map<String, Object>> todo = new ArrayList<>();
        for (String id : c.r.str("order_id").split(",")) {
            if (id.trim().isEmpty()) continue;
            Map<String, Object> o = billOrder(c, id.trim());
            if (!c.paid(o) && !todo.contains(o)) todo.add(o);
        }
        if (todo.isEmpty()) throw ApiServer.fail(400, "所选订单已结款");
        for (Map<String, Object> o : todo) c.pay(o, "bill", o.get("customer_id"), num(o.get("money")));
        return ApiServer.ok("确认结款成功", null);
    }

    /** 结款 of an order without an amount: order_id, money (the trip total, above 0). */
    static Map<String, Object> payWithAmount(Ctx c) {
        c.r.require("order_id", "money");
        Map<String, Object> o = billOrder(c, c.r.str("order_id"));
        BigDecimal money = amount(c.r.str("money"));
        if (money.signum() <= 0) throw ApiServer.fail(400, "行程总价需要大于0");
        if (c.paid(o)) throw ApiServer.fail(400, "该订单已结款");
        o.put("money", text(money));
        c.pay(o, "bill", o.get("customer_id"), money);
        return ApiServer.ok("结款成功", null);
    }

    static Map<String, Object> billOrder(Ctx c, String id) {
        Map<String, Object> o = c.order(id);
        if (o == null) throw ApiServer.fail(404, "订单不存在");
        return o;
    }

    // ---------------------------------------------------------------- 支出 (expenses)

    /** saas/fee/query: type 1 all / 2 pending / 3 approved / 4 rejected, keywords, time, page. */
    static Map<String, Object> feeList(Ctx c) {
        int type = c.r.integer("type", 1);
        String keywords = c.r.str("keywords", "").trim();
        String time = c.time();
        List<Map<String, Object>> list = new ArrayList<>();
        int pending = 0;
        for (Map<String, Object> f : c.fees()) {
            Map<String, Object> o = f.get("saas_order_id") == null ? null : c.order(f.get("saas_order_id"));
            if (!str(f.get("begin_at")).startsWith(time)) continue;
            if (!matches(keywords, f.get("car_number"), f.get("remark"), o == null ? null : o.get("order_num"),
                    o == null ? null : o.get("customer_company"))) continue;
            int audit = num(f.get("audit_status")).intValue();
            if (audit == 0) pending++;
            if (type == 2 && audit != 0 || type == 3 && audit != 1 || type == 4 && audit != -1) continue;
            list.add(Store.row("fee_id", num(f.get("id")).intValue(), "order_num", o == null ? "" : str(o.get("order_num")),
                    "str", feeText(f), "audit_status", audit, "fee_type", str(f.get("fee_type")),
                    "paid_money", text(num(f.get("paid_money"))), "begin_at", str(f.get("begin_at")),
                    "total_money", text(num(f.get("total_money"))), "cars", feeCars(c, f, o)));
        }
        Map<String, Object> data = ApiServer.page(list, c.page(), PAGE_SIZE);
        data.put("count", pending);
        data.put("empty_list_message", "暂无支出记录");
        return data;
    }

    static Map<String, Object> feeDetail(Ctx c, String id) {
        if (id == null || id.trim().isEmpty()) throw ApiServer.fail(400, "id不能为空");
        Map<String, Object> f = c.fee(id.trim());
        Map<String, Object> o = f.get("saas_order_id") == null ? null : c.order(f.get("saas_order_id"));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("fee_id", num(f.get("id")).intValue());
        d.put("fee_type", str(f.get("fee_type")));
        d.put("saas_order_id", o == null ? 0 : num(o.get("id")).intValue());
        d.put("saas_order_car_id", 0);
        d.put("saas_car_id", str(f.get("saas_car_id")));
        d.put("order_num", o == null ? "" : str(o.get("order_num")));
        d.put("car_number", str(f.get("car_number")));
        d.put("begin_at", str(f.get("begin_at")));
        d.put("end_at", str(f.get("end_at")));
        d.put("current_km", str(f.get("current_km")));
        for (String k : FEE_KEYS) d.put(k, text(num(f.get(k))));
        d.put("rebate", text(num(f.get("rebate"))));
        d.put("total_money", text(num(f.get("total_money"))));
        d.put("paid_money", text(num(f.get("paid_money"))));
        d.put("remark", str(f.get("remark")));
        d.put("audit_status", num(f.get("audit_status")).intValue());
        d.put("audit_remark", str(f.get("audit_remark")));
        d.put("audit_at", str(f.get("audit_at")));
        d.put("created_at", str(f.get("created_at")));
        List<Map<String, Object>> drivers = new ArrayList<>();
        for (Map<String, Object> car : orderCarsOf(c, o, f))
            drivers.add(Store.row("driver_id", str(car.get("driver_id")), "driver_name", str(car.get("driver_name")),
                    "driver_mobile", str(car.get("driver_mobile"))));
        d.put("driver", drivers);
        d.put("images", f.get("images") == null ? new ArrayList<>() : f.get("images"));
        d.put("definable_fields", f.get("definable_fields") == null ? new ArrayList<>() : f.get("definable_fields"));
        return d;
    }

    /** saas/fee/audit: id, type 1 approve / -1 reject (remark required) / -2 delete. */
    static Map<String, Object> audit(Ctx c) {
        c.r.require("id", "type");
        Map<String, Object> f = c.fee(c.r.str("id"));
        int audit = num(f.get("audit_status")).intValue();
        String msg;
        switch (c.r.integer("type", 0)) {
            case 1:
                if (audit != 0) throw ApiServer.fail(400, "该费用不是待审批状态");
                f.put("audit_status", 1);
                f.put("audit_at", now());
                msg = "审批通过";
                break;
            case -1:
                if (audit != 0) throw ApiServer.fail(400, "该费用不是待审批状态");
                String remark = c.r.str("remark", "").trim();
                if (remark.isEmpty()) throw ApiServer.fail(400, "请输入拒绝原因");
                f.put("audit_status", -1);
                f.put("audit_remark", remark);
                f.put("audit_at", now());
                msg = "已拒绝";
                break;
            case -2:
                if (audit != 1) throw ApiServer.fail(400, "只能删除审批通过的费用");
                if (num(f.get("paid_money")).signum() > 0) throw ApiServer.fail(400, "已报销的费用不能删除");
                f.put("deleted", true);
                msg = "删除成功";
                break;
            default:
                throw ApiServer.fail(400, "type不正确");
        }
        return ApiServer.ok(msg, Store.row("count", pending(c), "msg", msg));
    }

    /** saas/fee/reimburse: fee_id of an approved expense not reimbursed yet. */
    static Map<String, Object> reimburse(Ctx c) {
        c.r.require("fee_id");
        Map<String, Object> f = c.fee(c.r.str("fee_id"));
        if (!approved(f)) throw ApiServer.fail(400, "只有审批通过的费用才能报销");
        if (num(f.get("paid_money")).signum() > 0) throw ApiServer.fail(400, "该费用已报销");
        f.put("paid_money", text(num(f.get("total_money"))));
        return ApiServer.ok("报销成功", null);
    }

    /**
     * The expense save (ApiService.saveUploadModel). New: a car expense (an order and its car, or a
     * plate and a date, with the money columns) or an other expense (begin_at, remark, other_money).
     * With id: the same fields change that expense; a rebate takes {id, rebate}.
     */
    static Map<String, Object> saveFee(Ctx c) {
        Request r = c.r;
        String id = r.str("id", "").trim();
        Map<String, Object> f;
        if (id.isEmpty() || "-1".equals(id)) {
            f = Store.row("company_id", c.company, "user_id", r.user().get("id"), "audit_status", 0,
                    "paid_money", "0", "created_at", now(), "audit_at", "", "audit_remark", "");
            boolean car = r.str("saas_order_id") != null || r.str("car_number") != null;
            f.put("fee_type", car ? "1" : "2");
        } else {
            f = c.fee(id);
            if (num(f.get("paid_money")).signum() > 0) throw ApiServer.fail(400, "已报销的费用不能修改");
        }
        Map<String, Object> changes = new LinkedHashMap<>();
        String type = str(f.get("fee_type"));
        if ("4".equals(type)) {
            BigDecimal rebate = amount(r.str("rebate", "0"));
            if (rebate.compareTo(num(f.get("rebate"))) == 0) throw ApiServer.fail(400, "修改的金额与原来相同");
            changes.put("rebate", text(rebate));
            changes.put("total_money", text(rebate));
        } else {
            Map<String, Object> o = null;
            if (r.str("saas_order_id") != null && !"0".equals(r.str("saas_order_id"))) {
                o = c.order(r.str("saas_order_id"));
                if (o == null) throw ApiServer.fail(404, "关联的订单不存在");
                changes.put("saas_order_id", num(o.get("id")).intValue());
                changes.put("end_at", date(o.get("travel_end_at")));
            }
            for (String k : Arrays.asList("saas_car_id", "car_number", "begin_at", "current_km", "remark"))
                if (r.str(k) != null) changes.put(k, r.str(k).trim());
            if (r.str("saas_car_id") != null && o != null)
                for (Map<String, Object> car : orderCarsOf(c, o, null))
                    if (Store.same(car.get("user_car_id"), r.str("saas_car_id"))) changes.put("car_number", str(car.get("car_number")));
            if (o != null && r.str("begin_at") == null && f.get("begin_at") == null)
                changes.put("begin_at", date(o.get("travel_begin_at")));
            BigDecimal total = BigDecimal.ZERO;
            for (String k : FEE_KEYS) {
                BigDecimal v = r.str(k) != null ? amount(r.str(k)) : num(f.get(k));
                if (v.signum() < 0) throw ApiServer.fail(400, "费用不能小于0");
                changes.put(k, text(v));
                total = total.add(v);
            }
            if (total.signum() <= 0) throw ApiServer.fail(400, "支出费用需要大于0");
            String begin = changes.containsKey("begin_at") ? str(changes.get("begin_at")) : str(f.get("begin_at"));
            if (begin.isEmpty()) throw ApiServer.fail(400, "请选择日期");
            if ("2".equals(type) && str(changes.containsKey("remark") ? changes.get("remark") : f.get("remark")).isEmpty())
                throw ApiServer.fail(400, "请输入支出内容");
            changes.put("total_money", text(total));
            if (r.str("images") != null) {
                List<String> images = new ArrayList<>();
                for (String u : r.str("images").split(",")) if (!u.trim().isEmpty()) images.add(u.trim());
                if (images.size() > 10) throw ApiServer.fail(400, "最多上传10张图片");
                changes.put("images", images);
            }
            if (r.params.get("definable_fields") != null) changes.put("definable_fields", AccountRoutes.definableFields(r));
        }
        f.putAll(changes);
        if (f.get("id") == null) c.db.insert("fees", f);
        return ApiServer.ok("保存成功", null);
    }

    /** saas/order/car: order_id → the order's cars. */
    static List<Map<String, Object>> orderCars(Ctx c) {
        c.r.require("order_id");
        Map<String, Object> o = billOrder(c, c.r.str("order_id"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> car : orderCarsOf(c, o, null))
            out.add(Store.row("car_id", str(car.get("user_car_id")), "car_number", str(car.get("car_number"))));
        return out;
    }

    static String feeText(Map<String, Object> f) {
        String type = str(f.get("fee_type"));
        if ("4".equals(type)) return "客户返佣";
        if ("2".equals(type)) return str(f.get("remark"));
        return "车辆支出";
    }

    /** The cars row of a list: the expense's car with its drivers; one empty row for other expenses. */
    static List<Map<String, Object>> feeCars(Ctx c, Map<String, Object> f, Map<String, Object> o) {
        List<Map<String, Object>> out = new ArrayList<>();
        if ("2".equals(str(f.get("fee_type")))) {
            out.add(Store.row("name", "", "car_number", "", "mobile", "", "out_company_id", 0));
        } else if ("1".equals(str(f.get("fee_type")))) {
            for (Map<String, Object> car : orderCarsOf(c, o, f))
                out.add(Store.row("name", str(car.get("driver_name")), "car_number", str(car.get("car_number")),
                        "mobile", str(car.get("driver_mobile")), "out_company_id", partnerOf(c, car)));
            if (out.isEmpty())
                out.add(Store.row("name", "", "car_number", str(f.get("car_number")), "mobile", "", "out_company_id", 0));
        }
        return out;
    }

    /**
     * The order's cars (its "order_cars" rows, one a car: a shuttle has a row a run); with an
     * expense, only the car it was recorded for when there is one.
     */
    static List<Map<String, Object>> orderCarsOf(Ctx c, Map<String, Object> o, Map<String, Object> f) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (o == null) return out;
        Set<String> seen = new LinkedHashSet<>();
        for (Map<String, Object> car : c.db.where("order_cars", "order_id", o.get("id"))) {
            if (!seen.add(str(car.get("user_car_id")) + "/" + str(car.get("driver_id")))) continue;
            if (f != null && !str(f.get("saas_car_id")).isEmpty()
                    && !Store.same(car.get("user_car_id"), f.get("saas_car_id"))) continue;
            if (f != null && str(f.get("saas_car_id")).isEmpty() && !str(f.get("car_number")).isEmpty()
                    && !Store.same(car.get("car_number"), f.get("car_number"))) continue;
            out.add(car);
        }
        return out;
    }

    /** Each order with a rebate gets its approved rebate expense once (deleting it keeps it gone). */
    static void syncRebates(Ctx c) {
        synchronized (c.db) { // requests run on several threads: one rebate an order
            syncRebatesLocked(c);
        }
    }

    private static void syncRebatesLocked(Ctx c) {
        Set<String> have = new LinkedHashSet<>();
        for (Map<String, Object> f : c.db.where("fees", "company_id", c.company))
            if ("4".equals(str(f.get("fee_type")))) have.add(str(f.get("saas_order_id")));
        for (Map<String, Object> o : c.db.where("orders", "company_id", c.company)) {
            BigDecimal rebate = num(o.get("rebate"));
            if (rebate.signum() <= 0 || have.contains(str(num(o.get("id")).intValue()))) continue;
            c.db.insert("fees", Store.row("company_id", c.company, "fee_type", "4", "saas_order_id", num(o.get("id")).intValue(),
                    "begin_at", date(o.get("travel_begin_at")), "rebate", text(rebate), "total_money", text(rebate),
                    "remark", "", "audit_status", 1, "audit_at", now(), "audit_remark", "", "created_at", now(),
                    "paid_money", "0"));
        }
    }

    static boolean approved(Map<String, Object> f) {
        return num(f.get("audit_status")).intValue() == 1;
    }

    // ---------------------------------------------------------------- 利润, 报表

    /** saas/profit/index: time ("yyyy-MM" or "yyyy-MM-dd"), keywords, page: one row an order. */
    static Map<String, Object> profit(Ctx c) {
        String time = c.time();
        String keywords = c.r.str("keywords", "").trim();
        BigDecimal got = BigDecimal.ZERO, income = BigDecimal.ZERO, orderPay = BigDecimal.ZERO, dayPay = BigDecimal.ZERO;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : c.orders()) {
            if (!str(o.get("travel_begin_at")).startsWith(time)) continue;
            BigDecimal money = num(o.get("money"));
            BigDecimal pay = orderExpenses(c, o);
            income = income.add(money);
            orderPay = orderPay.add(pay);
            if (c.paid(o)) got = got.add(money);
            if (!matches(keywords, o.get("order_num"), o.get("customer_company"), o.get("travel_content"), carText(c, o))) continue;
            list.add(Store.row("order_id", num(o.get("id")).intValue(), "order_num", str(o.get("order_num")),
                    "customer_company", str(o.get("customer_company")), "customer_mobile", str(o.get("customer_mobile")),
                    "travel_begin_at", str(o.get("travel_begin_at")), "travel_end_at", str(o.get("travel_end_at")),
                    "travel_content", str(o.get("travel_content")), "get_money", text(money), "pay_money", text(pay),
                    "profit_money", text(money.subtract(pay)), "detail", cars(c, o)));
        }
        for (Map<String, Object> f : c.fees())
            if (approved(f) && c.order(f.get("saas_order_id")) == null && str(f.get("begin_at")).startsWith(time))
                dayPay = dayPay.add(num(f.get("total_money")));
        Map<String, Object> data = ApiServer.page(list, c.page(), PAGE_SIZE);
        data.put("get", text(got));
        data.put("pay", text(orderPay));
        data.put("day_pay", text(dayPay));
        data.put("profit", text(income.subtract(orderPay).subtract(dayPay)));
        data.put("empty_list_message", "暂无利润记录");
        return data;
    }

    /** An order's approved expenses (its rebate included) and its partner cars' foreign money. */
    static BigDecimal orderExpenses(Ctx c, Map<String, Object> o) {
        BigDecimal sum = foreignMoney(c, o);
        for (Map<String, Object> f : c.fees())
            if (approved(f) && Store.same(f.get("saas_order_id"), o.get("id"))) sum = sum.add(num(f.get("total_money")));
        return sum;
    }

    /** saas/profit/pay: the month's approved expenses by column (rebates under other_money). */
    static Map<String, Object> payForm(Ctx c) {
        String time = c.time();
        Map<String, BigDecimal> sums = new LinkedHashMap<>();
        for (String k : FEE_KEYS) sums.put(k, BigDecimal.ZERO);
        BigDecimal foreign = BigDecimal.ZERO;
        for (Map<String, Object> f : c.fees()) {
            if (!approved(f) || !str(f.get("begin_at")).startsWith(time)) continue;
            for (String k : FEE_KEYS) sums.put(k, sums.get(k).add(num(f.get(k))));
            sums.put("other_money", sums.get("other_money").add(num(f.get("rebate"))));
        }
        for (Map<String, Object> o : c.orders())
            if (str(o.get("travel_begin_at")).startsWith(time)) foreign = foreign.add(foreignMoney(c, o));
        Map<String, Object> data = new LinkedHashMap<>();
        BigDecimal total = foreign;
        for (Map.Entry<String, BigDecimal> e : sums.entrySet()) {
            data.put(e.getKey(), text(e.getValue()));
            total = total.add(e.getValue());
        }
        data.put("foreign_money", text(foreign));
        data.put("total_money", text(total));
        return data;
    }

    /** saas/profit/payDetail: type (a column, e.g. oil_money; foreign_money), time, keywords, page. */
    static Map<String, Object> payDetail(Ctx c) {
        String type = c.r.str("type", "").trim();
        String time = c.time();
        String keywords = c.r.str("keywords", "").trim();
        BigDecimal total = BigDecimal.ZERO;
        List<Map<String, Object>> list = new ArrayList<>();
        if ("foreign_money".equals(type)) {
            for (Map<String, Object> o : c.orders()) {
                BigDecimal money = foreignMoney(c, o);
                if (money.signum() == 0 || !str(o.get("travel_begin_at")).startsWith(time)) continue;
                if (!matches(keywords, o.get("order_num"), o.get("customer_company"), carText(c, o))) continue;
                total = total.add(money);
                List<Map<String, Object>> carRows = new ArrayList<>();
                for (Map<String, Object> car : orderCarsOf(c, o, null))
                    if (num(car.get("car_source")).intValue() == 2) carRows.add(carRow(c, car));
                list.add(Store.row("fee_id", 0, "saas_order_id", num(o.get("id")).intValue(), "order_num", str(o.get("order_num")),
                        "str", "外援费用", "begin_at", date(o.get("travel_begin_at")), "money", text(money), "cars", carRows));
            }
        } else {
            boolean known = type.isEmpty() || "total_money".equals(type) || Arrays.asList(FEE_KEYS).contains(type);
            if (!known) throw ApiServer.fail(400, "type不正确");
            for (Map<String, Object> f : c.fees()) {
                if (!approved(f) || !str(f.get("begin_at")).startsWith(time)) continue;
                BigDecimal money = type.isEmpty() || "total_money".equals(type) ? num(f.get("total_money")) : num(f.get(type));
                if ("other_money".equals(type)) money = money.add(num(f.get("rebate")));
                if (money.signum() == 0) continue;
                Map<String, Object> o = c.order(f.get("saas_order_id"));
                if (!matches(keywords, f.get("car_number"), f.get("remark"), o == null ? null : o.get("order_num"))) continue;
                total = total.add(money);
                list.add(Store.row("fee_id", num(f.get("id")).intValue(), "saas_order_id", o == null ? 0 : num(o.get("id")).intValue(),
                        "order_num", o == null ? "" : str(o.get("order_num")), "str", feeText(f), "begin_at", str(f.get("begin_at")),
                        "money", text(money), "cars", feeCars(c, f, o)));
            }
        }
        Map<String, Object> data = ApiServer.page(list, c.page(), PAGE_SIZE);
        data.put("total", text(total));
        data.put("empty_list_message", "暂无支出明细");
        return data;
    }

    /**
     * saas/profit/day: time "yyyy-MM" (this month when empty). The first row is the month (合计),
     * then one row a day with income or expenses, dated "MM-dd".
     */
    static List<Map<String, Object>> dayReport(Ctx c) {
        String month = c.time().isEmpty() ? new SimpleDateFormat("yyyy-MM").format(new Date()) : c.time();
        Map<String, BigDecimal[]> days = new TreeMap<>();
        for (Map<String, Object> o : c.orders()) {
            String day = date(o.get("travel_begin_at"));
            if (!day.startsWith(month)) continue;
            BigDecimal[] d = day(days, day);
            d[0] = d[0].add(num(o.get("money")));
            d[1] = d[1].add(foreignMoney(c, o));
        }
        for (Map<String, Object> f : c.fees()) {
            String day = date(f.get("begin_at"));
            if (!approved(f) || !day.startsWith(month)) continue;
            BigDecimal[] d = day(days, day);
            d[1] = d[1].add(num(f.get("total_money")));
        }
        BigDecimal in = BigDecimal.ZERO, out = BigDecimal.ZERO;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, BigDecimal[]> e : days.entrySet()) {
            BigDecimal[] d = e.getValue();
            in = in.add(d[0]);
            out = out.add(d[1]);
            rows.add(Store.row("date", e.getKey().length() >= 10 ? e.getKey().substring(5, 10) : e.getKey(),
                    "get_money", text(d[0]), "pay_money", text(d[1]), "profit_money", text(d[0].subtract(d[1]))));
        }
        rows.add(0, Store.row("date", "合计", "get_money", text(in), "pay_money", text(out), "profit_money", text(in.subtract(out))));
        return rows;
    }

    static BigDecimal[] day(Map<String, BigDecimal[]> days, String day) {
        BigDecimal[] d = days.get(day);
        if (d == null) days.put(day, d = new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
        return d;
    }

    // ---------------------------------------------------------------- 外援结算 (partner fleets)

    /*
     * A partner fleet is a customer of type 2 or 3. With each partner the fleet has two kinds of
     * items, one an order:
     *   type 1 (外援单, money to get): an order whose customer is the partner; settled when the
     *          order is paid (its bill), amount = the order's money;
     *   type 2 (借车, money to pay): an order on which the partner's cars ran; settled by a
     *          "foreign" payment to that partner, amount = their foreign_money less what their
     *          drivers collected for us (collection_money).
     * The detail filter "type": 1 对冲 (every unsettled item), 2 外援单, 3 借车, 4 settled, 5
     * unsettled, and pairs like "2,5".
     */

    static List<Map<String, Object>> partners(Ctx c, String keywords) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : c.db.where("customers", "company_id", c.company)) {
            int type = num(p.get("type")).intValue();
            if (type != 2 && type != 3) continue;
            if (!matches(keywords, p.get("company"), p.get("name"), p.get("mobile"))) continue;
            BigDecimal[] sums = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
            int[] counts = new int[4];
            for (Map<String, Object> item : foreignItems(c, p.get("id"))) {
                int i = ((Integer) item.get("type") == 1 ? 0 : 2) + ((Integer) item.get("status") == 2 ? 0 : 1);
                sums[i] = sums[i].add(num(item.get("receivable")));
                counts[i]++;
            }
            out.add(Store.row("customer_id", str(num(p.get("id")).intValue()), "company", str(p.get("company")),
                    "name", str(p.get("name")), "mobile", str(p.get("mobile")),
                    "yes_get_money", text(sums[0]), "yes_get_count", counts[0], "not_get_money", text(sums[1]), "not_get_count", counts[1],
                    "yes_pay_money", text(sums[2]), "yes_pay_count", counts[2], "not_pay_money", text(sums[3]), "not_pay_count", counts[3],
                    "yes_hedging", text(sums[1].min(sums[3])), "not_hedging", text(sums[1].subtract(sums[3]))));
        }
        return out;
    }

    static Map<String, Object> foreignList(Ctx c) {
        Map<String, Object> data = ApiServer.page(partners(c, c.r.str("keywords", "").trim()), c.page(), PAGE_SIZE);
        data.put("empty_list_message", "还没有外援车队");
        return data;
    }

    /** Every item with the partner, newest first. */
    static List<Map<String, Object>> foreignItems(Ctx c, Object partner) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : c.orders()) {
            List<Map<String, Object>> detail = new ArrayList<>();
            for (Map<String, Object> car : orderCarsOf(c, o, null))
                detail.add(Store.row("car_number", str(car.get("car_number")), "driver_name", str(car.get("driver_name")),
                        "driver_mobile", str(car.get("driver_mobile"))));
            BigDecimal money = num(o.get("money"));
            if (Store.same(num(o.get("customer_id")).intValue(), num(partner).intValue())) {
                out.add(item(o, 1, c.paid(o) ? 2 : 1, money, money, BigDecimal.ZERO, BigDecimal.ZERO, money, detail));
            }
            BigDecimal foreign = BigDecimal.ZERO, collection = BigDecimal.ZERO;
            boolean theirCars = false;
            for (Map<String, Object> car : orderCarsOf(c, o, null)) {
                if (num(car.get("car_source")).intValue() != 2 || !Store.same(partnerOf(c, car), num(partner).intValue())) continue;
                theirCars = true;
                foreign = foreign.add(num(car.get("foreign_money")));
                collection = collection.add(num(car.get("collection_money")));
            }
            if (theirCars) {
                boolean settled = c.payment(o, "foreign", num(partner).intValue()) != null;
                out.add(item(o, 2, settled ? 2 : 1, foreign.subtract(collection), money, foreign, collection,
                        money.subtract(foreign), detail));
            }
        }
        return out;
    }

    static Map<String, Object> item(Map<String, Object> o, int type, int status, BigDecimal receivable, BigDecimal money,
                                    BigDecimal foreign, BigDecimal collection, BigDecimal profit, List<Map<String, Object>> detail) {
        return Store.row("order_id", num(o.get("id")).intValue(), "order_num", str(o.get("order_num")), "type", type,
                "status", status, "travel_begin_at", str(o.get("travel_begin_at")), "travel_end_at", str(o.get("travel_end_at")),
                "travel_content", str(o.get("travel_content")), "receivable", text(receivable), "money", text(money),
                "collection_money", text(collection), "foreign_money", text(foreign), "profit", text(profit), "detail", detail);
    }

    /** saas/foreign/detail: customer_id, type (see above), time, keywords, page. */
    static Map<String, Object> foreignDetail(Ctx c) {
        c.r.require("customer_id");
        List<String> filter = Arrays.asList(c.r.str("type", "").split(","));
        String time = c.time();
        String keywords = c.r.str("keywords", "").trim();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> item : foreignItems(c, c.r.str("customer_id"))) {
            int type = (Integer) item.get("type"), status = (Integer) item.get("status");
            if (filter.contains("1") && status != 1) continue;
            if (filter.contains("2") && type != 1 || filter.contains("3") && type != 2) continue;
            if (filter.contains("4") && status != 2 || filter.contains("5") && status != 1) continue;
            if (!str(item.get("travel_begin_at")).startsWith(time)) continue;
            if (!matches(keywords, item.get("order_num"), item.get("travel_content"), carText(c, item))) continue;
            list.add(item);
        }
        Map<String, Object> data = ApiServer.page(list, c.page(), PAGE_SIZE);
        BigDecimal total = BigDecimal.ZERO;
        for (Object x : (List<?>) data.get("list")) {
            @SuppressWarnings("unchecked") Map<String, Object> item = (Map<String, Object>) x;
            if ((Integer) item.get("status") != 1) continue;
            BigDecimal v = num(item.get("receivable"));
            total = (Integer) item.get("type") == 1 ? total.add(v) : total.subtract(v);
        }
        data.put("total", text(total));
        data.put("empty_list_message", "没有相关的订单");
        return data;
    }

    /** saas/foreign/balance: customer_id, orders [{type, order_id}]: settles those items. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> foreignBalance(Ctx c) {
        c.r.require("customer_id");
        Object orders = c.r.params.get("orders");
        if (!(orders instanceof List) || ((List<?>) orders).isEmpty()) throw ApiServer.fail(400, "请选择要结算的订单");
        String partner = c.r.str("customer_id");
        List<Map<String, Object>> items = foreignItems(c, partner);
        List<Object[]> todo = new ArrayList<>();
        for (Object x : (List<Object>) orders) {
            Map<String, Object> want = x instanceof Map ? (Map<String, Object>) x : Collections.<String, Object>emptyMap();
            Map<String, Object> found = null;
            for (Map<String, Object> item : items)
                if (Store.same(item.get("order_id"), want.get("order_id")) && Store.same(item.get("type"), want.get("type"))) found = item;
            if (found == null) throw ApiServer.fail(404, "订单不存在");
            if ((Integer) found.get("status") == 2) throw ApiServer.fail(400, "订单" + found.get("order_num") + "已结算");
            todo.add(new Object[]{found, c.order(found.get("order_id"))});
        }
        for (Object[] t : todo) {
            Map<String, Object> item = (Map<String, Object>) t[0];
            Map<String, Object> o = (Map<String, Object>) t[1];
            if ((Integer) item.get("type") == 1) c.pay(o, "bill", o.get("customer_id"), num(o.get("money")));
            else c.pay(o, "foreign", num(partner).intValue(), num(item.get("receivable")));
        }
        return ApiServer.ok("结算成功", null);
    }

    /** The partner fleet of a car of an order (0 for the fleet's own cars). */
    static int partnerOf(Ctx c, Map<String, Object> car) {
        if (num(car.get("car_source")).intValue() != 2) return 0;
        if (num(car.get("out_company_id")).signum() > 0) return num(car.get("out_company_id")).intValue();
        Map<String, Object> row = car.get("user_car_id") == null ? null : c.db.find("cars", car.get("user_car_id"));
        return row == null ? 0 : num(row.get("customer_id")).intValue();
    }

    /** Partner cars' foreign money of the order. */
    static BigDecimal foreignMoney(Ctx c, Map<String, Object> o) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> car : orderCarsOf(c, o, null))
            if (num(car.get("car_source")).intValue() == 2) sum = sum.add(num(car.get("foreign_money")));
        return sum;
    }

    // ---------------------------------------------------------------- shared

    static List<Map<String, Object>> cars(Ctx c, Map<String, Object> o) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> car : orderCarsOf(c, o, null)) out.add(carRow(c, car));
        return out;
    }

    static Map<String, Object> carRow(Ctx c, Map<String, Object> car) {
        return Store.row("car_number", str(car.get("car_number")), "name", str(car.get("driver_name")),
                "mobile", str(car.get("driver_mobile")), "out_company_id", partnerOf(c, car));
    }

    @SuppressWarnings("unchecked")
    static String carText(Ctx c, Map<String, Object> o) {
        StringBuilder b = new StringBuilder();
        Object list = o.containsKey("detail") ? o.get("detail") : orderCarsOf(c, o, null);
        if (list instanceof Collection)
            for (Object x : (Collection<Object>) list)
                if (x instanceof Map) for (Object v : ((Map<String, Object>) x).values()) b.append(v).append(' ');
        return b.toString();
    }

    static Map<String, Object> info(BigDecimal has, BigDecimal not) {
        return Store.row("has_pay_money", text(has), "not_pay_money", text(not));
    }

    /** What the customer still owes on the order: its money less deposit and money collected. */
    static BigDecimal receivable(Map<String, Object> o) {
        BigDecimal v = num(o.get("money")).subtract(num(o.get("deposit"))).subtract(num(o.get("imprest")));
        return v.signum() < 0 ? BigDecimal.ZERO : v;
    }

    static String travelTime(Map<String, Object> o) {
        String end = str(o.get("travel_end_at"));
        return str(o.get("travel_begin_at")) + (end.isEmpty() ? "" : "-" + end);
    }

    static boolean matches(String keywords, Object... values) {
        if (keywords == null || keywords.isEmpty()) return true;
        for (Object v : values) if (v != null && String.valueOf(v).contains(keywords)) return true;
        return false;
    }

    /** "2024-03" for one month, "2024-01~2024-03" for several, "" for none. */
    static String span(Set<String> months) {
        if (months.isEmpty()) return "";
        List<String> l = new ArrayList<>(months);
        return l.size() == 1 ? l.get(0) : l.get(0) + "~" + l.get(l.size() - 1);
    }

    static void add(Map<String, Object> row, String key, BigDecimal v) {
        row.put(key, ((BigDecimal) row.get(key)).add(v));
    }

    static String month(Object date) {
        String s = str(date);
        return s.length() >= 7 ? s.substring(0, 7) : s;
    }

    static String date(Object date) {
        String s = str(date);
        return s.length() >= 10 ? s.substring(0, 10) : s;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static String str(Object o) {
        if (o == null) return "";
        if (o instanceof Double && ((Double) o) == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
        return String.valueOf(o);
    }

    /** A number from a text or number value; 0 when absent or not a number. */
    static BigDecimal num(Object o) {
        if (o == null) return BigDecimal.ZERO;
        if (o instanceof BigDecimal) return (BigDecimal) o;
        try {
            return new BigDecimal(str(o).trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** An amount the request sends: refused (400) when it is not a number. */
    static BigDecimal amount(String s) {
        try {
            return new BigDecimal(s == null || s.trim().isEmpty() ? "0" : s.trim());
        } catch (NumberFormatException e) {
            throw ApiServer.fail(400, "金额格式不正确");
        }
    }

    /** Money as the app shows it: "1200", "1200.5". */
    static String text(BigDecimal v) {
        v = v.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
        return v.scale() < 0 ? v.setScale(0).toPlainString() : v.toPlainString();
    }
}
