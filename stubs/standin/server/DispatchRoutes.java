/*
 * Part of the stand-in for the app's API server (see ApiServer): dispatch, take-order and voice
 * to-dos — the fleet board and a car's day and month (saas/schedule/list|day|month), tasks
 * (saas/order/save|detail|list|finish|cancel), the free time of the cars picked for a task
 * (saas/schedule/split/car/days) and the cars free on a shuttle's run dates (saas/schedule/bus/list), orders placed through the mini program
 * (saas/receive/*, saas/smart/schedule), to-dos (saas/backlog/*), the seat classes a to-do can ask
 * for (saas/car/type) and voice uploads (upload/voice).
 *
 * A task is an "orders" row; the time each of its cars is taken is kept in "order_cars" rows, and
 * that is what the board, a car's day and month, the busy check on saving and the task list read,
 * so a saved task shows in all of them. Every record belongs to the signed-in user's company.
 * Tables (rows are maps; "id" is given by Store):
 *   orders      id, company_id, order_num, order_type (1 charter, 2 pick-up/drop-off, 3 shuttle),
 *               created_at, finished (0/1), and what the task form sent: travel_begin_at,
 *               travel_end_at, travel_from_place/_lat/_lng, travel_content, travel_content_image,
 *               money, deposit, imprest, rebate, salesman_rebate, pay_type, notify_type,
 *               notify_driver_ivr, customer_id, customer_name, customer_company, customer_mobile,
 *               customer_driver_see, tour_driver_see, team_num, tour_guide_name, tour_guide_mobile,
 *               salesman_id, need_invoice, invoice_money, remark, definable_fields (list),
 *               tour_order_id, backlog_id, bill_status (absent = 1, the bill still open); type 2 keeps pick_order_cars / send_order_cars
 *               {begin_at_date, begin_at_time, end_at_date, end_at_time, shuttle_type, travels},
 *               type 3 keeps bus_order_cars [{date_travels [{begin_at_time, end_at_time,
 *               cycle_date [yyyy-MM-dd], travels}], driver_cars}]
 *   order_cars  id, order_id, company_id, user_car_id (a cars row), car_number, car_source,
 *               out_company, imei, driver_id, driver_name, driver_mobile, vice_drivers (list),
 *               begin_at_date, begin_at_time, end_at_date, end_at_time (the car is taken from begin to
 *               end), remark_to_driver, foreign_money, collection_money, my_collection_money,
 *               driver_status (0 not started, 1 under way, 2 done), start_at, finish_at,
 *               start_address, end_address, shuttle_type (type 2: 1 pick-up, 2 drop-off),
 *               bus_group (type 3: index in bus_order_cars); a shuttle car has one row per run date
 *   tour_orders id, company_id, status (0 waiting to be scheduled, 1 scheduled, 2 rejected),
 *               created_at, begin_at, end_at (yyyy-MM-dd), travel_begin_at (HH:mm), travel_content,
 *               customer_id, company, name, mobile, contact_name, contact_mobile, team_num, money,
 *               car_infos (JSON text [{seat_num, car_num}]), order_id (the task it became).
 *               The mini program (outside this app) places these rows; nothing here creates them.
 *   backlogs    id, company_id, created_at, content, voice_url, customer, customer_id, car_infos
 *               (JSON text [{seat_num, car_num}]), travel_begin_at, money, travel_content, remark,
 *               saas_yardman_id, is_remind, remind_time, plan_type (1 to arrange, 2 arranged),
 *               saas_order_id (the task made from it)
 * Read from other parts: "users" (Start: company_id); "cars" (Car: id, company_id, car_number,
 * car_type, seat_num, car_source, customer_id, out_company, driver_id, driver_name, driver_mobile,
 * imei, next_maintain_at, next_insurance_at, next_annual_audit_at, run_km); "drivers" (Car: id,
 * name, mobile); "customers" (Car: id, company, name, mobile); "members" (Car: id, name; the
 * 计调 of a to-do); "salesmen" (Car: id, name).
 */
package standin.server;

import com.google.gson.reflect.TypeToken;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static standin.server.CarRoutes.company;
import static standin.server.CarRoutes.mine;
import static standin.server.CarRoutes.newestFirst;
import static standin.server.CarRoutes.page;
import static standin.server.CarRoutes.matches;
import static standin.server.CarRoutes.blank;
import static standin.server.CarRoutes.str;
import static standin.server.CarRoutes.num;
import static standin.server.CarRoutes.dbl;

public final class DispatchRoutes {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter SECOND = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final String[] DRIVER_STATUS = {"未出发", "进行中", "已完成"};

    private DispatchRoutes() {
    }

    public static void register(ApiServer s) {
        Store db = s.store;

        // ---- the fleet board, a car's day and month ----
        s.get("saas/schedule/list", r -> {
            Object company = company(r);
            boolean filtered = !blank(r.str("start_time"));
            LocalDate from = filtered ? day(r.str("start_time")) : LocalDate.now();
            LocalDate to = blank(r.str("end_time")) ? from.plusDays(6) : day(r.str("end_time"));
            if (to.isBefore(from)) to = from;
            if (to.isAfter(from.plusDays(30))) to = from.plusDays(30);
            List<Map<String, Object>> cars = companyCars(db, company);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> car : cars) {
                if (!blank(r.str("customer_id")) && !Store.same(car.get("customer_id"), r.str("customer_id"))) continue;
                if (!seatsFit(car, r.str("seat_num"))) continue;
                Map<String, Object> info = carInfo(db, car);
                if (!matches(r.str("keywords"), info.get("car_number"), info.get("driver_name"))) continue;
                List<long[]> taken = taken(db, car.get("id"), r.str("order_id"));
                List<Map<String, Object>> days = new ArrayList<>();
                boolean anyFree = false;
                boolean allFree = true;
                for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
                    int busy = dayBusy(taken, d);
                    anyFree |= busy != 1;
                    allFree &= busy == 0;
                    days.add(Store.row("date", DAY.format(d), "text", WEEK[d.getDayOfWeek().getValue() - 1] + "\n" + d.getMonthValue() + "/" + d.getDayOfMonth(),
                            "is_busy", busy, "customer_name", busy == 0 ? "" : customerOn(db, car.get("id"), d)));
                }
                // with a date filter only cars with free time in it are shown; is_all_free asks for wholly free ones
                if (filtered && !anyFree || "1".equals(r.str("is_all_free")) && !allFree) continue;
                // the car chooser (which sends order_id, "" for a new task) gets a 全选 cell before the days
                if (r.params.containsKey("order_id")) days.add(0, Store.row("date", "", "text", "全选", "is_busy", 0, "customer_name", ""));
                rows.add(Store.row("car_info", info, "days", days));
            }
            return ApiServer.ok(page(rows, r, cars.isEmpty() ? "您还没有添加车辆哦" : ""));
        });
        s.get("saas/schedule/day", r -> {
            Map<String, Object> car = mine(db, "cars", r.str("car_id"), r, "车辆不存在");
            r.require("date");
            LocalDate d = day(r.str("date"));
            List<long[]> taken = taken(db, car.get("id"), null);
            List<Map<String, Object>> times = new ArrayList<>();
            for (int h = 0; h < 24; h++) {
                long start = minutes(d.atStartOfDay()) + 60L * h;
                times.add(Store.row("is_busy", busy(taken, start, start + 60), "text", String.valueOf(h)));
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> order : ordersOfCarOn(db, car.get("id"), d)) {
                List<Map<String, Object>> drivers = new ArrayList<>();
                for (Map<String, Object> oc : db.where("order_cars", "order_id", order.get("id"))) {
                    if (!Store.same(oc.get("user_car_id"), car.get("id")) || !overlaps(oc, d)) continue;
                    drivers.add(Store.row("driver_status", num(oc.get("driver_status")), "driver_status_text", statusText(oc),
                            "driver_name", str(oc.get("driver_name")), "driver_mobile", str(oc.get("driver_mobile"))));
                    break;
                }
                Map<String, Object> item = listItem(db, order);
                item.put("car_info", drivers);
                list.add(item);
            }
            return ApiServer.ok(Store.row("times", times, "list", list));
        });
        s.get("saas/schedule/month", r -> {
            Map<String, Object> car = mine(db, "cars", r.str("car_id"), r, "车辆不存在");
            LocalDate first = (blank(r.str("date")) ? LocalDate.now() : day(r.str("date"))).withDayOfMonth(1);
            List<long[]> taken = taken(db, car.get("id"), null);
            List<Map<String, Object>> days = new ArrayList<>();
            // the grid starts on Sunday: blank cells before day 1 and after the last day fill the weeks
            int lead = first.getDayOfWeek().getValue() % 7;
            for (int i = 0; i < lead; i++) days.add(Store.row("date", "", "text", "", "is_busy", 0));
            for (LocalDate d = first; d.getMonth() == first.getMonth(); d = d.plusDays(1)) {
                days.add(Store.row("date", DAY.format(d), "text", String.valueOf(d.getDayOfMonth()), "is_busy", dayBusy(taken, d)));
            }
            while (days.size() % 7 != 0) days.add(Store.row("date", "", "text", "", "is_busy", 0));
            Map<String, Object> info = Store.row("next_maintain_at", str(car.get("next_maintain_at")), "next_insurance_at", str(car.get("next_insurance_at")),
                    "next_annual_audit_at", str(car.get("next_annual_audit_at")), "run_km", str(car.get("run_km")));
            return ApiServer.ok(Store.row("car_info", info, "days", days));
        });

        // the free stretches of the days picked for each car in the car chooser (a task's cars)
        s.post("saas/schedule/split/car/days", r -> {
            Object company = company(r);
            long[] window = {Long.MIN_VALUE, Long.MAX_VALUE};
            if (!blank(r.str("start_time")) && r.str("start_time").trim().contains(" ")) window[0] = minutes(r.str("start_time").trim().split(" ")[0], r.str("start_time").trim().split(" ")[1]);
            if (!blank(r.str("end_time")) && r.str("end_time").trim().contains(" ")) window[1] = minutes(r.str("end_time").trim().split(" ")[0], r.str("end_time").trim().split(" ")[1]);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> pick : maps(r.params.get("car_info"))) {
                Map<String, Object> car = db.find("cars", pick.get("car_id"));
                if (car == null || !Store.same(car.get("company_id"), company)) throw ApiServer.fail(400, "车辆不存在");
                Set<LocalDate> days = new java.util.TreeSet<>();
                for (Object d : list(pick.get("days"))) days.add(day(str(d)));
                List<long[]> taken = taken(db, car.get("id"), r.str("order_id"));
                for (long[] free : freeStretches(days, taken, window)) {
                    LocalDateTime from = LocalDateTime.of(1970, 1, 1, 0, 0).plusMinutes(free[0]);
                    LocalDateTime to = LocalDateTime.of(1970, 1, 1, 0, 0).plusMinutes(free[1]);
                    // a stretch running to midnight ends at 23:59 of its last day, as the forms write it
                    String endTime = to.getHour() == 0 && to.getMinute() == 0 ? "23:59" : String.format("%02d:%02d", to.getHour(), to.getMinute());
                    LocalDate endDay = endTime.equals("23:59") && to.getHour() == 0 ? to.toLocalDate().minusDays(1) : to.toLocalDate();
                    Map<String, Object> info = carInfo(db, car);
                    out.add(Store.row("user_car_id", String.valueOf(car.get("id")), "car_number", info.get("car_number"), "car_source", info.get("car_source"),
                            "driver_id", blank(str(pick.get("driver_id"))) ? str(info.get("driver_id")) : str(pick.get("driver_id")),
                            "driver_name", blank(str(pick.get("driver_name"))) ? info.get("driver_name") : str(pick.get("driver_name")),
                            "driver_mobile", blank(str(pick.get("driver_mobile"))) ? info.get("driver_mobile") : str(pick.get("driver_mobile")),
                            "vice_drivers", new ArrayList<>(), "begin_at_date", DAY.format(from.toLocalDate()), "begin_at_time", String.format("%02d:%02d", from.getHour(), from.getMinute()),
                            "end_at_date", DAY.format(endDay), "end_at_time", endTime));
                }
            }
            return ApiServer.ok("", out);
        });
        // the cars a shuttle can take: those with free time on every run date
        s.get("saas/schedule/bus/list", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            List<Object> runs = blank(r.str("cycle_date")) ? new ArrayList<>() : list(s.gson.fromJson(r.str("cycle_date"), Object.class));
            for (Map<String, Object> car : companyCars(db, company(r))) {
                Map<String, Object> info = carInfo(db, car);
                if (!matches(r.str("keywords"), info.get("car_number"), info.get("driver_name"))) continue;
                List<long[]> taken = taken(db, car.get("id"), r.str("order_id"));
                boolean free = true;
                for (Object run : runs) for (Object d : list(run)) free &= dayBusy(taken, day(str(d))) != 1;
                if (!free) continue;
                rows.add(Store.row("user_car_id", car.get("id"), "car_source", info.get("car_source"), "car_number", info.get("car_number"),
                        "seat_num", str(car.get("seat_num")), "car_type", info.get("car_type"), "driver_id", info.get("driver_id"),
                        "driver_name", info.get("driver_name"), "driver_mobile", info.get("driver_mobile")));
            }
            return ApiServer.ok(Store.row("list", rows));
        });

        // ---- tasks ----
        s.post("saas/order/save", r -> saveOrder(db, r));
        s.get("saas/order/detail", r -> ApiServer.ok(orderDetail(db, mine(db, "orders", r.str("order_id"), r, "任务不存在"))));
        s.get("saas/order/list", r -> {
            Object company = company(r);
            LocalDate from = blank(r.str("start_time")) ? null : day(r.str("start_time"));
            LocalDate to = blank(r.str("end_time")) ? from : day(r.str("end_time"));
            if (!blank(r.str("date"))) from = to = day(r.str("date"));
            List<Map<String, Object>> mine = db.where("orders", "company_id", company);
            List<Map<String, Object>> orders = new ArrayList<>();
            for (Map<String, Object> order : mine) {
                List<Map<String, Object>> cars = db.where("order_cars", "order_id", order.get("id"));
                if (!blank(r.str("car_id")) && !hasCar(cars, r.str("car_id"))) continue;
                if (!blank(r.str("customer_id")) && !Store.same(order.get("customer_id"), r.str("customer_id"))) continue;
                if (!blank(r.str("bill_status")) && num(r.str("bill_status")) != billStatus(order)) continue;
                if (from != null && !spans(cars, from, to)) continue;
                if (!blank(r.str("keywords")) && !matchesOrder(order, cars, r.str("keywords"))) continue;
                orders.add(order);
            }
            orders.sort(Comparator.comparing((Map<String, Object> o) -> span(db, o)[0]).reversed());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> order : orders) {
                Map<String, Object> item = listItem(db, order);
                item.put("order_num", order.get("order_num"));
                item.put("finished", num(order.get("finished")));
                item.put("car_info", carsOf(db, order));
                rows.add(item);
            }
            return ApiServer.ok(page(rows, r, mine.isEmpty() ? "您还没有安排任务哦" : ""));
        });
        s.get("saas/order/finish", r -> {
            r.require("order_num");
            Map<String, Object> order = null;
            for (Map<String, Object> o : db.where("orders", "order_num", r.str("order_num"))) {
                if (Store.same(o.get("company_id"), company(r))) order = o;
            }
            if (order == null) throw ApiServer.fail(400, "任务不存在");
            if (num(order.get("finished")) == 1) throw ApiServer.fail(400, "任务已经结束");
            // a finished task frees its cars from now on (see taken)
            for (Map<String, Object> oc : db.where("order_cars", "order_id", order.get("id"))) {
                oc.put("driver_status", 2);
                if (blank(str(oc.get("finish_at")))) oc.put("finish_at", SECOND.format(LocalDateTime.now()));
            }
            order.put("finished", 1);
            return ApiServer.ok("任务已结束", null);
        });
        s.get("saas/order/cancel", r -> {
            Map<String, Object> order = mine(db, "orders", r.str("order_id"), r, "任务不存在");
            if (num(order.get("finished")) == 1) throw ApiServer.fail(400, "已结束的任务不能取消");
            for (Map<String, Object> oc : db.where("order_cars", "order_id", order.get("id"))) db.delete("order_cars", oc.get("id"));
            db.delete("orders", order.get("id"));
            // the to-do or mini-program order it came from waits to be arranged again
            for (Map<String, Object> b : db.where("backlogs", "saas_order_id", order.get("id"))) {
                b.put("plan_type", 1);
                b.put("saas_order_id", 0);
            }
            for (Map<String, Object> t : db.where("tour_orders", "order_id", order.get("id"))) {
                t.put("status", 0);
                t.put("order_id", 0);
            }
            return ApiServer.ok("任务已取消", null);
        });

        // ---- orders from the mini program ----
        s.get("saas/receive/list", r -> {
            int status = r.integer("receive_status", 0) - 1;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> t : newestFirst(db.where("tour_orders", "company_id", company(r)))) {
                if (status >= 0 && num(t.get("status")) != status) continue;
                if (!blank(r.str("date")) && !str(t.get("begin_at")).startsWith(r.str("date"))) continue;
                if (!matches(r.str("keywords"), t.get("name"), t.get("mobile"), t.get("contact_name"), t.get("contact_mobile"), t.get("company"))) continue;
                rows.add(tourOrder(t));
            }
            Map<String, Object> data = page(rows, r, "暂无订单");
            return ApiServer.ok(data);
        });
        s.get("saas/receive/order/reject", r -> {
            Map<String, Object> t = mine(db, "tour_orders", r.str("tour_order_id"), r, "订单不存在");
            if (num(t.get("status")) != 0) throw ApiServer.fail(400, "只能拒绝未排班的订单");
            t.put("status", 2);
            return ApiServer.ok("已拒绝", null);
        });
        s.get("saas/receive/order/delete", r -> {
            Map<String, Object> t = mine(db, "tour_orders", r.str("tour_order_id"), r, "订单不存在");
            if (num(t.get("status")) == 0) throw ApiServer.fail(400, "请先排班或拒绝该订单");
            db.delete("tour_orders", t.get("id"));
            return ApiServer.ok("删除成功", null);
        });
        s.get("saas/smart/schedule", r -> {
            Map<String, Object> t = mine(db, "tour_orders", r.str("tour_order_id"), r, "订单不存在");
            String beginTime = blank(str(t.get("travel_begin_at"))) ? "00:00" : str(t.get("travel_begin_at"));
            long[] want = {minutes(str(t.get("begin_at")), beginTime), minutes(str(t.get("end_at")), "23:59")};
            List<Map<String, Object>> chosen = new ArrayList<>();
            Set<Object> used = new LinkedHashSet<>();
            boolean enough = true;
            List<Map<String, Object>> needs = seatList(t.get("car_infos"));
            if (needs.isEmpty()) needs.add(Store.row("seat_num", "0", "car_num", 1));
            for (Map<String, Object> need : needs) {
                int seats = num(need.get("seat_num"));
                int count = num(need.get("car_num"));
                List<Map<String, Object>> fits = new ArrayList<>();
                for (Map<String, Object> car : companyCars(db, company(r))) {
                    if (num(car.get("car_source")) != 1 || used.contains(car.get("id")) || num(car.get("seat_num")) < seats) continue;
                    if (busy(taken(db, car.get("id"), null), want[0], want[1]) != 0) continue;
                    fits.add(car);
                }
                fits.sort(Comparator.comparingInt(c -> num(c.get("seat_num"))));
                for (int i = 0; i < count && i < fits.size(); i++) {
                    Map<String, Object> car = fits.get(i);
                    used.add(car.get("id"));
                    Map<String, Object> info = carInfo(db, car);
                    chosen.add(Store.row("user_car_id", car.get("id"), "car_number", info.get("car_number"), "car_source", info.get("car_source"),
                            "begin_at_date", str(t.get("begin_at")), "begin_at_time", beginTime, "end_at_date", str(t.get("end_at")), "end_at_time", "23:59",
                            "driver_id", info.get("driver_id"), "driver_name", info.get("driver_name"), "driver_mobile", info.get("driver_mobile"),
                            "vice_drivers", new ArrayList<>()));
                }
                enough &= fits.size() >= count;
            }
            Map<String, Object> reply = ApiServer.ok(enough ? "" : "空闲车辆不足，已为您选出现有的空闲车辆，请补充车辆", chosen);
            reply.put("type", 1);
            return reply;
        });

        // ---- to-dos ----
        s.get("saas/backlog/list", r -> {
            int planType = r.integer("plan_type", 0);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> b : newestFirst(db.where("backlogs", "company_id", company(r)))) {
                if (planType != 0 && num(b.get("plan_type")) != planType) continue;
                rows.add(backlogView(db, b));
            }
            return ApiServer.ok(page(rows, r, planType == 2 ? "没有已安排的待办事项" : "没有待办事项"));
        });
        s.get("saas/backlog/detail", r -> {
            Map<String, Object> view = backlogView(db, mine(db, "backlogs", r.str("backlog_id"), r, "待办事项不存在"));
            view.put("customer_id", num(view.get("customer_id")));
            return ApiServer.ok(view);
        });
        s.post("saas/backlog/save", r -> {
            Map<String, Object> b;
            if (blank(r.str("backlog_id"))) {
                b = db.insert("backlogs", Store.row("company_id", company(r), "created_at", SECOND.format(LocalDateTime.now()),
                        "plan_type", 1, "saas_order_id", 0, "is_remind", 0));
            } else {
                b = mine(db, "backlogs", r.str("backlog_id"), r, "待办事项不存在");
            }
            for (String k : new String[]{"content", "voice_url", "customer", "customer_id", "car_infos", "travel_begin_at", "money",
                    "travel_content", "remark", "saas_yardman_id", "is_remind", "remind_time"}) {
                if (r.params.containsKey(k)) b.put(k, r.str(k));
            }
            // a spoken or typed to-do shows its words as the journey until the journey is written
            if (r.params.containsKey("content") && blank(str(b.get("travel_content")))) b.put("travel_content", r.str("content"));
            // without a reminder time, the reminder comes 48 hours before the trip
            if (blank(str(b.get("remind_time"))) && !blank(str(b.get("travel_begin_at")))) {
                b.put("is_remind", "1");
                b.put("remind_time", MINUTE.format(day(str(b.get("travel_begin_at"))).atStartOfDay().minusHours(48)));
            }
            return ApiServer.ok("保存成功", null);
        });
        s.get("saas/backlog/delete", r -> {
            Map<String, Object> b = mine(db, "backlogs", r.str("backlog_id"), r, "待办事项不存在");
            db.delete("backlogs", b.get("id"));
            return ApiServer.ok("删除成功", null);
        });
        s.get("saas/car/type", r -> {
            int[][] ranges = {{0, 1000}, {5, 25}, {26, 45}, {46, 65}};
            int[] range = ranges[Math.max(0, Math.min(3, r.integer("type", 0)))];
            Set<Integer> seats = new java.util.TreeSet<>();
            for (Map<String, Object> car : companyCars(db, company(r))) {
                int seat = num(car.get("seat_num"));
                if (seat >= range[0] && seat <= range[1]) seats.add(seat);
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (int seat : seats) list.add(Store.row("image", "", "seat_num", String.valueOf(seat), "count", 0));
            return ApiServer.ok(list);
        });
        s.post("upload/voice", r -> {
            r.user();
            for (Request.Upload u : r.uploads) {
                if ("file".equals(u.field)) return ApiServer.ok("上传成功", Store.row("url", r.save(u)));
            }
            throw ApiServer.fail(400, "请选择要上传的录音");
        });
    }

    // ---- saving a task ----

    private static Object saveOrder(Store db, Request r) {
        Object company = company(r);
        Map<String, Object> order;
        boolean editing = !blank(r.str("order_id"));
        if (editing) {
            order = mine(db, "orders", r.str("order_id"), r, "任务不存在");
            if (num(order.get("finished")) == 1) throw ApiServer.fail(400, "已结束的任务不能修改");
        } else {
            order = Store.row("company_id", company);
        }
        int type = blank(r.str("order_type")) ? 1 : r.integer("order_type", 1);
        Map<String, Object> fields = new LinkedHashMap<>(r.params);
        fields.remove("order_id");
        fields.put("order_type", type);
        // the times each car is taken, checked against the company's other tasks
        List<Map<String, Object>> rows = new ArrayList<>();
        if (type == 1) {
            for (Map<String, Object> car : maps(r.params.get("order_cars"))) rows.add(orderCar(db, car, car, 0, 0));
            fields.remove("order_cars");
        } else if (type == 2) {
            String[] blocks = {"pick_order_cars", "send_order_cars"};
            for (int i = 0; i < 2; i++) {
                Map<String, Object> block = map(r.params.get(blocks[i]));
                for (Map<String, Object> car : maps(block.get("driver_cars"))) rows.add(orderCar(db, car, block, i + 1, 0));
            }
        } else {
            List<Map<String, Object>> groups = maps(r.params.get("bus_order_cars"));
            for (int g = 0; g < groups.size(); g++) {
                for (Map<String, Object> run : maps(groups.get(g).get("date_travels"))) {
                    for (Object date : list(run.get("cycle_date"))) {
                        Map<String, Object> when = Store.row("begin_at_date", str(date), "begin_at_time", str(run.get("begin_at_time")),
                                "end_at_date", str(date), "end_at_time", str(run.get("end_at_time")));
                        for (Map<String, Object> car : maps(groups.get(g).get("driver_cars"))) rows.add(orderCar(db, car, when, 0, g));
                    }
                }
            }
        }
        if (rows.isEmpty()) throw ApiServer.fail(400, "请选择出行车辆");
        for (Map<String, Object> row : rows) {
            long[] t = interval(row);
            if (t[1] <= t[0]) throw ApiServer.fail(400, "车辆" + row.get("car_number") + "的结束时间要晚于开始时间");
            for (Map<String, Object> other : db.where("order_cars", "user_car_id", row.get("user_car_id"))) {
                if (editing && Store.same(other.get("order_id"), order.get("id"))) continue;
                long[] o = taken(Collections.singletonList(other), null).get(0);
                if (t[0] < o[1] && o[0] < t[1]) {
                    Map<String, Object> reply = ApiServer.result(400, "车辆" + row.get("car_number") + "在" + other.get("begin_at_date") + " "
                            + other.get("begin_at_time") + "至" + other.get("end_at_date") + " " + other.get("end_at_time") + "已有任务，请重新选择时间或车辆", null);
                    reply.put("error_type", "busy_time");
                    reply.put("debug", Store.row("order_id", other.get("order_id")));
                    return reply;
                }
            }
        }
        order.putAll(fields);
        if (!editing) {
            order.put("created_at", SECOND.format(LocalDateTime.now()));
            order.put("finished", 0);
            db.insert("orders", order);
            order.put("order_num", String.format("CD%s%04d", LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE), num(order.get("id"))));
        }
        for (Map<String, Object> old : db.where("order_cars", "order_id", order.get("id"))) db.delete("order_cars", old.get("id"));
        for (Map<String, Object> row : rows) {
            row.put("order_id", order.get("id"));
            row.put("company_id", company);
            db.insert("order_cars", row);
        }
        if (!blank(r.str("backlog_id"))) {
            Map<String, Object> b = mine(db, "backlogs", r.str("backlog_id"), r, "待办事项不存在");
            b.put("plan_type", 2);
            b.put("saas_order_id", order.get("id"));
        }
        if (!blank(r.str("tour_order_id"))) {
            Map<String, Object> t = mine(db, "tour_orders", r.str("tour_order_id"), r, "订单不存在");
            t.put("status", 1);
            t.put("order_id", order.get("id"));
        }
        return ApiServer.ok(editing ? "修改成功" : "发布成功", null);
    }

    /** One car of a task as an order_cars row; the times come from `when` (the car itself, or its block / run). */
    private static Map<String, Object> orderCar(Store db, Map<String, Object> car, Map<String, Object> when, int shuttleType, int group) {
        Map<String, Object> known = db.find("cars", car.get("user_car_id"));
        if (known == null) throw ApiServer.fail(400, "请选择出行车辆");
        String number = blank(str(car.get("car_num"))) ? str(car.get("car_number")) : str(car.get("car_num"));
        Map<String, Object> row = Store.row("user_car_id", known.get("id"), "car_number", blank(number) ? str(known.get("car_number")) : number,
                "car_source", num(known.get("car_source")), "out_company", str(known.get("out_company")), "imei", str(known.get("imei")),
                "driver_id", num(car.get("driver_id")), "driver_name", str(car.get("driver_name")), "driver_mobile", str(car.get("driver_mobile")),
                "vice_drivers", drivers(car.get("vice_drivers")),
                "begin_at_date", day(str(when.get("begin_at_date"))).format(DAY), "begin_at_time", str(when.get("begin_at_time")),
                "end_at_date", day(str(when.get("end_at_date"))).format(DAY), "end_at_time", str(when.get("end_at_time")),
                "remark_to_driver", str(car.get("remark_to_driver")), "foreign_money", str(car.get("foreign_money")),
                "collection_money", str(car.get("collection_money")), "my_collection_money", str(car.get("my_collection_money")),
                "driver_status", 0, "start_at", "", "finish_at", "", "start_address", "", "end_address", "");
        if (shuttleType > 0) row.put("shuttle_type", shuttleType);
        row.put("bus_group", group);
        return row;
    }

    // ---- task views ----

    private static Map<String, Object> orderDetail(Store db, Map<String, Object> order) {
        Map<String, Object> d = new LinkedHashMap<>(order);
        int type = num(order.get("order_type"));
        boolean finished = num(order.get("finished")) == 1;
        List<Map<String, Object>> cars = db.where("order_cars", "order_id", order.get("id"));
        for (String k : new String[]{"pay_type", "notify_type", "customer_id", "customer_yardman_id"}) d.put(k, num(order.get(k)));
        for (String k : new String[]{"money", "deposit", "imprest", "rebate", "salesman_rebate", "invoice_money"}) d.put(k, money(order.get(k)));
        d.put("id", num(order.get("id")));
        d.put("order_type", type);
        d.put("finished", finished ? 1 : 0);
        d.put("can_edit", finished ? 0 : 1);
        d.put("can_cancel", finished ? 0 : 1);
        d.put("bill_status", billStatus(order));
        d.put("receivable", money(dbl(order.get("money")) - dbl(order.get("deposit")) - dbl(order.get("imprest"))));
        d.put("need_invoice", "1".equals(str(order.get("need_invoice"))) ? "1" : "0");
        Map<String, Object> salesman = db.find("salesmen", order.get("salesman_id"));
        d.put("salesman_name", salesman == null ? "" : str(salesman.get("name")));
        d.put("travels", new ArrayList<>());
        d.put("real_travels", new ArrayList<>());
        if (!(order.get("definable_fields") instanceof List)) d.put("definable_fields", new ArrayList<>());
        String[] span = spanText(db, order).split(" 至 ", -1);
        if (type == 1) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> oc : cars) list.add(carDetail(oc));
            d.put("order_cars", list);
        } else if (type == 2) {
            String[] blocks = {"pick_order_cars", "send_order_cars"};
            for (int i = 0; i < 2; i++) {
                Map<String, Object> block = new LinkedHashMap<>(map(order.get(blocks[i])));
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> oc : cars) if (num(oc.get("shuttle_type")) == i + 1) list.add(carDetail(oc));
                block.put("shuttle_type", i + 1);
                block.put("travel_begin_at", (str(block.get("begin_at_date")) + " " + str(block.get("begin_at_time"))).trim());
                block.put("travel_end_at", (str(block.get("end_at_date")) + " " + str(block.get("end_at_time"))).trim());
                block.put("travels", travels(block.get("travels")));
                block.put("driver_cars", list);
                d.put(blocks[i], block);
            }
            d.put("travel_begin_at", span[0]);
            d.put("travel_end_at", span[1]);
        } else if (type == 3) {
            List<Map<String, Object>> groups = new ArrayList<>();
            List<Map<String, Object>> saved = maps(order.get("bus_order_cars"));
            for (int g = 0; g < saved.size(); g++) {
                List<Map<String, Object>> runs = new ArrayList<>();
                for (Map<String, Object> run : maps(saved.get(g).get("date_travels"))) {
                    Map<String, Object> view = new LinkedHashMap<>(run);
                    view.put("travels", travels(run.get("travels")));
                    runs.add(view);
                }
                Map<Object, Map<String, Object>> byCar = new LinkedHashMap<>();
                for (Map<String, Object> oc : cars) {
                    if (num(oc.get("bus_group")) == g && !byCar.containsKey(oc.get("user_car_id"))) byCar.put(oc.get("user_car_id"), carDetail(oc));
                }
                groups.add(Store.row("show", true, "date_travels", runs, "driver_cars", new ArrayList<>(byCar.values())));
            }
            d.put("bus_order_cars", groups);
            d.put("travel_begin_at", span[0]);
            d.put("travel_end_at", span[1]);
        }
        return d;
    }

    private static Map<String, Object> carDetail(Map<String, Object> oc) {
        Map<String, Object> c = new LinkedHashMap<>(oc);
        for (String k : new String[]{"id", "driver_id", "user_car_id", "car_source", "driver_status"}) c.put(k, num(oc.get(k)));
        c.put("driver_status_text", statusText(oc));
        c.put("started", blank(str(oc.get("start_at"))) ? 0 : 1);
        c.put("travel_begin_at", (str(oc.get("begin_at_date")) + " " + str(oc.get("begin_at_time"))).trim());
        c.put("travel_end_at", (str(oc.get("end_at_date")) + " " + str(oc.get("end_at_time"))).trim());
        c.put("vice_drivers", drivers(oc.get("vice_drivers")));
        return c;
    }

    /** The fields a task shows in a list; travel_time is when its cars are taken. */
    private static Map<String, Object> listItem(Store db, Map<String, Object> order) {
        return Store.row("order_id", num(order.get("id")), "order_type", num(order.get("order_type")),
                "travel_time", spanText(db, order), "company", str(order.get("customer_company")),
                "travel_content", str(order.get("travel_content")), "customer_mobile", str(order.get("customer_mobile")),
                "can_edit", num(order.get("finished")) == 1 ? 0 : 1);
    }

    /** Each car of a task once, with its driver and how far the driver is. */
    private static List<Map<String, Object>> carsOf(Store db, Map<String, Object> order) {
        Map<Object, Map<String, Object>> byCar = new LinkedHashMap<>();
        for (Map<String, Object> oc : db.where("order_cars", "order_id", order.get("id"))) {
            if (byCar.containsKey(oc.get("user_car_id"))) continue;
            byCar.put(oc.get("user_car_id"), Store.row("car_number", str(oc.get("car_number")), "car_source", num(oc.get("car_source")),
                    "driver_name", str(oc.get("driver_name")), "driver_mobile", str(oc.get("driver_mobile")),
                    "driver_status", num(oc.get("driver_status")), "driver_status_text", statusText(oc)));
        }
        return new ArrayList<>(byCar.values());
    }

    /** 1 while the task's bill is open; the finance part may set "bill_status" on the orders row once it is settled. */
    private static int billStatus(Map<String, Object> order) {
        return order.get("bill_status") == null ? 1 : num(order.get("bill_status"));
    }

    private static String statusText(Map<String, Object> oc) {
        return DRIVER_STATUS[Math.max(0, Math.min(2, num(oc.get("driver_status"))))];
    }

    /** A route: place names as given, coordinates of the waypoints as numbers. */
    private static Map<String, Object> travels(Object saved) {
        Map<String, Object> t = new LinkedHashMap<>(map(saved));
        List<Map<String, Object>> points = new ArrayList<>();
        int i = 0;
        for (Map<String, Object> p : maps(t.get("travel_pathway"))) {
            points.add(Store.row("id", ++i, "travel_from_place", str(p.get("travel_from_place")),
                    "travel_from_lat", dbl(p.get("travel_from_lat")), "travel_from_lng", dbl(p.get("travel_from_lng"))));
        }
        t.put("travel_pathway", points);
        return t;
    }

    private static List<Map<String, Object>> drivers(Object saved) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> v : maps(saved)) {
            list.add(Store.row("driver_id", str(v.get("driver_id")), "driver_name", str(v.get("driver_name")), "driver_mobile", str(v.get("driver_mobile"))));
        }
        return list;
    }

    // ---- mini-program orders and to-dos ----

    private static Map<String, Object> tourOrder(Map<String, Object> t) {
        StringBuilder cars = new StringBuilder();
        for (Map<String, Object> need : seatList(t.get("car_infos"))) {
            cars.append(str(need.get("seat_num"))).append("座*").append(num(need.get("car_num"))).append("　");
        }
        return Store.row("tour_order_id", num(t.get("id")), "receive_status", num(t.get("status")) + 1, "created_at", str(t.get("created_at")),
                "begin_at", str(t.get("begin_at")), "end_at", str(t.get("end_at")), "travel_begin_at", str(t.get("travel_begin_at")),
                "travel_content", str(t.get("travel_content")), "customer_id", num(t.get("customer_id")), "company", str(t.get("company")),
                "name", str(t.get("name")), "mobile", str(t.get("mobile")), "contact_name", str(t.get("contact_name")),
                "contact_mobile", str(t.get("contact_mobile")), "team_num", str(t.get("team_num")), "money", str(t.get("money")),
                "car_count_info", cars.toString().strip());
    }

    private static Map<String, Object> backlogView(Store db, Map<String, Object> b) {
        Map<String, Object> customer = db.find("customers", b.get("customer_id"));
        Map<String, Object> yardman = db.find("members", b.get("saas_yardman_id"));
        List<Map<String, Object>> cars = new ArrayList<>();
        Map<String, Object> order = db.find("orders", b.get("saas_order_id"));
        if (num(b.get("plan_type")) == 2 && order != null) {
            for (Map<String, Object> c : carsOf(db, order)) {
                cars.add(Store.row("driver_name", c.get("driver_name"), "car_number", c.get("car_number"), "driver_mobile", c.get("driver_mobile")));
            }
        }
        return Store.row("backlog_id", num(b.get("id")), "saas_order_id", num(b.get("saas_order_id")), "plan_type", num(b.get("plan_type")),
                "created_at", str(b.get("created_at")), "content", str(b.get("content")), "customer", str(b.get("customer")),
                "customer_id", String.valueOf(num(b.get("customer_id"))),
                "customer_name", customer == null ? "" : str(customer.get("name")), "customer_mobile", customer == null ? "" : str(customer.get("mobile")),
                "car_infos", str(b.get("car_infos")), "car_info", cars, "travel_begin_at", str(b.get("travel_begin_at")),
                "money", str(b.get("money")), "travel_content", str(b.get("travel_content")), "remark", str(b.get("remark")),
                "saas_yardman_id", num(b.get("saas_yardman_id")) == 0 ? "" : str(b.get("saas_yardman_id")),
                "saas_yardman_name", yardman == null ? "" : str(yardman.get("name")), "voice_url", str(b.get("voice_url")),
                "is_remind", num(b.get("is_remind")), "remind_time", str(b.get("remind_time")));
    }

    /** [{seat_num, car_num}] from a JSON text (or list) of SelecteCarSeatBean. */
    private static List<Map<String, Object>> seatList(Object carInfos) {
        if (carInfos instanceof String && !blank((String) carInfos)) {
            try {
                Object parsed = new com.google.gson.Gson().fromJson((String) carInfos, new TypeToken<List<Map<String, Object>>>() { }.getType());
                return maps(parsed);
            } catch (RuntimeException notJson) {
                return new ArrayList<>();
            }
        }
        return maps(carInfos);
    }

    // ---- cars and the time they are taken ----

    /** The company's cars, its own first. */
    private static List<Map<String, Object>> companyCars(Store db, Object company) {
        List<Map<String, Object>> cars = db.where("cars", "company_id", company);
        cars.sort(Comparator.comparingInt(c -> num(c.get("car_source")) == 2 ? 1 : 0));
        return cars;
    }

    private static Map<String, Object> carInfo(Store db, Map<String, Object> car) {
        Map<String, Object> driver = num(car.get("driver_id")) == 0 ? null : db.find("drivers", car.get("driver_id"));
        return Store.row("car_id", num(car.get("id")), "car_number", str(car.get("car_number")), "car_type", str(car.get("car_type")),
                "seat_num", num(car.get("seat_num")), "car_source", num(car.get("car_source")), "driver_id", num(car.get("driver_id")),
                "driver_name", driver == null ? str(car.get("driver_name")) : str(driver.get("name")),
                "driver_mobile", driver == null ? str(car.get("driver_mobile")) : str(driver.get("mobile")));
    }

    /** seat range "min,max" as the seat tabs send it; empty fits every car. */
    private static boolean seatsFit(Map<String, Object> car, String range) {
        if (blank(range) || !range.contains(",")) return true;
        String[] mm = range.split(",");
        int seat = num(car.get("seat_num"));
        return seat >= num(mm[0]) && seat <= num(mm[1]);
    }

    /** The times the car is taken, leaving out one task (the one being edited) when given. */
    private static List<long[]> taken(Store db, Object carId, String exceptOrder) {
        return taken(db.where("order_cars", "user_car_id", carId), exceptOrder);
    }

    private static List<long[]> taken(List<Map<String, Object>> rows, String exceptOrder) {
        List<long[]> list = new ArrayList<>();
        for (Map<String, Object> oc : rows) {
            if (!blank(exceptOrder) && Store.same(oc.get("order_id"), exceptOrder)) continue;
            long[] t = interval(oc);
            // a car is free again once its driver finished the trip
            if (!blank(str(oc.get("finish_at")))) {
                t[1] = Math.max(t[0], Math.min(t[1], minutes(LocalDateTime.parse(str(oc.get("finish_at")), SECOND))));
            }
            list.add(t);
        }
        return list;
    }

    /** 0 free, 1 taken throughout, 2 taken for part of [from, to) (in minutes). */
    private static int busy(List<long[]> taken, long from, long to) {
        List<long[]> parts = new ArrayList<>();
        for (long[] t : taken) {
            if (t[0] < to && from < t[1]) parts.add(new long[]{Math.max(t[0], from), Math.min(t[1], to)});
        }
        if (parts.isEmpty()) return 0;
        parts.sort(Comparator.comparingLong(p -> p[0]));
        long covered = from;
        for (long[] p : parts) {
            if (p[0] > covered) return 2;
            covered = Math.max(covered, p[1]);
        }
        return covered >= to ? 1 : 2;
    }

    /** The free stretches (minutes) of the given days inside the window, days in a row joined. */
    private static List<long[]> freeStretches(Set<LocalDate> days, List<long[]> taken, long[] window) {
        List<long[]> spans = new ArrayList<>();
        for (LocalDate d : days) {
            long a = Math.max(minutes(d.atStartOfDay()), window[0]);
            long b = Math.min(minutes(d.plusDays(1).atStartOfDay()), window[1]);
            if (a >= b) continue;
            if (!spans.isEmpty() && spans.get(spans.size() - 1)[1] == a) spans.get(spans.size() - 1)[1] = b;
            else spans.add(new long[]{a, b});
        }
        List<long[]> sorted = new ArrayList<>(taken);
        sorted.sort(Comparator.comparingLong(t -> t[0]));
        List<long[]> free = new ArrayList<>();
        for (long[] span : spans) {
            long at = span[0];
            for (long[] t : sorted) {
                if (t[1] <= at || t[0] >= span[1]) continue;
                if (t[0] > at) free.add(new long[]{at, t[0]});
                at = Math.max(at, t[1]);
            }
            if (at < span[1]) free.add(new long[]{at, span[1]});
        }
        return free;
    }

    private static int dayBusy(List<long[]> taken, LocalDate d) {
        long start = minutes(d.atStartOfDay());
        return busy(taken, start, start + 24 * 60);
    }

    private static long[] interval(Map<String, Object> oc) {
        return new long[]{minutes(str(oc.get("begin_at_date")), blank(str(oc.get("begin_at_time"))) ? "00:00" : str(oc.get("begin_at_time"))),
                minutes(str(oc.get("end_at_date")), blank(str(oc.get("end_at_time"))) ? "23:59" : str(oc.get("end_at_time")))};
    }

    private static boolean overlaps(Map<String, Object> oc, LocalDate d) {
        long[] t = interval(oc);
        long start = minutes(d.atStartOfDay());
        return t[0] < start + 24 * 60 && start < t[1];
    }

    private static List<Map<String, Object>> ordersOfCarOn(Store db, Object carId, LocalDate d) {
        Set<Object> ids = new LinkedHashSet<>();
        for (Map<String, Object> oc : db.where("order_cars", "user_car_id", carId)) if (overlaps(oc, d)) ids.add(oc.get("order_id"));
        List<Map<String, Object>> orders = new ArrayList<>();
        for (Object id : ids) {
            Map<String, Object> o = db.find("orders", id);
            if (o != null) orders.add(o);
        }
        return orders;
    }

    private static String customerOn(Store db, Object carId, LocalDate d) {
        for (Map<String, Object> o : ordersOfCarOn(db, carId, d)) return str(o.get("customer_company"));
        return "";
    }

    /** Earliest start and latest end of a task's cars, in minutes. */
    private static long[] span(Store db, Map<String, Object> order) {
        long[] span = {Long.MAX_VALUE, Long.MIN_VALUE};
        for (Map<String, Object> oc : db.where("order_cars", "order_id", order.get("id"))) {
            long[] t = interval(oc);
            span[0] = Math.min(span[0], t[0]);
            span[1] = Math.max(span[1], t[1]);
        }
        if (span[0] == Long.MAX_VALUE) span[0] = span[1] = 0;
        return span;
    }

    /** "begin 至 end" of a task's cars as they were planned. */
    private static String spanText(Store db, Map<String, Object> order) {
        Map<String, Object> first = null;
        Map<String, Object> last = null;
        for (Map<String, Object> oc : db.where("order_cars", "order_id", order.get("id"))) {
            if (first == null || interval(oc)[0] < interval(first)[0]) first = oc;
            if (last == null || interval(oc)[1] > interval(last)[1]) last = oc;
        }
        if (first == null) return str(order.get("travel_begin_at")) + " 至 " + str(order.get("travel_end_at"));
        return (str(first.get("begin_at_date")) + " " + str(first.get("begin_at_time"))).trim() + " 至 "
                + (str(last.get("end_at_date")) + " " + str(last.get("end_at_time"))).trim();
    }

    private static boolean spans(List<Map<String, Object>> cars, LocalDate from, LocalDate to) {
        long a = minutes(from.atStartOfDay());
        long b = minutes(to.plusDays(1).atStartOfDay());
        for (Map<String, Object> oc : cars) {
            long[] t = interval(oc);
            if (t[0] < b && a < t[1]) return true;
        }
        return false;
    }

    private static boolean hasCar(List<Map<String, Object>> cars, String carId) {
        for (Map<String, Object> oc : cars) if (Store.same(oc.get("user_car_id"), carId)) return true;
        return false;
    }

    private static boolean matchesOrder(Map<String, Object> order, List<Map<String, Object>> cars, String keywords) {
        if (matches(keywords, order.get("order_num"), order.get("customer_company"), order.get("customer_name"), order.get("customer_mobile"))) return true;
        for (Map<String, Object> oc : cars) if (matches(keywords, oc.get("driver_name"), oc.get("car_number"))) return true;
        return false;
    }

    // ---- time ----

    /** yyyy-MM-dd from the start of a day or time text ("2024-03-07", "2024-03-07 08:00", "2024-03-1"). */
    private static LocalDate day(String text) {
        if (blank(text)) throw ApiServer.fail(400, "日期不能为空");
        String[] p = text.trim().split(" ")[0].split("-");
        try {
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), p.length > 2 ? Integer.parseInt(p[2]) : 1);
        } catch (RuntimeException e) {
            throw ApiServer.fail(400, "日期格式不正确：" + text);
        }
    }

    /** Minutes since 1970 of a day and HH:mm; 23:59 counts as the end of the day. */
    private static long minutes(String date, String time) {
        String[] hm = time.trim().split(":");
        int h = num(hm[0]);
        int m = hm.length > 1 ? num(hm[1]) : 0;
        long at = minutes(day(date).atStartOfDay()) + h * 60L + m;
        return h == 23 && m == 59 ? at + 1 : at;
    }

    private static long minutes(LocalDateTime t) {
        return java.time.Duration.between(LocalDateTime.of(1970, 1, 1, 0, 0), t).toMinutes();
    }

    // ---- helpers ----

    /** An amount as the app shows it: "0" when absent, no ".0" on whole numbers. */
    private static String money(Object o) {
        double v = o instanceof Double ? (Double) o : dbl(o);
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    private static Map<String, Object> map(Object o) {
        return o instanceof Map ? new LinkedHashMap<>((Map<String, Object>) o) : new LinkedHashMap<>();
    }

    private static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    private static List<Map<String, Object>> maps(Object o) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object e : list(o)) if (e instanceof Map) out.add(new LinkedHashMap<>((Map<String, Object>) e));
        return out;
    }
}
