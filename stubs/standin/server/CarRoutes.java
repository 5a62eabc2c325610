/*
 * Part of the stand-in for the app's API server (see ApiServer): cars, drivers, customers and
 * their coordinators, outside fleets, team members, salesmen, car positions and the profile
 * (saas/car/*, saas/fleet/car/list, saas/driver/*, saas/customer/*, saas/yardman/save,
 * saas/fleet/yardman/*, saas/salesman/*, saas/gps/*, saas/info).
 *
 * Every record belongs to the signed-in user's company ("company_id" of the "users" row).
 * Tables (rows are maps; "id" is given by Store):
 *   cars             id, company_id, car_number, car_type, seat_num (int), car_source (1 own, 2 outside),
 *                    customer_id (the outside fleet, a customers row; 0 for own cars), out_company,
 *                    driver_id (a drivers row; 0 when none), driver_name, driver_mobile (kept for
 *                    outside cars, whose drivers are not the company's), next_maintain_at,
 *                    next_insurance_at, next_annual_audit_at (yyyy-MM-dd), run_km, imei, definable_fields (list),
 *                    time_out (1 when one of the three dates has passed; set on save and on every read)
 *   drivers          id, company_id, name, mobile, driver_type (1), driving_licence, join_at (yyyy-MM-dd),
 *                    urgent_name, urgent_mobile, definable_fields; a driver's cars are the cars rows
 *                    whose driver_id is the driver's id
 *   customers        id, company_id, company, name, mobile, type (1 customer, 2 outside fleet, 3 both),
 *                    invoice_title, tax_number, address, enable_see_history (1/0),
 *                    top_time ("" or yyyy-MM-dd HH:mm:ss when pinned), definable_fields.
 *                    An outside fleet ("fleets" in the app's words) is a customers row of type 2 or 3:
 *                    the app adds fleets through saas/customer/save, so there is no table of its own.
 *   customer_yardmen id, company_id, customer_id, name, mobile, enable_create_order (1 / -1): a customer's coordinators
 *   members          id, company_id, name, mobile: the company's team members (saas/fleet/yardman/*)
 *   salesmen         id, company_id, name, mobile, definable_fields
 *   gps              id, imei, lat, lng, course, speed (km/h), time (yyyy-MM-dd HH:mm:ss): positions
 *                    reported by the on-car trackers, found through cars.imei
 * Read from other parts: "users" (Start), "orders" (Dispatch: company_id, salesman_id, travel_begin_at)
 * for a salesman's order count, "order_cars" (Dispatch: user_car_id, start_at, finish_at,
 * start_address, end_address) for a trip's track, "saas_info" (Account: company_id, display_title,
 * contact_phone, car_images, qualification_images; the mini-program home page) for saas/info.
 */
package standin.server;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public final class CarRoutes {

    private static final int PAGE_SIZE = 10;

    private CarRoutes() {
    }

    public static void register(ApiServer s) {
        Store db = s.store;

        // ---- cars ----
        s.get("saas/car/list", r -> {
            Object company = company(r);
            int source = r.integer("car_source", 0);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> car : newestFirst(db.where("cars", "company_id", company))) {
                if ((source == 1 || source == 2) && num(car.get("car_source")) != source) continue;
                if (!seatsFit(car, r.str("seat_num"))) continue;
                Map<String, Object> view = carView(db, car);
                if (!matches(r.str("keywords"), view.get("car_number"), view.get("driver_name"))) continue;
                rows.add(view);
            }
            String empty = blank(r.str("keywords")) && blank(r.str("seat_num"))
                    ? (source == 2 ? "您还没有添加外援车辆哦" : "您还没有添加自有车辆哦") : "没有相关的车辆";
            return ApiServer.ok(page(rows, r, empty));
        });
        s.get("saas/fleet/car/list", r -> {
            Map<String, Object> fleet = mine(db, "customers", r.str("customer_id"), r, "车队不存在");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> car : newestFirst(db.where("cars", "customer_id", fleet.get("id")))) {
                if (!Store.same(car.get("company_id"), company(r)) || !seatsFit(car, r.str("seat_num"))) continue;
                Map<String, Object> view = carView(db, car);
                if (matches(r.str("keywords"), view.get("car_number"), view.get("driver_name"))) rows.add(view);
            }
            return ApiServer.ok(page(rows, r, "该车队还没有车辆"));
        });
        s.get("saas/car/info", r -> {
            Map<String, Object> car = mine(db, "cars", r.str("car_id"), r, "车辆不存在");
            Map<String, Object> data = carView(db, car);
            data.put("customer_id", car.get("customer_id"));
            data.put("out_company", car.get("out_company"));
            data.put("run_km", car.get("run_km"));
            data.put("imei", car.get("imei"));
            data.put("definable_fields", car.get("definable_fields"));
            return ApiServer.ok(data);
        });
        s.get("saas/car/delete", r -> {
            db.delete("cars", mine(db, "cars", r.str("car_id"), r, "车辆不存在").get("id"));
            return ApiServer.ok("删除成功", null);
        });
        s.post("saas/car/save", r -> saveCar(db, r));
        s.get("saas/car/fleet/list", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : newestFirst(db.where("customers", "company_id", company(r)))) {
                if (num(c.get("type")) < 2 || !matches(r.str("keywords"), c.get("company"), c.get("name"), c.get("mobile"))) continue;
                rows.add(Store.row("customer_id", c.get("id"), "out_company", c.get("company"), "name", c.get("name"), "mobile", c.get("mobile")));
            }
            return ApiServer.ok(page(rows, r, blank(r.str("keywords")) ? "您还没有添加外援车队哦" : "没有相关的车队"));
        });

        // ---- drivers ----
        s.get("saas/driver/list", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> d : db.where("drivers", "company_id", company(r))) {
                String numbers = carNumbers(db, d);
                if (!matches(r.str("keywords"), d.get("name"), d.get("mobile"), numbers)) continue;
                rows.add(Store.row("driver_id", d.get("id"), "driver_name", d.get("name"), "driver_mobile", d.get("mobile"), "car_numbers", numbers));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", byInitial(rows, "driver_name"));
            data.put("empty_list_message", blank(r.str("keywords")) ? "您还没有添加司机哦" : "没有相关的司机");
            return ApiServer.ok(data);
        });
        s.get("saas/driver/count", r -> ApiServer.ok(Store.row("count", db.where("drivers", "company_id", company(r)).size())));
        s.get("saas/driver/info", r -> {
            Map<String, Object> d = mine(db, "drivers", r.str("driver_id"), r, "司机不存在");
            List<Map<String, Object>> cars = new ArrayList<>();
            for (Map<String, Object> car : db.where("cars", "driver_id", d.get("id"))) {
                cars.add(Store.row("car_number", car.get("car_number"), "id", car.get("id")));
            }
            Map<String, Object> data = Store.row("driver_id", d.get("id"), "name", d.get("name"), "mobile", d.get("mobile"),
                    "driver_type", d.get("driver_type"), "driving_licence", d.get("driving_licence"), "join_at", d.get("join_at"),
                    "urgent_name", d.get("urgent_name"), "urgent_mobile", d.get("urgent_mobile"));
            data.put("car_info", cars);
            data.put("definable_fields", d.get("definable_fields"));
            return ApiServer.ok(data);
        });
        s.post("saas/driver/save", r -> {
            r.require("name", "mobile");
            int id = r.integer("driver_id", 0);
            Map<String, Object> same = firstMine(db, "drivers", "mobile", r.str("mobile"), r);
            if (same != null && num(same.get("id")) != id) throw ApiServer.fail(400, "该手机号的司机已存在");
            Map<String, Object> car = r.integer("car_id", 0) > 0 ? mine(db, "cars", r.str("car_id"), r, "车辆不存在") : null;
            Map<String, Object> values = Store.row("name", r.str("name"), "mobile", r.str("mobile"),
                    "driving_licence", r.str("driving_licence", ""), "join_at", r.str("join_at", ""),
                    "urgent_name", r.str("urgent_name", ""), "urgent_mobile", r.str("urgent_mobile", ""),
                    "definable_fields", r.params.get("definable_fields"));
            Map<String, Object> driver;
            if (id > 0) {
                driver = mine(db, "drivers", String.valueOf(id), r, "司机不存在");
                driver.putAll(values);
            } else {
                values.put("company_id", company(r));
                values.put("driver_type", 1);
                driver = db.insert("drivers", values);
            }
            if (car != null) {
                car.put("driver_id", driver.get("id"));
                car.put("driver_name", driver.get("name"));
                car.put("driver_mobile", driver.get("mobile"));
            }
            return ApiServer.ok(id > 0 ? "修改成功" : "添加成功", null);
        });
        s.get("saas/driver/delete", r -> {
            Map<String, Object> d = mine(db, "drivers", r.str("driver_id"), r, "司机不存在");
            for (Map<String, Object> car : db.where("cars", "driver_id", d.get("id"))) {
                car.put("driver_id", 0);
                car.put("driver_name", "");
                car.put("driver_mobile", "");
            }
            db.delete("drivers", d.get("id"));
            return ApiServer.ok("删除成功", null);
        });

        // ---- customers and their coordinators ----
        s.get("saas/customer/list", r -> {
            int type = r.integer("type", 1);
            List<Map<String, Object>> pinned = new ArrayList<>();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : db.where("customers", "company_id", company(r))) {
                int t = num(c.get("type"));
                if (t != type && t != 3 || !matches(r.str("keywords"), c.get("company"), c.get("name"), c.get("mobile"))) continue;
                Map<String, Object> row = Store.row("customer_id", c.get("id"), "company", c.get("company"),
                        "customer_name", c.get("name"), "customer_mobile", c.get("mobile"), "top_time", str(c.get("top_time")));
                if (type == 1 && str(c.get("top_time")).length() > 1) pinned.add(row);
                else rows.add(row);
            }
            List<Map<String, List<Map<String, Object>>>> list = new ArrayList<>();
            if (!pinned.isEmpty()) {
                pinned.sort((a, b) -> str(b.get("top_time")).compareTo(str(a.get("top_time"))));
                Map<String, List<Map<String, Object>>> top = new LinkedHashMap<>();
                top.put("top", pinned);
                list.add(top);
            }
            list.addAll(byInitial(rows, "company"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            data.put("empty_list_message", blank(r.str("keywords")) ? "您还没有添加客户哦" : "没有相关的客户");
            return ApiServer.ok(data);
        });
        s.get("saas/customer/info", r -> {
            Map<String, Object> c = mine(db, "customers", r.str("customer_id"), r, "客户不存在");
            Map<String, Object> data = Store.row("customer_id", c.get("id"), "company", c.get("company"), "name", c.get("name"),
                    "mobile", c.get("mobile"), "invoice_title", c.get("invoice_title"), "tax_number", c.get("tax_number"),
                    "address", c.get("address"), "enable_see_history", c.get("enable_see_history"), "type", c.get("type"),
                    "definable_fields", c.get("definable_fields"));
            List<Map<String, Object>> yardmen = new ArrayList<>();
            for (Map<String, Object> y : db.where("customer_yardmen", "customer_id", c.get("id"))) {
                yardmen.add(Store.row("id", y.get("id"), "name", y.get("name"), "mobile", y.get("mobile"), "enable_create_order", y.get("enable_create_order")));
            }
            data.put("yardmen", yardmen);
            return ApiServer.ok(data);
        });
        s.post("saas/customer/save", r -> {
            r.require("company", "name", "mobile", "type");
            int type = r.integer("type", 0);
            if (type < 1 || type > 3) throw ApiServer.fail(400, "请选择客户身份");
            int id = r.integer("customer_id", 0);
            Map<String, Object> values = Store.row("company", r.str("company"), "name", r.str("name"), "mobile", r.str("mobile"),
                    "type", type, "invoice_title", r.str("invoice_title", ""), "tax_number", r.str("tax_number", ""),
                    "address", r.str("address", ""), "enable_see_history", r.integer("enable_see_history", 0),
                    "definable_fields", r.params.get("definable_fields"));
            if (id > 0) {
                mine(db, "customers", String.valueOf(id), r, "客户不存在").putAll(values);
            } else {
                values.put("company_id", company(r));
                values.put("top_time", "");
                db.insert("customers", values);
            }
            return ApiServer.ok("保存成功", null);
        });
        s.get("saas/customer/delete", r -> {
            Map<String, Object> c = mine(db, "customers", r.str("customer_id"), r, "客户不存在");
            for (Map<String, Object> y : db.where("customer_yardmen", "customer_id", c.get("id"))) db.delete("customer_yardmen", y.get("id"));
            db.delete("customers", c.get("id"));
            return ApiServer.ok("删除成功", null);
        });
        s.post("saas/customer/top", r -> {
            Map<String, Object> c = mine(db, "customers", r.str("customer_id"), r, "客户不存在");
            boolean pin = r.integer("type", 1) == 1;
            c.put("top_time", pin ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()) : "");
            return ApiServer.ok(pin ? "置顶成功" : "已取消置顶", null);
        });
        s.post("saas/yardman/save", r -> {
            Map<String, Object> c = mine(db, "customers", r.str("customer_id"), r, "客户不存在");
            int id = r.integer("customer_yardman_id", 0);
            if (id > 0) {
                Map<String, Object> y = mine(db, "customer_yardmen", String.valueOf(id), r, "计调不存在");
                if (!blank(r.str("name"))) y.put("name", r.str("name"));
                if (!blank(r.str("mobile"))) y.put("mobile", r.str("mobile"));
                if (!blank(r.str("enable_create_order"))) y.put("enable_create_order", r.integer("enable_create_order", -1));
            } else {
                r.require("name", "mobile");
                db.insert("customer_yardmen", Store.row("company_id", company(r), "customer_id", c.get("id"), "name", r.str("name"),
                        "mobile", r.str("mobile"), "enable_create_order", r.integer("enable_create_order", -1)));
            }
            return ApiServer.ok("保存成功", null);
        });

        // ---- team members ----
        s.get("saas/fleet/yardman/list", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> m : db.where("members", "company_id", company(r))) {
                rows.add(Store.row("yardman_id", m.get("id"), "name", m.get("name"), "mobile", m.get("mobile")));
            }
            return ApiServer.ok(page(rows, r, "您还没有成员"));
        });
        s.get("saas/fleet/yardman/delete", r -> {
            db.delete("members", mine(db, "members", r.str("yardman_id"), r, "成员不存在").get("id"));
            return ApiServer.ok("删除成功", null);
        });
        s.get("saas/fleet/yardman/add", r -> {
            Map<String, Object> user = r.user();
            String company = str(user.get("company"));
            String url = r.server.url() + "invite?company_id=" + str(user.get("company_id")) + "&type=" + r.integer("type", 1);
            return ApiServer.ok(Store.row("share_title", "邀请您加入" + company,
                    "share_url", url,
                    "share_content", str(user.get("name")) + "邀请您加入" + company + "，一起使用车队叮叮调度车辆：",
                    "share_img", ""));
        });

        // ---- salesmen ----
        s.get("saas/salesman/list", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            String month = r.str("time", "");
            for (Map<String, Object> m : newestFirst(db.where("salesmen", "company_id", company(r)))) {
                if (!matches(r.str("keywords"), m.get("name"), m.get("mobile"))) continue;
                int orders = 0;
                for (Map<String, Object> o : db.where("orders", "salesman_id", m.get("id"))) {
                    if (Store.same(o.get("company_id"), company(r)) && str(o.get("travel_begin_at")).startsWith(month)) orders++;
                }
                rows.add(Store.row("salesman_id", String.valueOf(m.get("id")), "name", m.get("name"), "mobile", m.get("mobile"), "order_count", orders));
            }
            return ApiServer.ok(page(rows, r, blank(r.str("keywords")) ? "您还没有添加业务员哦" : "没有相关的业务员"));
        });
        s.get("saas/salesman/detail", r -> {
            Map<String, Object> m = mine(db, "salesmen", r.str("salesman_id"), r, "业务员不存在");
            return ApiServer.ok(Store.row("salesman_id", String.valueOf(m.get("id")), "name", m.get("name"), "mobile", m.get("mobile"),
                    "definable_fields", m.get("definable_fields")));
        });
        s.post("saas/salesman/save", r -> {
            r.require("name", "mobile");
            Map<String, Object> values = Store.row("name", r.str("name"), "mobile", r.str("mobile"), "definable_fields", r.params.get("definable_fields"));
            if (!blank(r.str("salesman_id"))) {
                mine(db, "salesmen", r.str("salesman_id"), r, "业务员不存在").putAll(values);
                return ApiServer.ok("修改成功", null);
            }
            values.put("company_id", company(r));
            db.insert("salesmen", values);
            return ApiServer.ok("添加成功", null);
        });
        s.get("saas/salesman/delete", r -> {
            db.delete("salesmen", mine(db, "salesmen", r.str("salesman_id"), r, "业务员不存在").get("id"));
            return ApiServer.ok("删除成功", null);
        });

        // ---- car positions ----
        s.get("saas/gps/tracking", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> car : db.where("cars", "company_id", company(r))) {
                if (blank(str(car.get("imei"))) || !matches(r.str("keywords"), car.get("car_number"))) continue;
                List<Map<String, Object>> points = track(db, str(car.get("imei")), "", "");
                if (points.isEmpty()) continue;
                Map<String, Object> last = points.get(points.size() - 1);
                rows.add(Store.row("car_id", car.get("id"), "car_number", car.get("car_number"), "lat", last.get("lat"), "lng", last.get("lng"),
                        "course", last.get("course"), "speed", last.get("speed"), "time", last.get("time")));
            }
            return ApiServer.ok(rows.isEmpty() ? "没有查到车辆的位置" : "success", Store.row("list", rows));
        });
        s.get("saas/gps/history", r -> {
            r.require("order_car_id");
            Map<String, Object> orderCar = db.find("order_cars", r.str("order_car_id"));
            Map<String, Object> car = orderCar == null ? null : db.find("cars", orderCar.get("user_car_id"));
            if (car == null || !Store.same(car.get("company_id"), company(r))) throw ApiServer.fail(400, "没有该车辆的行程");
            String start = str(orderCar.get("start_at"));
            String finish = str(orderCar.get("finish_at"));
            List<Map<String, Object>> points = blank(start) || blank(str(car.get("imei")))
                    ? new ArrayList<>() : track(db, str(car.get("imei")), start, finish);
            return ApiServer.ok(tripData(orderCar, points, !blank(finish)));
        });

        // ---- profile ----
        s.get("saas/info", r -> {
            Map<String, Object> user = r.user();
            Map<String, Object> page = db.first("saas_info", "company_id", user.get("company_id"));
            Map<String, Object> data = Store.row("saas_company_name", user.get("company"), "name", user.get("name"), "mobile", user.get("mobile"));
            data.put("display_title", page != null ? page.get("display_title") : "");
            data.put("contact_phone", page != null ? page.get("contact_phone") : "");
            data.put("car_images", page != null ? page.get("car_images") : new ArrayList<>());
            data.put("qualification_images", page != null ? page.get("qualification_images") : new ArrayList<>());
            return ApiServer.ok(data);
        });
    }

    private static Object saveCar(Store db, Request r) {
        r.require("car_number", "seat_num");
        int id = r.integer("car_id", 0);
        int source = r.integer("car_source", 1) == 2 ? 2 : 1;
        Map<String, Object> same = firstMine(db, "cars", "car_number", r.str("car_number"), r);
        if (same != null && num(same.get("id")) != id) throw ApiServer.fail(400, "车牌号已存在");
        Map<String, Object> values = Store.row("car_number", r.str("car_number"), "car_type", r.str("car_type", ""),
                "seat_num", r.integer("seat_num", 0), "car_source", source,
                "next_maintain_at", r.str("next_maintain_at", ""), "next_insurance_at", r.str("next_insurance_at", ""),
                "next_annual_audit_at", r.str("next_annual_audit_at", ""), "run_km", r.str("run_km", ""), "imei", r.str("imei", ""),
                "definable_fields", r.params.get("definable_fields"));
        if (source == 2) {
            // the outside fleet: the one picked, or the one of that name (added when new)
            Map<String, Object> fleet = r.integer("customer_id", 0) > 0 ? mine(db, "customers", r.str("customer_id"), r, "车队不存在") : null;
            if (fleet == null) {
                if (blank(r.str("out_company"))) throw ApiServer.fail(400, "请填写车队名称");
                for (Map<String, Object> c : db.where("customers", "company_id", company(r))) {
                    if (num(c.get("type")) >= 2 && r.str("out_company").equals(c.get("company"))) fleet = c;
                }
                if (fleet == null) {
                    fleet = db.insert("customers", Store.row("company_id", company(r), "company", r.str("out_company"), "name", "", "mobile", "",
                            "type", 2, "invoice_title", "", "tax_number", "", "address", "", "enable_see_history", 0, "top_time", ""));
                }
            }
            values.putAll(Store.row("customer_id", fleet.get("id"), "out_company", fleet.get("company"), "driver_id", 0,
                    "driver_name", r.str("driver_name", ""), "driver_mobile", r.str("driver_mobile", "")));
        } else {
            if (blank(r.str("car_type"))) throw ApiServer.fail(400, "请输入车辆品牌");
            // the driver picked from the list, else the company's driver with that mobile, else a new driver
            Map<String, Object> driver = r.integer("driver_id", 0) > 0 ? mine(db, "drivers", r.str("driver_id"), r, "司机不存在") : null;
            if (driver == null && !blank(r.str("driver_mobile"))) {
                driver = firstMine(db, "drivers", "mobile", r.str("driver_mobile"), r);
                if (driver == null) {
                    driver = db.insert("drivers", Store.row("company_id", company(r), "name", r.str("driver_name", ""), "mobile", r.str("driver_mobile"),
                            "driver_type", 1, "driving_licence", "", "join_at", "", "urgent_name", "", "urgent_mobile", ""));
                }
            }
            values.putAll(Store.row("customer_id", 0, "out_company", "", "driver_id", driver == null ? 0 : driver.get("id"),
                    "driver_name", driver == null ? "" : driver.get("name"), "driver_mobile", driver == null ? "" : driver.get("mobile")));
        }
        timeOut(values);
        if (id > 0) {
            mine(db, "cars", String.valueOf(id), r, "车辆不存在").putAll(values);
            return ApiServer.ok("修改成功", null);
        }
        values.put("company_id", company(r));
        db.insert("cars", values);
        return ApiServer.ok("添加成功", null);
    }

    /** A car as the lists and the detail show it; own cars show their driver's current name and mobile. */
    private static Map<String, Object> carView(Store db, Map<String, Object> car) {
        Map<String, Object> driver = num(car.get("driver_id")) > 0 ? db.find("drivers", car.get("driver_id")) : null;
        int timeOut = timeOut(car);
        return Store.row("car_id", car.get("id"), "driver_id", driver == null ? 0 : driver.get("id"), "car_number", car.get("car_number"),
                "driver_name", driver == null ? car.get("driver_name") : driver.get("name"),
                "driver_mobile", driver == null ? car.get("driver_mobile") : driver.get("mobile"),
                "car_type", car.get("car_type"), "seat_num", car.get("seat_num"), "car_source", car.get("car_source"), "time_out", timeOut,
                "next_annual_audit_at", car.get("next_annual_audit_at"), "next_maintain_at", car.get("next_maintain_at"),
                "next_insurance_at", car.get("next_insurance_at"));
    }

    /** 1 when the annual check, maintenance or insurance date has passed (also kept on the row). */
    private static int timeOut(Map<String, Object> car) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        int timeOut = 0;
        for (String k : new String[]{"next_annual_audit_at", "next_maintain_at", "next_insurance_at"}) {
            if (!blank(str(car.get(k))) && str(car.get(k)).compareTo(today) < 0) timeOut = 1;
        }
        car.put("time_out", timeOut);
        return timeOut;
    }

    private static String carNumbers(Store db, Map<String, Object> driver) {
        List<String> numbers = new ArrayList<>();
        for (Map<String, Object> car : db.where("cars", "driver_id", driver.get("id"))) numbers.add(str(car.get("car_number")));
        return String.join(",", numbers);
    }

    /** seat_num is "" (any) or "min,max". */
    private static boolean seatsFit(Map<String, Object> car, String range) {
        if (blank(range) || !range.contains(",")) return true;
        String[] mm = range.split(",");
        int seats = num(car.get("seat_num"));
        return seats >= Integer.parseInt(mm[0].trim()) && seats <= Integer.parseInt(mm[1].trim());
    }

    /** The gps points of a tracker, oldest first, between from and to (yyyy-MM-dd HH:mm:ss; blank = open). */
    private static List<Map<String, Object>> track(Store db, String imei, String from, String to) {
        List<Map<String, Object>> points = new ArrayList<>();
        for (Map<String, Object> p : db.where("gps", "imei", imei)) {
            String t = str(p.get("time"));
            if ((blank(from) || t.compareTo(from) >= 0) && (blank(to) || t.compareTo(to) <= 0)) points.add(p);
        }
        points.sort(Comparator.comparing(p -> str(p.get("time"))));
        return points;
    }

    /** data{order_car, history{list, remark}} of a trip: its line, its stops of 5 minutes or more, distance and time. */
    private static Map<String, Object> tripData(Map<String, Object> orderCar, List<Map<String, Object>> points, boolean finished) {
        List<Map<String, Object>> line = new ArrayList<>();
        List<Map<String, Object>> stops = new ArrayList<>();
        double km = 0;
        int stay = -1; // the first point of the current stay, -1 while moving
        for (int i = 0; i < points.size(); i++) {
            Map<String, Object> p = points.get(i);
            line.add(Store.row("lat", p.get("lat"), "lng", p.get("lng"), "course", p.get("course")));
            if (i == 0) continue;
            double d = distanceKm(points.get(i - 1), p);
            km += d;
            if (d < 0.03) {
                if (stay < 0) stay = i - 1;
            } else if (stay >= 0) {
                stop(points, stay, i - 1, stops);
                stay = -1;
            }
        }
        if (stay >= 0) stop(points, stay, points.size() - 1, stops);
        Map<String, Object> first = points.isEmpty() ? null : points.get(0);
        Map<String, Object> last = points.isEmpty() ? null : points.get(points.size() - 1);
        long minutes = first == null ? 0 : minutesBetween(str(first.get("time")), str(last.get("time")));
        Map<String, Object> car = Store.row("start_address", str(orderCar.get("start_address")), "end_address", str(orderCar.get("end_address")),
                "start_lnglat", first == null ? "" : first.get("lng") + "," + first.get("lat"),
                "end_lnglat", last == null || !finished ? "" : last.get("lng") + "," + last.get("lat"),
                "speed", last == null ? "" : str(last.get("speed")) + "km/h",
                "totalmilestat", first == null ? "" : String.format(Locale.CHINA, "%.1f公里", km),
                "totaltime", first == null ? "" : (minutes / 60 > 0 ? minutes / 60 + "小时" : "") + minutes % 60 + "分钟",
                "refresh_seconds", finished ? -1 : 30);
        return Store.row("order_car", car, "history", Store.row("list", line, "remark", stops));
    }

    /** Adds a stop when the car stayed from point `from` to point `to` for 5 minutes or more. */
    private static void stop(List<Map<String, Object>> points, int from, int to, List<Map<String, Object>> stops) {
        long minutes = minutesBetween(str(points.get(from).get("time")), str(points.get(to).get("time")));
        if (minutes >= 5) {
            stops.add(Store.row("lat", points.get(from).get("lat"), "lng", points.get(from).get("lng"), "wait_time", minutes + "分钟"));
        }
    }

    private static double distanceKm(Map<String, Object> a, Map<String, Object> b) {
        double lat1 = Math.toRadians(dbl(a.get("lat"))), lat2 = Math.toRadians(dbl(b.get("lat")));
        double dLat = lat2 - lat1, dLng = Math.toRadians(dbl(b.get("lng")) - dbl(a.get("lng")));
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    private static long minutesBetween(String from, String to) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            return (f.parse(to).getTime() - f.parse(from).getTime()) / 60000;
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Groups rows by the pinyin initial of the named field, A to Z then "#", each group sorted by
     * pinyin: [{"A": [...]}, {"B": [...]}], the shape the app's letter lists read.
     */
    private static List<Map<String, List<Map<String, Object>>>> byInitial(List<Map<String, Object>> rows, String field) {
        TreeMap<String, List<Map<String, Object>>> groups = new TreeMap<>((a, b) -> a.equals(b) ? 0 : "#".equals(a) ? 1 : "#".equals(b) ? -1 : a.compareTo(b));
        List<Map<String, Object>> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparing(row -> pinyin(str(row.get(field)))));
        for (Map<String, Object> row : sorted) {
            String py = pinyin(str(row.get(field)));
            char c = py.isEmpty() ? '#' : py.charAt(0);
            groups.computeIfAbsent(c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#", k -> new ArrayList<>()).add(row);
        }
        List<Map<String, List<Map<String, Object>>>> list = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : groups.entrySet()) {
            list.add(Collections.singletonMap(e.getKey(), e.getValue()));
        }
        return list;
    }

    private static String pinyin(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] py = PinyinHelper.toHanyuPinyinStringArray(c);
            sb.append(py != null && py.length > 0 ? py[0].replaceAll("[^a-zA-Z]", "").toUpperCase(Locale.ROOT) : String.valueOf(Character.toUpperCase(c)));
        }
        return sb.toString();
    }

    // ---- helpers (DispatchRoutes uses them too) ----

    static Object company(Request r) {
        return r.user().get("company_id");
    }

    /** The row of the table with that id, when it is the signed-in user's company's; else status 400 with the message. */
    static Map<String, Object> mine(Store db, String table, String id, Request r, String missing) {
        Map<String, Object> row = blank(id) ? null : db.find(table, id);
        if (row == null || !Store.same(row.get("company_id"), company(r))) throw ApiServer.fail(400, missing);
        return row;
    }

    private static Map<String, Object> firstMine(Store db, String table, String key, Object value, Request r) {
        for (Map<String, Object> row : db.where(table, key, value)) {
            if (Store.same(row.get("company_id"), company(r))) return row;
        }
        return null;
    }

    static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        Collections.reverse(rows);
        return rows;
    }

    static Map<String, Object> page(List<Map<String, Object>> rows, Request r, String emptyMessage) {
        Map<String, Object> data = ApiServer.page(rows, r.integer("page", 1), PAGE_SIZE);
        data.put("empty_list_message", rows.isEmpty() ? emptyMessage : "");
        return data;
    }

    static boolean matches(String keywords, Object... values) {
        if (blank(keywords)) return true;
        for (Object v : values) {
            if (str(v).contains(keywords.trim())) return true;
        }
        return false;
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty() || "null".equals(s.trim());
    }

    static String str(Object o) {
        if (o == null) return "";
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
        return String.valueOf(o);
    }

    static int num(Object o) {
        try {
            return (int) Double.parseDouble(str(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double dbl(Object o) {
        try {
            return Double.parseDouble(str(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
