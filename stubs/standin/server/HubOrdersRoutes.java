/*
 * Part of the stand-in for the app's API server (see ApiServer): the charter-car hub's orders
 * (cn.pelveno.baocar) — publishing and editing orders, the order pool, trips, details, bids,
 * taking an order, choosing a bidding driver, paying, cancelling, ratings, tips, empty-car offers,
 * and the hub's update check and chat token.
 *
 * Tables:
 *   hub_orders   {id, order_num, user_id (the customer), order_type (1 fixed price, 2 bidding),
 *                 order_method (1 one text, 2 day-by-day itinerary), order_status, money, init_money,
 *                 car_seats, car_num, car_age, car_type, travle_at, simple_content, comment, travles,
 *                 is_tailwind, need_invoice, invoice_title, biz_contact, biz_contact_name,
 *                 biz_contact_mobile, pay_type (1 online, 2 on account), order_display (1 nationwide,
 *                 2 nationwide + own city, 3 own city only), is_anonymous, order_city_id, order_area_id,
 *                 driver_id, driver_car_id, biz_pay_margin, driver_pay_margin, biz_pay_final,
 *                 biz_tip_money, user_rated, driver_rated, created_at, updated_at}
 *   hub_bids     {id, order_id, order_num, driver_id, driver_car_id, money, over_km, over_hour, meals,
 *                 hotel, comment, bidding_times, is_valid, created_at, updated_at}
 *   hub_ratings  {id, order_num, from_user_id, to_user_id, to_role (driver|passenger), score1..3,
 *                 comment, image1..3, created_at}
 *   hub_wallets  {id, user_id, balance, balance_freeze} (numbers; a user without a row has 0)
 *   hub_wallet_bills {id, user_id, type (1 in, 0 out), bill_type, money, comment, order_num, created_at}
 *   hub_payments {id, order_num, user_id, status, money, pay_method, state} online payments asked
 *                 for; nothing here ever confirms them, so they stay "pending" and change nothing.
 *   hub_tailwinds {id, tailwind_num, driver_id, tailwind_status (1 open, 2 cancelled), tailwind_type
 *                 (1 airport, 2 station, 3 other), money, car_seats, travle_at, travle_from_city(_id),
 *                 travle_from_area, travle_from_place, travle_from_lnglat, travle_to_..., created_at}
 * Read from other parts: users (the signed-in user; name, mobile, avatar, user_type, biz_name,
 *   biz_type_id, company, introduce, city_id, area_id when present) and hub_cars (the hub account
 *   part's cars: id, user_id, title, seat_num, car_number, car_type_id, car_type_name, buy_at,
 *   car_head_img, car_left_img, car_interior_img).
 *
 * Order statuses: 1 waiting (no driver, no bid), 8 bidding (bids in), 27 taken (driver chosen),
 * 2 finished (fare paid), 5 and 9 cancelled before a driver, 28 cancelled by the customer after,
 * 29 cancelled by the driver after. The "status" sent to order/status/modify names the step:
 * 5/9 cancel, 8 bid, 40 new price (own fixed-price order) or new bid (without money: the driver's
 * bid is withdrawn, to quote anew), 27 take (driver pays the
 * deposit), 10/15 choose a bidding driver (customer pays the deposit), 45 pay the fare, 28 and 12
 * customer cancels a taken order, 29 driver cancels it. Any other step is refused.
 * Deposits: 10% of the price for orders paid online, none for orders on account (pay_type 2).
 */
package standin.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HubOrdersRoutes {

    static final int WAITING = 1, BIDDING = 8, TAKEN = 27, FINISHED = 2;
    static final int CANCELLED = 5, CANCELLED_BID = 9, CUSTOMER_CANCELLED = 28, DRIVER_CANCELLED = 29;

    private HubOrdersRoutes() {
    }

    public static void register(ApiServer s) {
        // ---- publishing ----
        s.post("order/save", r -> saveOrder(s, r));

        // ---- pool, trips, detail ----
        s.get("order/pool", r -> pool(s, r));
        s.get("order/list", r -> trips(s, r));
        s.get("order/detail", r -> {
            Map<String, Object> o = order(s, r.str("order_num"));
            return ApiServer.ok(detail(s, o, r.userOrNull()));
        });

        // ---- steps of an order ----
        s.post("order/status/modify", r -> modify(s, r));
        s.post("order/get/payMoney", r -> {
            Map<String, Object> user = r.user();
            Map<String, Object> o = order(s, r.str("order_num"));
            int step = r.integer("status", 0);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("money", money(amountFor(s, o, step, r.str("driver_id"))));
            data.put("balance", money(balance(s, user.get("id"))));
            return ApiServer.ok(data);
        });

        // ---- bids ----
        s.get("order/bidding", r -> {
            Map<String, Object> user = r.user();
            Map<String, Object> o = order(s, r.str("order_num"));
            Map<String, Object> bid = validBid(s, o, user.get("id"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("bidding", bid == null ? null : bidInfo(bid));
            return ApiServer.ok(data);
        });
        s.get("quote/list", r -> {
            Map<String, Object> o = order(s, r.str("order_num"));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> bid : bids(s, o)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("driver_info", driverInfo(s, s.store.find("users", bid.get("driver_id"))));
                row.put("car_info", carInfo(s, bid.get("driver_car_id")));
                row.put("quote_info", bidInfo(bid));
                list.add(row);
            }
            return ApiServer.ok(list);
        });
        s.get("quote/driver/info", r -> {
            Map<String, Object> bid = s.store.find("hub_bids", r.str("id"));
            if (bid == null) throw ApiServer.fail(400, "报价不存在");
            Map<String, Object> driver = s.store.find("users", bid.get("driver_id"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("introduce", str(driver == null ? null : driver.get("introduce")));
            data.put("driver_info", driverInfo(s, driver));
            List<Object> cars = new ArrayList<>();
            for (Map<String, Object> car : s.store.where("hub_cars", "user_id", bid.get("driver_id"))) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("id", car.get("id"));
                c.put("title", str(car.get("title")));
                c.put("seat_num", num(car.get("seat_num")));
                c.put("checked", Store.same(car.get("id"), bid.get("driver_car_id")) ? 1 : 0);
                c.put("car_head_img", str(car.get("car_head_img")));
                cars.add(c);
            }
            data.put("car_info", cars);
            data.put("bidding_info", bidInfo(bid));
            return ApiServer.ok(data);
        });

        // ---- ratings ----
        s.get("order/comment", r -> comments(s, r));
        s.post("order/comment/apply", r -> rate(s, r));

        // ---- tips ----
        s.post("order/tip", r -> tip(s, r));

        // ---- empty-car offers ----
        s.get("order/tailwind", r -> tailwinds(s, r));
        s.post("tailwind/save", r -> saveTailwind(s, r));
        s.post("tailwind/cancel", r -> {
            Map<String, Object> user = r.user();
            Map<String, Object> t = s.store.first("hub_tailwinds", "tailwind_num", r.str("tailwind_num"));
            if (t == null) throw ApiServer.fail(400, "空车单不存在");
            if (!Store.same(t.get("driver_id"), user.get("id"))) throw ApiServer.fail(400, "只能取消自己发布的空车单");
            if (num(t.get("tailwind_status")) != 1) throw ApiServer.fail(400, "空车单已取消");
            t.put("tailwind_status", 2);
            return ApiServer.ok("取消成功", null);
        });

        // ---- the hub's update check and chat token ----
        s.get("system/version", r -> {
            int current = r.integer("versionCode", 0);
            Map<String, Object> newest = null;
            for (Map<String, Object> v : s.store.all("app_versions")) {
                if (num(v.get("version_code")) > current && (newest == null || num(v.get("version_code")) > num(newest.get("version_code")))) {
                    newest = v;
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("need_update", newest == null ? 0 : 1);
            data.put("force_update", newest == null ? 0 : num(newest.get("force_update")));
            data.put("new_text", newest == null ? "" : str(newest.get("new_text")));
            data.put("size", newest == null ? 0 : newest.get("size"));
            data.put("url", newest == null ? "" : str(newest.get("url")));
            return ApiServer.ok(data);
        });
        // The chat token is built here from the user id as "hub-" plus the id, or left empty when
        // nobody is signed in. RongCloud's real tokens are issued by RongCloud's server API for
        // each user, so a token from this stub is not one RongCloud would accept.
        s.get("rongcloud/token", r -> {
            Map<String, Object> user = r.userOrNull();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", user == null ? "" : "hub-" + user.get("id"));
            return ApiServer.ok(data);
        });
    }

    // =====================================================================================
    // publishing

    private static Map<String, Object> saveOrder(ApiServer s, Request r) {
        Map<String, Object> user = r.user();
        int orderType = r.integer("order_type", 1);
        int method = r.integer("order_method", 1);
        if (orderType != 1 && orderType != 2) throw ApiServer.fail(400, "订单类型不正确");
        List<Map<String, Object>> travles = travles(r.params.get("travles"));
        String travleAt = method == 2 && !travles.isEmpty() ? str(travles.get(0).get("travle_at")) : r.str("travle_at", "");
        if (travleAt.trim().isEmpty()) throw ApiServer.fail(400, "用车时间不能为空");
        if (method == 2) {
            if (travles.isEmpty()) throw ApiServer.fail(400, "行程不能为空");
            for (int i = 0; i < travles.size(); i++) {
                Map<String, Object> t = travles.get(i);
                if (str(t.get("travle_at")).isEmpty()) throw ApiServer.fail(400, "第" + (i + 1) + "天用车时间不能为空");
                if (str(t.get("travle_from_lnglat")).isEmpty()) throw ApiServer.fail(400, "第" + (i + 1) + "天行程起点不能为空");
                if (str(t.get("travle_to_lnglat")).isEmpty()) throw ApiServer.fail(400, "第" + (i + 1) + "天行程终点不能为空");
            }
        } else if (r.str("simple_content", "").trim().isEmpty()) {
            throw ApiServer.fail(400, "行程信息不能为空");
        }
        int seats = r.integer("car_seats", 0);
        if (seats <= 0) throw ApiServer.fail(400, "座位数不能为空");
        double price = r.number("money", 0);
        if (orderType == 1 && price <= 0) throw ApiServer.fail(400, "订单价格不能为空");
        if (price < 0) throw ApiServer.fail(400, "价格不能小于0");

        String orderNum = r.str("order_num");
        Map<String, Object> o;
        boolean created = orderNum == null || orderNum.trim().isEmpty() || "null".equals(orderNum);
        if (created) {
            o = new LinkedHashMap<>();
            o.put("user_id", user.get("id"));
            o.put("order_status", WAITING);
            o.put("created_at", now());
            o.put("driver_id", 0);
            o.put("driver_car_id", 0);
            o.put("user_rated", 0);
            o.put("driver_rated", 0);
            o.put("biz_tip_money", "0");
        } else {
            o = order(s, orderNum);
            if (!Store.same(o.get("user_id"), user.get("id"))) throw ApiServer.fail(400, "只能修改自己发布的订单");
            if (num(o.get("order_status")) != WAITING) throw ApiServer.fail(400, "订单已有司机报价或接单，不能修改");
        }
        o.put("order_type", orderType);
        o.put("order_method", method);
        o.put("money", orderType == 1 ? money(price) : "0");
        o.put("init_money", o.get("money"));
        o.put("car_seats", String.valueOf(seats));
        o.put("car_num", Math.max(1, r.integer("car_num", 1)));
        o.put("car_age", r.integer("car_age", 0));
        o.put("car_type", r.str("car_type", ""));
        o.put("travle_at", travleAt);
        o.put("simple_content", r.str("simple_content", ""));
        o.put("comment", r.str("comment", ""));
        o.put("travles", travles);
        o.put("firstday_need_return", travles.isEmpty() ? 0 : num(travles.get(0).get("need_return")));
        o.put("is_tailwind", r.integer("is_tailwind", 1));
        o.put("need_invoice", r.integer("need_invoice", 0));
        o.put("invoice_title", r.integer("need_invoice", 0) == 1 ? r.str("invoice_title", "") : "");
        o.put("biz_contact", r.integer("biz_contact", 0));
        o.put("biz_contact_name", r.str("biz_contact_name", ""));
        o.put("biz_contact_mobile", r.str("biz_contact_mobile", ""));
        o.put("pay_type", r.integer("pay_type", 1) == 2 ? 2 : 1);
        o.put("order_display", r.integer("order_display", 1));
        o.put("is_anonymous", r.integer("is_anonymous", 2));
        String city = r.str("order_city_id");
        o.put("order_city_id", city == null || city.isEmpty() ? num(user.get("city_id")) : r.integer("order_city_id", 0));
        o.put("order_area_id", r.str("order_area_id") == null ? num(user.get("area_id")) : r.integer("order_area_id", 0));
        o.put("updated_at", now());
        if (created) {
            s.store.insert("hub_orders", o);
            o.put("order_num", new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", num(o.get("id"))));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("order_num", o.get("order_num"));
            return ApiServer.ok("订单发布成功", data);
        }
        return ApiServer.ok("订单修改成功", null);
    }

    private static List<Map<String, Object>> travles(Object raw) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (raw instanceof List) {
            for (Object t : (List<?>) raw) {
                if (t instanceof Map) out.add(new LinkedHashMap<>((Map<String, Object>) t));
            }
        }
        return out;
    }

    // =====================================================================================
    // lists

    private static Map<String, Object> pool(ApiServer s, Request r) {
        Map<String, Object> viewer = r.userOrNull();
        int display = r.integer("order_display", 1);
        String city = r.str("order_city_id", "");
        String area = r.str("order_area_id", "");
        List<Object> rows = new ArrayList<>();
        boolean cityHasOrders = false;
        for (Map<String, Object> o : newestFirst(s.store.all("hub_orders"))) {
            int od = num(o.get("order_display"));
            if (display == 2) {
                if (!city.isEmpty() && !Store.same(o.get("order_city_id"), city)) continue;
                cityHasOrders = true;
                if (od != 2 && od != 3) continue;
                if (!area.isEmpty() && !"0".equals(area) && !Store.same(o.get("order_area_id"), area)) continue;
            } else if (od != 1 && od != 2) {
                continue;
            }
            int st = num(o.get("order_status"));
            if (st != WAITING && st != BIDDING) continue;
            if (r.str("type") != null && !Store.same(o.get("order_type"), r.str("type"))) continue;
            if (r.str("is_tailwind") != null && !Store.same(o.get("is_tailwind"), r.str("is_tailwind"))) continue;
            if (r.str("biz_type_id") != null) {
                Map<String, Object> owner = s.store.find("users", o.get("user_id"));
                if (owner == null || !Store.same(owner.get("biz_type_id"), r.str("biz_type_id"))) continue;
            }
            if (!inRange(num(o.get("car_seats")), r.str("car_seats"))) continue;
            String start = r.str("start_time");
            if (start != null && start.length() >= 10 && !str(o.get("travle_at")).startsWith(start.substring(0, 10))) continue;
            rows.add(listRow(s, o, viewer));
        }
        Map<String, Object> data = ApiServer.page(rows, r.integer("page", 1), 10);
        data.put("finished", viewer == null ? 0 : finishedCount(s, viewer, true));
        data.put("city_is_open", display != 2 || city.isEmpty() || cityHasOrders ? 1 : 0);
        return ApiServer.ok(data);
    }

    /** My trips: as "driver" the orders I bid on or took, as "passenger" the ones I published. */
    private static Map<String, Object> trips(ApiServer s, Request r) {
        Map<String, Object> viewer = r.user();
        boolean asDriver = "driver".equals(r.str("action"));
        int tab = r.integer("status", 0);
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> o : newestFirst(s.store.all("hub_orders"))) {
            int st = num(o.get("order_status"));
            boolean cancelled = st == CANCELLED || st == CANCELLED_BID || st == CUSTOMER_CANCELLED || st == DRIVER_CANCELLED;
            int in;
            if (asDriver) {
                boolean mine = Store.same(o.get("driver_id"), viewer.get("id"));
                if ((st == WAITING || st == BIDDING) && validBid(s, o, viewer.get("id")) != null) in = 0;
                else if (!mine) continue;
                else if (st == TAKEN) in = 1;
                else if (st == FINISHED) in = num(o.get("driver_rated")) == 1 ? 3 : 2;
                else if (cancelled) in = 3;
                else continue;
            } else {
                if (!Store.same(o.get("user_id"), viewer.get("id"))) continue;
                if (st == WAITING || st == BIDDING) in = 0;
                else if (st == TAKEN) in = 1;
                else if (st == FINISHED) in = num(o.get("user_rated")) == 1 ? 3 : 2;
                else if (cancelled) in = 3;
                else continue;
            }
            if (in == tab) rows.add(listRow(s, o, viewer));
        }
        Map<String, Object> data = ApiServer.page(rows, r.integer("page", 1), 10);
        data.put("finished", finishedCount(s, viewer, asDriver));
        data.put("city_is_open", 1);
        return ApiServer.ok(data);
    }

    private static int finishedCount(ApiServer s, Map<String, Object> viewer, boolean asDriver) {
        int n = 0;
        for (Map<String, Object> o : s.store.where("hub_orders", "order_status", FINISHED)) {
            if (Store.same(o.get(asDriver ? "driver_id" : "user_id"), viewer.get("id"))) n++;
        }
        return n;
    }

    private static Map<String, Object> listRow(ApiServer s, Map<String, Object> o, Map<String, Object> viewer) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("order_info", info(s, o));
        row.put("user_info", publicUser(s, o));
        List<Map<String, Object>> buttons = buttons(s, o, viewer, true);
        Map<String, Object> op = new LinkedHashMap<>();
        op.put("left", priceText(s, o));
        op.put("right", buttons.isEmpty() ? button(-1, "", -1) : buttons.get(0));
        row.put("status_operation", op);
        row.put("trip", trip(o));
        return row;
    }

    // =====================================================================================
    // detail

    private static Map<String, Object> detail(ApiServer s, Map<String, Object> o, Map<String, Object> viewer) {
        Map<String, Object> info = info(s, o);
        Map<String, Object> data = new LinkedHashMap<>(info);
        data.put("travles", o.get("travles"));
        data.put("info", info);
        boolean customer = viewer != null && Store.same(viewer.get("id"), o.get("user_id"));
        boolean driver = viewer != null && Store.same(viewer.get("id"), o.get("driver_id"));
        boolean assigned = num(o.get("driver_id")) != 0;
        data.put("call", assigned && (customer || driver) ? 1 : 0);
        data.put("linkman_edit", 0);
        Map<String, Object> op = new LinkedHashMap<>();
        op.put("left", priceText(s, o));
        op.put("right", buttons(s, o, viewer, false));
        data.put("status_operation", op);
        data.put("trip", trip(o));
        data.put("user_info", customer ? null : publicUser(s, o));
        data.put("driver_info", assigned ? driverInfo(s, s.store.find("users", o.get("driver_id"))) : null);
        data.put("car_info", assigned ? carInfo(s, o.get("driver_car_id")) : null);
        Map<String, Object> chosen = assigned && num(o.get("order_type")) == 2 ? validBid(s, o, o.get("driver_id")) : null;
        data.put("quotation", chosen == null ? null : bidInfo(chosen));
        List<Object> bids = new ArrayList<>();
        for (Map<String, Object> bid : bids(s, o)) {
            Map<String, Object> b = bidInfo(bid);
            Map<String, Object> d = s.store.find("users", bid.get("driver_id"));
            b.put("name", d == null ? "" : str(d.get("name")));
            bids.add(b);
        }
        data.put("bidding_info", bids);
        return data;
    }

    /** The order's own fields, as order_info / info / the flat detail read them. */
    private static Map<String, Object> info(ApiServer s, Map<String, Object> o) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"id", "order_num", "order_type", "order_method", "order_status", "money", "init_money",
                "user_id", "driver_id", "driver_car_id", "car_seats", "car_num", "car_age", "car_type", "travle_at",
                "simple_content", "comment", "is_tailwind", "firstday_need_return", "need_invoice", "invoice_title",
                "biz_contact_name", "biz_contact_mobile", "pay_type", "order_display", "is_anonymous", "order_city_id",
                "order_area_id", "biz_tip_money", "created_at", "updated_at"}) {
            m.put(k, o.get(k));
        }
        m.put("biz_pay_margin", money(dbl(o.get("biz_pay_margin"))));
        m.put("driver_pay_margin", money(dbl(o.get("driver_pay_margin"))));
        m.put("biz_pay_final", money(dbl(o.get("biz_pay_final"))));
        m.put("driver_raise_money", money(dbl(o.get("money")) - dbl(o.get("init_money"))));
        m.put("bidding_num", bids(s, o).size());
        m.put("user_comment_status", num(o.get("user_rated")));
        m.put("biz_comment_status", num(o.get("driver_rated")));
        m.put("travle_total_distance", "0");
        return m;
    }

    private static List<Map<String, Object>> trip(Map<String, Object> o) {
        if (num(o.get("order_method")) != 2) return null;
        List<Map<String, Object>> trip = new ArrayList<>();
        List<Map<String, Object>> travles = (List<Map<String, Object>>) o.get("travles");
        for (int i = 0; i < travles.size(); i++) {
            Map<String, Object> t = travles.get(i);
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("day", i + 1);
            day.put("travle_at", str(t.get("travle_at")));
            day.put("from", str(t.get("travle_from_place")));
            day.put("from_city", str(t.get("travle_from_area")));
            day.put("to", str(t.get("travle_to_place")));
            day.put("to_city", str(t.get("travle_to_area")));
            day.put("is_return", num(t.get("need_return")));
            day.put("return_at", str(t.get("return_at")));
            day.put("distance", "0");
            day.put("total_distance", "0");
            List<Object> center = new ArrayList<>();
            if (t.get("travle_pathway") instanceof List) {
                for (Object p : (List<?>) t.get("travle_pathway")) {
                    Map<String, Object> pw = (Map<String, Object>) p;
                    Map<String, Object> c = new LinkedHashMap<>();
                    c.put("area", str(pw.get("travle_from_place")));
                    c.put("from_city", str(pw.get("travle_from_area")));
                    c.put("distance", "0");
                    center.add(c);
                }
            }
            day.put("center", center);
            trip.add(day);
        }
        return trip;
    }

    private static String priceText(ApiServer s, Map<String, Object> o) {
        if (num(o.get("order_type")) == 1) return money(dbl(o.get("money"))) + "元";
        Map<String, Object> chosen = validBid(s, o, o.get("driver_id"));
        if (chosen != null) return money(dbl(chosen.get("money"))) + "元";
        return "竞价" + bids(s, o).size() + "人";
    }

    /**
     * The buttons a viewer gets: the first is the main button, the second the left one. List rows
     * show only the first.
     */
    private static List<Map<String, Object>> buttons(ApiServer s, Map<String, Object> o, Map<String, Object> viewer, boolean list) {
        List<Map<String, Object>> b = new ArrayList<>();
        int st = num(o.get("order_status"));
        boolean fixed = num(o.get("order_type")) == 1;
        boolean customer = viewer != null && Store.same(viewer.get("id"), o.get("user_id"));
        boolean driver = viewer != null && Store.same(viewer.get("id"), o.get("driver_id"));
        if (st == WAITING || st == BIDDING) {
            if (customer) {
                if (list && st == WAITING) {
                    b.add(button(10005, "修改订单", 1));
                } else if (fixed) {
                    b.add(button(5, "取消订单", 1));
                } else if (st == WAITING) {
                    b.add(button(5, "取消订单", 1));
                    b.add(button(0, "等待报价", 0));
                } else {
                    b.add(button(10, "选择司机", 1));
                    b.add(button(9, "取消订单", 1));
                }
            } else if (fixed) {
                b.add(button(27, "立即接单", 1));
            } else if (viewer != null && validBid(s, o, viewer.get("id")) != null) {
                b.add(button(40, "重新报价", 1));
                b.add(button(10007, "修改报价", 1));
            } else {
                b.add(button(8, "去报价", 1));
            }
        } else if (st == TAKEN) {
            if (customer) {
                b.add(button(45, "支付尾款", 1));
                b.add(button(28, "取消订单", 1));
            } else if (driver) {
                b.add(button(10001, "等待乘客支付", 0));
                b.add(button(29, "取消接单", 1));
            } else {
                b.add(button(10001, "已被接单", 0));
            }
        } else if (st == FINISHED) {
            if (customer) {
                b.add(num(o.get("user_rated")) == 1 ? button(10003, "查看评价", 1) : button(10002, "评价司机", 1));
                b.add(button(10008, "打赏司机", dbl(o.get("biz_tip_money")) > 0 ? 0 : 1));
            } else if (driver) {
                b.add(num(o.get("driver_rated")) == 1 ? button(10003, "查看评价", 1) : button(10002, "评价乘客", 1));
            } else {
                b.add(button(10001, "已完成", 0));
            }
        } else {
            if (customer) b.add(button(10004, "再来一单", 1));
            else b.add(button(10001, "订单已取消", 0));
        }
        return b;
    }

    private static Map<String, Object> button(int status, String value, int isShow) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("value", value);
        m.put("is_show", isShow);
        return m;
    }

    // =====================================================================================
    // steps

    private static Map<String, Object> modify(ApiServer s, Request r) {
        Map<String, Object> user = r.user();
        Map<String, Object> o = order(s, r.str("order_num"));
        int step = r.integer("status", 0);
        int st = num(o.get("order_status"));
        boolean fixed = num(o.get("order_type")) == 1;
        boolean customer = Store.same(user.get("id"), o.get("user_id"));
        boolean driver = Store.same(user.get("id"), o.get("driver_id"));
        switch (step) {
            case 5:
            case 9: {
                if (!customer) throw ApiServer.fail(400, "只能取消自己发布的订单");
                if (st != WAITING && st != BIDDING) throw notNow();
                move(o, fixed ? CANCELLED : CANCELLED_BID);
                return ApiServer.ok("订单已取消", null);
            }
            case 8: {
                if (fixed || (st != WAITING && st != BIDDING)) throw notNow();
                if (customer) throw ApiServer.fail(400, "不能给自己的订单报价");
                double bidMoney = r.number("money", 0);
                if (bidMoney <= 0) throw ApiServer.fail(400, "报价金额必须大于0");
                if (r.integer("driver_car_id", 0) == 0) throw ApiServer.fail(400, "请选择车辆");
                for (String k : new String[]{"over_km", "over_hour", "meals", "hotel"}) {
                    if (r.number(k, 0) < 0) throw ApiServer.fail(400, "报价不能小于0");
                }
                Map<String, Object> bid = validBid(s, o, user.get("id"));
                if (bid == null) {
                    bid = Store.row("order_id", o.get("id"), "order_num", o.get("order_num"), "driver_id", user.get("id"),
                            "bidding_times", 0, "is_valid", 1, "created_at", now());
                    s.store.insert("hub_bids", bid);
                }
                bid.put("driver_car_id", r.integer("driver_car_id", 0));
                bid.put("money", money(bidMoney));
                for (String k : new String[]{"over_km", "over_hour", "meals", "hotel"}) bid.put(k, money(r.number(k, 0)));
                bid.put("comment", r.str("comment", ""));
                bid.put("bidding_times", num(bid.get("bidding_times")) + 1);
                bid.put("updated_at", now());
                move(o, BIDDING);
                return ApiServer.ok("报价成功", null);
            }
            case 40: {
                Map<String, Object> bid = fixed ? null : validBid(s, o, user.get("id"));
                if (r.str("money") == null && bid != null && (st == WAITING || st == BIDDING)) {
                    bid.put("is_valid", 0);
                    bid.put("updated_at", now());
                    if (bids(s, o).isEmpty()) move(o, WAITING);
                    return ApiServer.ok("报价已撤回，请重新报价", null);
                }
                double newMoney = r.number("money", 0);
                if (newMoney <= 0) throw ApiServer.fail(400, "价格必须大于0");
                if (fixed && customer && st == WAITING) {
                    o.put("money", money(newMoney));
                    o.put("updated_at", now());
                    return ApiServer.ok("价格已修改", null);
                }
                if (bid == null || (st != WAITING && st != BIDDING)) throw notNow();
                bid.put("money", money(newMoney));
                bid.put("bidding_times", num(bid.get("bidding_times")) + 1);
                bid.put("updated_at", now());
                return ApiServer.ok("报价已修改", null);
            }
            case 27: {
                if (!fixed || st != WAITING) throw notNow();
                if (customer) throw ApiServer.fail(400, "不能接自己的订单");
                int car = r.integer("driver_car_id", 0);
                if (car == 0) throw ApiServer.fail(400, "请选择车辆");
                Map<String, Object> paid = pay(s, r, o, user, step, driverDeposit(o), "接单保证金");
                if (paid != null) return paid;
                o.put("driver_id", user.get("id"));
                o.put("driver_car_id", car);
                o.put("driver_pay_margin", driverDeposit(o));
                move(o, TAKEN);
                return ApiServer.ok("接单成功", null);
            }
            case 10:
            case 15: {
                if (!customer) throw ApiServer.fail(400, "只能由发单人选择司机");
                if (fixed || st != BIDDING) throw notNow();
                Map<String, Object> bid = validBid(s, o, r.str("driver_id"));
                if (bid == null) throw ApiServer.fail(400, "该司机没有报价");
                double deposit = customerDeposit(o, bid);
                Map<String, Object> paid = pay(s, r, o, user, step, deposit, "选择司机订金");
                if (paid != null) return paid;
                o.put("driver_id", bid.get("driver_id"));
                o.put("driver_car_id", r.integer("driver_car_id", num(bid.get("driver_car_id"))));
                o.put("money", bid.get("money"));
                o.put("biz_pay_margin", deposit);
                move(o, TAKEN);
                return ApiServer.ok("已选择司机", null);
            }
            case 45: {
                if (!customer) throw ApiServer.fail(400, "只能由发单人支付");
                if (st != TAKEN) throw notNow();
                double fare = fare(o);
                Map<String, Object> paid = pay(s, r, o, user, step, fare, "支付尾款");
                if (paid != null) return paid;
                o.put("biz_pay_final", fare);
                double toDriver = fare + dbl(o.get("biz_pay_margin")) + dbl(o.get("driver_pay_margin"));
                if (num(o.get("pay_type")) != 2) {
                    credit(s, o.get("driver_id"), toDriver, "订单收入", o);
                }
                move(o, FINISHED);
                return ApiServer.ok("支付成功", null);
            }
            case 12:
            case 28: {
                if (!customer) throw ApiServer.fail(400, "只能取消自己发布的订单");
                if (st != TAKEN) throw notNow();
                // the customer's deposit goes to the driver, the driver's deposit back to the driver
                credit(s, o.get("driver_id"), dbl(o.get("biz_pay_margin")) + dbl(o.get("driver_pay_margin")), "乘客取消订单", o);
                move(o, CUSTOMER_CANCELLED);
                return ApiServer.ok("订单已取消", null);
            }
            case 29: {
                if (!driver) throw ApiServer.fail(400, "只能取消自己接的订单");
                if (st != TAKEN) throw notNow();
                // the driver's deposit goes to the customer, the customer's deposit back to the customer
                credit(s, o.get("user_id"), dbl(o.get("biz_pay_margin")) + dbl(o.get("driver_pay_margin")), "司机取消订单", o);
                move(o, DRIVER_CANCELLED);
                return ApiServer.ok("已取消接单", null);
            }
            default:
                throw notNow();
        }
    }

    private static ApiServer.ApiError notNow() {
        return ApiServer.fail(400, "订单当前状态不能进行该操作");
    }

    private static void move(Map<String, Object> o, int status) {
        o.put("order_status", status);
        o.put("updated_at", now());
    }

    /** What a step costs whom: 27 the driver's deposit, 10/15 the customer's, 45 the rest of the fare. */
    private static double amountFor(ApiServer s, Map<String, Object> o, int step, String driverId) {
        if (step == 27) return driverDeposit(o);
        if (step == 10 || step == 15) {
            Map<String, Object> bid = validBid(s, o, driverId);
            return bid == null ? 0 : customerDeposit(o, bid);
        }
        if (step == 45) return fare(o);
        return 0;
    }

    private static double driverDeposit(Map<String, Object> o) {
        return num(o.get("pay_type")) == 2 ? 0 : round(dbl(o.get("money")) * 0.1);
    }

    private static double customerDeposit(Map<String, Object> o, Map<String, Object> bid) {
        return num(o.get("pay_type")) == 2 ? 0 : round(dbl(bid.get("money")) * 0.1);
    }

    /** The rest of the fare: the price less the customer's deposit; orders on account are settled outside. */
    private static double fare(Map<String, Object> o) {
        return num(o.get("pay_type")) == 2 ? 0 : round(dbl(o.get("money")) - dbl(o.get("biz_pay_margin")));
    }

    /**
     * Takes the amount from the payer: nothing to do for 0, from the wallet for "balance". Alipay and
     * WeChat answer with the parameters their apps need and leave the order as it is (null means
     * paid).
     */
    private static Map<String, Object> pay(ApiServer s, Request r, Map<String, Object> o, Map<String, Object> payer, int step,
                                           double amount, String what) {
        if (amount <= 0) return null;
        String method = r.str("pay_method", "");
        if ("balance".equals(method)) {
            Map<String, Object> w = wallet(s, payer.get("id"));
            if (dbl(w.get("balance")) < amount) throw ApiServer.fail(400, "余额不足");
            w.put("balance", round(dbl(w.get("balance")) - amount));
            bill(s, payer.get("id"), 0, what, amount, o);
            return null;
        }
        if (!"alipay".equals(method) && !"wechat".equals(method)) {
            throw ApiServer.fail(400, "请先支付" + money(amount) + "元");
        }
        // The online payment is only recorded here as a "pending" row. No order is placed with
        // Alipay or WeChat, and nothing later marks the row paid. The real services would confirm
        // a payment through their own notification, so on this path the order, wallet and tip
        // never change.
        Map<String, Object> p = s.store.insert("hub_payments", Store.row("order_num", o.get("order_num"), "user_id", payer.get("id"),
                "status", step, "money", money(amount), "pay_method", method, "state", "pending", "created_at", now()));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("params", payParams(s, p, what));
        return ApiServer.ok(data);
    }

    private static Object payParams(ApiServer s, Map<String, Object> p, String what) {
        String tradeNo = "HUB" + p.get("id");
        if ("alipay".equals(p.get("pay_method"))) {
            // The Alipay order string is built here without the sign and sign_type fields.
            // Alipay's app payment requires those fields and rejects an order string that lacks
            // them. The real API also expects total_amount and subject inside biz_content, not as
            // top-level fields.
            return "app_id=hub&method=alipay.trade.app.pay&out_trade_no=" + tradeNo + "&total_amount=" + p.get("money")
                    + "&subject=" + what;
        }
        Map<String, Object> wx = new LinkedHashMap<>();
        // The app id is a fixed placeholder rather than a registered WeChat app id.
        wx.put("appid", "YOUR_WECHAT_APP_ID");
        wx.put("partnerid", "hub");
        // The prepayid is the local "HUB" trade number. WeChat's APP payment expects a prepay id
        // returned by its own unified-order call.
        wx.put("prepayid", tradeNo);
        wx.put("package1", "Sign=WXPay");
        wx.put("noncestr", Integer.toHexString(tradeNo.hashCode()));
        wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The sign is the hex of a Java String.hashCode. WeChat Pay checks an MD5 or HMAC-SHA256
        // signature made with the merchant key, so it would refuse these parameters.
        wx.put("sign", Integer.toHexString((tradeNo + p.get("money")).hashCode()));
        return wx;
    }

    // =====================================================================================
    // wallet

    static Map<String, Object> wallet(ApiServer s, Object userId) {
        Map<String, Object> w = s.store.first("hub_wallets", "user_id", userId);
        if (w == null) w = s.store.insert("hub_wallets", Store.row("user_id", userId, "balance", 0.0, "balance_freeze", 0.0));
        return w;
    }

    private static double balance(ApiServer s, Object userId) {
        Map<String, Object> w = s.store.first("hub_wallets", "user_id", userId);
        return w == null ? 0 : dbl(w.get("balance"));
    }

    private static void credit(ApiServer s, Object userId, double amount, String what, Map<String, Object> o) {
        if (amount <= 0 || userId == null || num(userId) == 0) return;
        Map<String, Object> w = wallet(s, userId);
        w.put("balance", round(dbl(w.get("balance")) + amount));
        bill(s, userId, 1, what, amount, o);
    }

    private static void bill(ApiServer s, Object userId, int type, String what, double amount, Map<String, Object> o) {
        s.store.insert("hub_wallet_bills", Store.row("user_id", userId, "type", type, "bill_type", what, "money", money(amount),
                "comment", "订单" + o.get("order_num"), "order_num", o.get("order_num"), "created_at", now()));
    }

    // =====================================================================================
    // ratings and tips

    private static Map<String, Object> comments(ApiServer s, Request r) {
        Map<String, Object> viewer = r.user();
        String orderNum = r.str("order_num");
        if (orderNum != null) {
            Map<String, Object> given = null;
            Map<String, Object> received = null;
            for (Map<String, Object> rt : s.store.where("hub_ratings", "order_num", orderNum)) {
                if (Store.same(rt.get("from_user_id"), viewer.get("id"))) given = rt;
                if (Store.same(rt.get("to_user_id"), viewer.get("id"))) received = rt;
            }
            Map<String, Object> c = given != null ? given : received;
            if (c == null) throw ApiServer.fail(400, "暂无评价");
            Map<String, Object> data = new LinkedHashMap<>();
            for (String k : new String[]{"score1", "score2", "score3", "comment", "image1", "image2", "image3"}) data.put(k, str(c.get(k)));
            return ApiServer.ok(data);
        }
        String who = r.str("driver_id", "");
        Map<String, Object> user = who.isEmpty() ? viewer : s.store.find("users", who);
        if (user == null) throw ApiServer.fail(400, "用户不存在");
        List<Object> list = new ArrayList<>();
        List<Map<String, Object>> received = s.store.where("hub_ratings", "to_user_id", user.get("id"));
        Collections.reverse(received);
        for (Map<String, Object> rt : received) {
            Map<String, Object> comment = new LinkedHashMap<>();
            comment.put("comment", str(rt.get("comment")));
            comment.put("created_at", str(rt.get("created_at")));
            comment.put("img1", str(rt.get("image1")));
            comment.put("img2", str(rt.get("image2")));
            comment.put("img3", str(rt.get("image3")));
            Map<String, Object> from = s.store.find("users", rt.get("from_user_id"));
            Map<String, Object> observer = new LinkedHashMap<>();
            observer.put("id", rt.get("from_user_id"));
            observer.put("name", from == null ? "" : str(from.get("name")));
            observer.put("avatar", from == null ? "" : str(from.get("avatar")));
            observer.put("biz_name", from == null ? "" : str(from.get("biz_name")));
            observer.put("biz_type_id", from == null ? 0 : num(from.get("biz_type_id")));
            observer.put("biz_times", from == null ? 0 : ordersPublished(s, from.get("id")));
            observer.put("biz_score_avg", money(avg(s, rt.get("from_user_id"), "passenger", 0)));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("comment", comment);
            row.put("observer", observer);
            list.add(row);
        }
        Map<String, Object> data = ApiServer.page(list, r.integer("page", 1), 10);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", user.get("id"));
        info.put("name", str(user.get("name")));
        info.put("avatar", str(user.get("avatar")));
        info.put("biz_times", ordersPublished(s, user.get("id")));
        info.put("driver_times", ordersServed(s, user.get("id")));
        info.put("times", received.size());
        info.put("biz_score_avg", money(avg(s, user.get("id"), "passenger", 0)));
        info.put("driver_score_avg", money(avg(s, user.get("id"), "driver", 0)));
        info.put("score_avg", info.get("driver_score_avg"));
        data.put("user_info", info);
        return ApiServer.ok(data);
    }

    private static Map<String, Object> rate(ApiServer s, Request r) {
        Map<String, Object> user = r.user();
        Map<String, Object> o = order(s, r.str("order_num"));
        boolean customer = Store.same(user.get("id"), o.get("user_id"));
        boolean driver = Store.same(user.get("id"), o.get("driver_id"));
        if (!customer && !driver) throw ApiServer.fail(400, "只能评价自己的订单");
        if (num(o.get("order_status")) != FINISHED) throw ApiServer.fail(400, "订单完成后才能评价");
        if (num(o.get(customer ? "user_rated" : "driver_rated")) == 1) throw ApiServer.fail(400, "您已评价过该订单");
        int s1 = r.integer("score1", 0), s2 = r.integer("score2", 0);
        String third = r.str("score3", "");
        int s3 = third.trim().isEmpty() ? Math.round((s1 + s2) / 2f) : r.integer("score3", 0);
        for (int sc : new int[]{s1, s2, s3}) {
            if (sc < 1 || sc > 5) throw ApiServer.fail(400, "请选择1到5星的评分");
        }
        s.store.insert("hub_ratings", Store.row("order_num", o.get("order_num"), "from_user_id", user.get("id"),
                "to_user_id", customer ? o.get("driver_id") : o.get("user_id"), "to_role", customer ? "driver" : "passenger",
                "score1", String.valueOf(s1), "score2", String.valueOf(s2), "score3", String.valueOf(s3),
                "comment", r.str("comment", ""), "image1", r.str("image1", ""), "image2", r.str("image2", ""),
                "image3", r.str("image3", ""), "created_at", now()));
        o.put(customer ? "user_rated" : "driver_rated", 1);
        return ApiServer.ok("评价成功", null);
    }

    private static Map<String, Object> tip(ApiServer s, Request r) {
        Map<String, Object> user = r.user();
        Map<String, Object> o = order(s, r.str("order_num"));
        if (!Store.same(user.get("id"), o.get("user_id"))) throw ApiServer.fail(400, "只能打赏自己订单的司机");
        if (num(o.get("order_status")) != FINISHED) throw ApiServer.fail(400, "订单完成后才能打赏");
        if (dbl(o.get("biz_tip_money")) > 0) throw ApiServer.fail(400, "您已打赏过该订单");
        double amount = r.number("money", 0);
        if (amount <= 0) throw ApiServer.fail(400, "打赏金额必须大于0");
        Map<String, Object> paid = pay(s, r, o, user, 0, amount, "打赏司机");
        if (paid != null) return paid;
        o.put("biz_tip_money", money(amount));
        credit(s, o.get("driver_id"), amount, "乘客打赏", o);
        return ApiServer.ok("打赏成功", null);
    }

    // =====================================================================================
    // empty-car offers

    private static Map<String, Object> tailwinds(ApiServer s, Request r) {
        Map<String, Object> viewer = r.userOrNull();
        boolean own = r.integer("is_driver", 0) == 1;
        if (own && viewer == null) throw ApiServer.fail(401, "请先登录");
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> t : newestFirst(s.store.all("hub_tailwinds"))) {
            if (num(t.get("tailwind_status")) != 1) continue;
            boolean mine = viewer != null && Store.same(t.get("driver_id"), viewer.get("id"));
            if (own != mine) continue;
            int type = r.integer("type", 0);
            if (type != 0 && num(t.get("tailwind_type")) != type) continue;
            if (r.str("travle_from_city_id") != null && r.integer("travle_from_city_id", 0) != 0
                    && !Store.same(t.get("travle_from_city_id"), r.str("travle_from_city_id"))) continue;
            if (r.str("travle_to_city_id") != null && r.integer("travle_to_city_id", 0) != 0
                    && !Store.same(t.get("travle_to_city_id"), r.str("travle_to_city_id"))) continue;
            String at = r.str("travle_at");
            if (at != null && at.length() >= 10 && !str(t.get("travle_at")).startsWith(at.substring(0, 10))) continue;
            if (!inRange(num(t.get("car_seats")), r.str("car_seats"))) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("order_info", new LinkedHashMap<>(t));
            row.put("user_info", userInfo(s, s.store.find("users", t.get("driver_id"))));
            Map<String, Object> op = new LinkedHashMap<>();
            op.put("left", "0".equals(str(t.get("money"))) ? "价格待定" : t.get("money") + "元");
            List<Object> right = new ArrayList<>();
            if (mine) {
                right.add(button(10005, "修改", 1));
                right.add(button(10006, "取消", 1));
            } else {
                right.add(button(10009, "联系司机", 1));
            }
            op.put("right", right);
            row.put("status_operation", op);
            rows.add(row);
        }
        return ApiServer.ok(ApiServer.page(rows, r.integer("page", 1), 10));
    }

    private static Map<String, Object> saveTailwind(ApiServer s, Request r) {
        Map<String, Object> user = r.user();
        r.require("travle_at", "travle_from_city_id", "travle_from_place", "travle_to_city_id", "travle_to_place", "car_seats");
        if (r.integer("car_seats", 0) <= 0) throw ApiServer.fail(400, "座位数必须大于0");
        double price = r.number("money", 0);
        if (price < 0) throw ApiServer.fail(400, "价格不能小于0");
        String num = r.str("tailwind_num");
        Map<String, Object> t;
        if (num == null || num.isEmpty()) {
            t = s.store.insert("hub_tailwinds", Store.row("driver_id", user.get("id"), "tailwind_status", 1, "created_at", now()));
            t.put("tailwind_num", "KC" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", num(t.get("id"))));
        } else {
            t = s.store.first("hub_tailwinds", "tailwind_num", num);
            if (t == null) throw ApiServer.fail(400, "空车单不存在");
            if (!Store.same(t.get("driver_id"), user.get("id"))) throw ApiServer.fail(400, "只能修改自己发布的空车单");
            if (num(t.get("tailwind_status")) != 1) throw ApiServer.fail(400, "空车单已取消");
        }
        int type = r.integer("tailwind_type", 1);
        t.put("tailwind_type", type >= 1 && type <= 3 ? type : 3);
        t.put("money", money(price));
        t.put("car_seats", String.valueOf(r.integer("car_seats", 0)));
        t.put("travle_at", r.str("travle_at"));
        for (String side : new String[]{"from", "to"}) {
            t.put("travle_" + side + "_city", r.str("travle_" + side + "_city", ""));
            t.put("travle_" + side + "_city_id", r.integer("travle_" + side + "_city_id", 0));
            t.put("travle_" + side + "_area", r.str("travle_" + side + "_area", ""));
            t.put("travle_" + side + "_place", r.str("travle_" + side + "_place", ""));
            t.put("travle_" + side + "_lnglat", r.str("travle_" + side + "_lnglat", ""));
            t.put("travle_" + side + "_province", "");
        }
        t.put("driver_car_id", r.integer("driver_car_id", 0));
        t.put("distance", "0");
        t.put("car_type_name", r.str("car_type_name", ""));
        return ApiServer.ok(num == null || num.isEmpty() ? "发布成功" : "修改成功", null);
    }

    // =====================================================================================
    // people, cars, bids

    private static Map<String, Object> order(ApiServer s, String orderNum) {
        Map<String, Object> o = orderNum == null ? null : s.store.first("hub_orders", "order_num", orderNum);
        if (o == null) throw ApiServer.fail(400, "订单不存在");
        return o;
    }

    private static List<Map<String, Object>> bids(ApiServer s, Map<String, Object> o) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : s.store.where("hub_bids", "order_id", o.get("id"))) {
            if (num(b.get("is_valid")) == 1) out.add(b);
        }
        return out;
    }

    private static Map<String, Object> validBid(ApiServer s, Map<String, Object> o, Object driverId) {
        if (driverId == null) return null;
        for (Map<String, Object> b : bids(s, o)) {
            if (Store.same(b.get("driver_id"), driverId)) return b;
        }
        return null;
    }

    private static Map<String, Object> bidInfo(Map<String, Object> b) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"id", "order_id", "driver_id", "driver_car_id", "money", "bidding_times", "over_km",
                "over_hour", "meals", "hotel", "comment", "created_at", "updated_at", "is_valid"}) {
            m.put(k, b.get(k));
        }
        m.put("bidding_status", 1);
        return m;
    }

    /** The customer as a list row or a driver sees them; anonymous orders hide the name until taken. */
    private static Map<String, Object> publicUser(ApiServer s, Map<String, Object> o) {
        Map<String, Object> u = userInfo(s, s.store.find("users", o.get("user_id")));
        if (num(o.get("is_anonymous")) == 1 && num(o.get("driver_id")) == 0) {
            u.put("name", "匿名用户");
            u.put("mobile", "");
            u.put("avatar", "");
        }
        return u;
    }

    private static Map<String, Object> userInfo(ApiServer s, Map<String, Object> u) {
        Map<String, Object> m = new LinkedHashMap<>();
        Object id = u == null ? 0 : u.get("id");
        m.put("id", id);
        m.put("user_id", id);
        m.put("name", u == null ? "" : str(u.get("name")));
        m.put("mobile", u == null ? "" : str(u.get("mobile")));
        m.put("avatar", u == null ? "" : str(u.get("avatar")));
        m.put("user_type", u == null ? 0 : num(u.get("user_type")));
        m.put("biz_type_id", u == null ? 0 : num(u.get("biz_type_id")));
        m.put("biz_name", u == null ? "" : str(u.get("biz_name")));
        m.put("biz_times", ordersPublished(s, id));
        m.put("driver_times", ordersServed(s, id));
        m.put("biz_score_avg", money(avg(s, id, "passenger", 0)));
        m.put("driver_score_avg", money(avg(s, id, "driver", 0)));
        return m;
    }

    private static Map<String, Object> driverInfo(ApiServer s, Map<String, Object> u) {
        Map<String, Object> m = userInfo(s, u);
        Object id = m.get("id");
        m.put("company", u == null ? "" : str(u.get("company")));
        for (int i = 1; i <= 3; i++) m.put("driver_score" + i, money(avg(s, id, "driver", i)));
        return m;
    }

    private static Map<String, Object> carInfo(ApiServer s, Object carId) {
        Map<String, Object> car = s.store.find("hub_cars", carId);
        if (car == null) return null;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", car.get("id"));
        m.put("car_type_id", num(car.get("car_type_id")));
        m.put("car_type_name", str(car.get("car_type_name")).isEmpty() ? str(car.get("title")) : str(car.get("car_type_name")));
        m.put("car_number", str(car.get("car_number")));
        m.put("seat_num", num(car.get("seat_num")));
        m.put("car_head_img", str(car.get("car_head_img")));
        m.put("car_left_img", str(car.get("car_left_img")));
        m.put("car_interior_img", str(car.get("car_interior_img")));
        m.put("buy_at", car.get("buy_at") == null ? 0 : car.get("buy_at"));
        m.put("car_limit", "");
        return m;
    }

    private static int ordersPublished(ApiServer s, Object userId) {
        return s.store.where("hub_orders", "user_id", userId).size();
    }

    private static int ordersServed(ApiServer s, Object userId) {
        int n = 0;
        for (Map<String, Object> o : s.store.where("hub_orders", "driver_id", userId)) {
            if (num(o.get("order_status")) == FINISHED) n++;
        }
        return n;
    }

    /** Average of the ratings a user got in a role (score 1-3, or all three for 0); 5 with none. */
    private static double avg(ApiServer s, Object userId, String role, int score) {
        double sum = 0;
        int n = 0;
        for (Map<String, Object> rt : s.store.where("hub_ratings", "to_user_id", userId)) {
            if (!role.equals(rt.get("to_role"))) continue;
            for (int i = 1; i <= 3; i++) {
                if (score == 0 || score == i) {
                    sum += dbl(rt.get("score" + i));
                    n++;
                }
            }
        }
        return n == 0 ? 5 : Math.round(sum / n * 10) / 10.0;
    }

    // =====================================================================================
    // values

    private static boolean inRange(int seats, String range) {
        if (range == null || range.trim().isEmpty()) return true;
        String[] p = range.split(",");
        try {
            int lo = Integer.parseInt(p[0].trim());
            int hi = p.length > 1 ? Integer.parseInt(p[1].trim()) : Integer.MAX_VALUE;
            return seats >= lo && seats <= hi;
        } catch (NumberFormatException e) {
            throw ApiServer.fail(400, "car_seats is not a number");
        }
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        Collections.reverse(rows);
        return rows;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static int num(Object o) {
        if (o == null) return 0;
        if (o instanceof Number) return ((Number) o).intValue();
        try {
            return (int) Double.parseDouble(o.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double dbl(Object o) {
        if (o == null) return 0;
        if (o instanceof Number) return ((Number) o).doubleValue();
        try {
            return Double.parseDouble(o.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    /** Money as text the app compares and parses: "300" for whole amounts, "12.50" otherwise. */
    static String money(double d) {
        d = round(d);
        return d == Math.rint(d) ? String.valueOf((long) d) : String.format(java.util.Locale.ROOT, "%.2f", d);
    }

    static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }
}
