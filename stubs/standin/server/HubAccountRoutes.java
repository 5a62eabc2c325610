/*
 * Part of the stand-in for the app's API server (see ApiServer): the charter-car hub's accounts —
 * login, profile, user type and industry verification, cars, cities, wallet, bank cards,
 * withdrawals, customer service and the app's share page.
 *
 * Tables:
 *   users          (Start's, shared) a hub account is a row there too; this part adds to the row:
 *                  user_type (1 not chosen, 2 driver, 3 industry user), the profile (sex 0/1 male/2 female,
 *                  company, introduce, urgent_name, urgent_mobile, province_id, city_id, area_id),
 *                  driver_citys (ids of the followed cities, "2,11"), biz_status, biz_type_id, biz_name
 *   hub_bizinfo    {id, user_id, name, company, province_id, city_id, area_id, biz_type_id, image1,
 *                   biz_status}  biz_status: 1 not submitted, 2 under review, 3 verified, -1 refused
 *   hub_cars       {id, user_id, name, title, car_type_id, seat_num, car_number, buy_at, province_id,
 *                   city_id, area_id, audit_status (1 waiting, 2 passed, -1 refused), audit_admin_id,
 *                   car_head_img, car_left_img, car_interior_img, car_text_img, created_at, updated_at}
 *   hub_wallets    {id, user_id, balance, balance_freeze} (shared with the hub orders part)
 *   hub_wallet_bills {id, user_id, type (0 out, 1 in), bill_type, money, comment, created_at}
 *                  (shared with the hub orders part: payments and income are bills too)
 *   hub_bank_cards {id, user_id, bank_id, title, name, bank_num}
 *   hub_withdrawals {id, user_id, user_bank_id, money, status (1 waiting for review, 2 approved,
 *                   3 paid, 4 payment failed, -1 refused), created_at}
 * The platform's own lists, present from the start:
 *   regions        {id, pid, name, level (1 province, 2 city, 3 district), first_char, is_hot}
 *   hub_car_types  {id, pid, title}   (pid 0 = a type, else a model of that type)
 *   hub_biz_types  {id, title}        (industries; the app takes spinner item n as id n)
 *   hub_banks      {id, title}
 *   hub_service    {id, service_phone, service_wechat, service_qrcode (a "files" name)}
 * Written to other parts' tables: "shares" (Account's) gets the app's share page (type "app"),
 * "files" (ApiServer's) the customer service QR code.
 * SMS codes are Start's (auth/code, StartRoutes.checkCode): login "login", withdrawal "withdraw".
 */
package standin.server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public final class HubAccountRoutes {

    private static final int PAGE_SIZE = 10;

    private HubAccountRoutes() {
    }

    public static void register(ApiServer s) {
        Store db = s.store;
        platformLists(db);

        // ---- login and account ----

        s.post("auth/login", r -> {
            String mobile = StartRoutes.mobile(r);
            StartRoutes.checkCode(s, mobile, "login", r.str("code"));
            Map<String, Object> user = db.first("users", "mobile", mobile);
            if (user == null) {
                user = db.insert("users", StartRoutes.newUser(mobile, ""));
            }
            if (r.str("jpush_id") != null) user.put("jpush_id", r.str("jpush_id"));
            return ApiServer.ok("登录成功", loginData(db, s.issueToken(user), user));
        });

        s.get("user/profile", r -> {
            Map<String, Object> user = r.user();
            Map<String, Object> p = profile(user);
            Map<String, Object> u = Store.row("name", str(user.get("name")), "mobile", user.get("mobile"));
            Map<String, Object> up = new LinkedHashMap<>(p);
            up.put("address", address(db, p));
            up.put("city_name", regionName(db, p.get("city_id")));
            up.put("area_name", regionName(db, p.get("area_id")));
            return ApiServer.ok(Store.row("user", u, "user_profile", up));
        });

        s.post("user/update/profile", r -> {
            Map<String, Object> user = r.user();
            String name = r.str("name", "").trim();
            if (name.isEmpty()) throw ApiServer.fail(400, "姓名不能为空");
            String urgentMobile = r.str("urgent_mobile", "").trim();
            if (!urgentMobile.isEmpty() && !urgentMobile.matches("1\\d{10}")) throw ApiServer.fail(400, "手机号格式不正确");
            int sex = r.integer("sex", 0);
            if (sex < 0 || sex > 2) throw ApiServer.fail(400, "性别不正确");
            int[] area = area(db, r, false);
            user.put("name", name);
            if (r.str("avatar") != null) user.put("avatar", r.str("avatar"));
            if (r.str("company") != null) user.put("company", r.str("company").trim());
            user.put("introduce", r.str("introduce", "").trim());
            if (r.str("sex") != null) user.put("sex", sex);
            if (r.str("urgent_name") != null) user.put("urgent_name", r.str("urgent_name").trim());
            if (!urgentMobile.isEmpty()) user.put("urgent_mobile", urgentMobile);
            user.put("province_id", area[0]);
            user.put("city_id", area[1]);
            user.put("area_id", area[2]);
            return ApiServer.ok("保存成功", Store.row("user_profile", profile(user)));
        });

        // 选择身份：2 司机，3 行业用户
        s.post("user/update/type", r -> {
            Map<String, Object> user = r.user();
            int type = r.integer("user_type", 0);
            if (type != 2 && type != 3) throw ApiServer.fail(400, "请选择身份");
            user.put("user_type", type);
            return ApiServer.ok("设置成功", null);
        });

        s.get("user/biz/types", r -> ApiServer.ok(db.all("hub_biz_types")));

        s.get("user/bizinfo", r -> {
            Map<String, Object> user = r.user();
            Map<String, Object> b = db.first("hub_bizinfo", "user_id", user.get("id"));
            Map<String, Object> data = new LinkedHashMap<>();
            if (b == null) {
                data.put("biz_status", 1);
                data.put("biz_type_id", 0);
                return ApiServer.ok(data);
            }
            data.putAll(b);
            data.remove("id");
            data.remove("user_id");
            Map<String, Object> type = db.find("hub_biz_types", b.get("biz_type_id"));
            data.put("biz_type_name", type == null ? null : type.get("title"));
            data.put("address", address(db, b));
            return ApiServer.ok(data);
        });

        s.post("user/update/bizinfo", r -> {
            Map<String, Object> user = r.user();
            Map<String, Object> b = db.first("hub_bizinfo", "user_id", user.get("id"));
            if (b != null && (Store.same(b.get("biz_status"), 2) || Store.same(b.get("biz_status"), 3))) {
                throw ApiServer.fail(400, "已提交审核，请勿重复提交");
            }
            String name = r.str("name", "").trim();
            String company = r.str("company", "").trim();
            String image = r.str("image1", "").trim();
            if (name.isEmpty()) throw ApiServer.fail(400, "请输入您的真实姓名");
            if (company.isEmpty()) throw ApiServer.fail(400, "请输入您的公司名称");
            if (image.isEmpty()) throw ApiServer.fail(400, "请上传图片");
            int[] area = area(db, r, true);
            Object type = r.integer("biz_type_id", 0);
            if (db.find("hub_biz_types", type) == null) throw ApiServer.fail(400, "请选择所属行业");
            if (b == null) b = db.insert("hub_bizinfo", Store.row("user_id", user.get("id")));
            b.put("name", name);
            b.put("company", company);
            b.put("image1", image);
            b.put("province_id", area[0]);
            b.put("city_id", area[1]);
            b.put("area_id", area[2]);
            b.put("biz_type_id", type);
            b.put("biz_status", 2);
            user.put("biz_status", 2);
            user.put("biz_type_id", type);
            user.put("biz_name", db.find("hub_biz_types", type).get("title"));
            return ApiServer.ok("已提交审核", null);
        });

        // ---- cars ----

        s.get("car/typeList", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> t : db.where("hub_car_types", "pid", 0)) {
                List<Map<String, Object>> children = new ArrayList<>();
                for (Map<String, Object> c : db.where("hub_car_types", "pid", t.get("id"))) {
                    children.add(Store.row("id", c.get("id"), "title", c.get("title")));
                }
                list.add(Store.row("id", t.get("id"), "title", t.get("title"), "children", children));
            }
            return ApiServer.ok(Store.row("list", list));
        });

        // 我的车辆；audit=1 时只列审核通过的车
        s.get("car/myList", r -> {
            Map<String, Object> user = r.user();
            boolean audited = "1".equals(r.str("audit"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> car : db.where("hub_cars", "user_id", user.get("id"))) {
                if (!audited || Store.same(car.get("audit_status"), 2)) list.add(car);
            }
            return ApiServer.ok(Store.row("list", list));
        });

        s.get("car/detail", r -> {
            Map<String, Object> car = db.find("hub_cars", r.integer("id", 0));
            if (car == null) throw ApiServer.fail(404, "车辆不存在");
            return ApiServer.ok(car);
        });

        // 添加车辆；带 id 时修改自己的车（修改后重新审核）
        s.post("car/add", r -> {
            Map<String, Object> user = r.user();
            Map<String, Object> car = null;
            if (r.str("id") != null) {
                car = db.find("hub_cars", r.integer("id", 0));
                if (car == null || !Store.same(car.get("user_id"), user.get("id"))) throw ApiServer.fail(404, "车辆不存在");
            }
            Map<String, Object> type = db.find("hub_car_types", r.integer("car_type_id", 0));
            if (type == null) throw ApiServer.fail(400, "车型不能为空");
            int seats = r.integer("seat_num", 0);
            if (seats <= 0) throw ApiServer.fail(400, "请选择座位数");
            String number = r.str("car_number", "").trim();
            if (number.isEmpty()) throw ApiServer.fail(400, "请填写车牌号");
            String buyAt = r.str("buy_at", "").trim();
            if (buyAt.isEmpty()) throw ApiServer.fail(400, "请选择购买时间");
            String[][] photos = {{"car_head_img", "请选择车头照片"}, {"car_left_img", "请上传侧身照片"},
                    {"car_interior_img", "请上传内饰照片"}, {"car_text_img", "请上传行驶证照片"}};
            for (String[] p : photos) {
                if (r.str(p[0], "").trim().isEmpty()) throw ApiServer.fail(400, p[1]);
            }
            for (Map<String, Object> other : db.where("hub_cars", "car_number", number)) {
                if (other != car) throw ApiServer.fail(400, "该车牌号已添加");
            }
            boolean added = car == null;
            if (added) {
                int[] area = r.str("province_id") == null ? new int[3] : area(db, r, true);
                car = db.insert("hub_cars", Store.row("user_id", user.get("id"), "name", r.str("name", str(user.get("name"))),
                        "province_id", area[0], "city_id", area[1], "area_id", area[2], "audit_admin_id", 0,
                        "created_at", now()));
            }
            car.put("car_type_id", type.get("id"));
            car.put("title", type.get("title"));
            car.put("seat_num", seats);
            car.put("car_number", number);
            car.put("buy_at", buyAt);
            for (String[] p : photos) car.put(p[0], r.str(p[0]).trim());
            car.put("audit_status", 1);
            car.put("updated_at", now());
            return ApiServer.ok(added ? "添加成功" : "修改成功", null);
        });

        s.get("car/delete", r -> {
            Map<String, Object> user = r.user();
            Map<String, Object> car = db.find("hub_cars", r.integer("id", 0));
            if (car == null || !Store.same(car.get("user_id"), user.get("id"))) throw ApiServer.fail(404, "车辆不存在");
            db.delete("hub_cars", car.get("id"));
            return ApiServer.ok("删除成功", null);
        });

        // ---- cities ----

        s.get("auth/cityList", r -> {
            List<Map<String, Object>> provinces = new ArrayList<>();
            for (Map<String, Object> p : db.where("regions", "level", 1)) {
                List<Map<String, Object>> cities = new ArrayList<>();
                for (Map<String, Object> c : db.where("regions", "pid", p.get("id"))) {
                    List<Map<String, Object>> areas = new ArrayList<>();
                    for (Map<String, Object> a : db.where("regions", "pid", c.get("id"))) {
                        areas.add(Store.row("id", a.get("id"), "name", a.get("name")));
                    }
                    cities.add(Store.row("id", c.get("id"), "name", c.get("name"), "children", areas));
                }
                provinces.add(Store.row("id", p.get("id"), "name", p.get("name"), "children", cities));
            }
            return ApiServer.ok(Store.row("citys", provinces));
        });

        // 城市和它的区县（第一项 id 0 为全城），热门城市
        s.get("auth/sameCity", r -> {
            List<Map<String, Object>> cities = new ArrayList<>();
            List<Map<String, Object>> hot = new ArrayList<>();
            for (Map<String, Object> c : db.where("regions", "level", 2)) {
                List<Map<String, Object>> areas = new ArrayList<>();
                areas.add(Store.row("id", 0, "name", "全城", "pid", c.get("id")));
                for (Map<String, Object> a : db.where("regions", "pid", c.get("id"))) {
                    areas.add(Store.row("id", a.get("id"), "name", a.get("name"), "pid", c.get("id"),
                            "first_char", a.get("first_char"), "is_open", 1));
                }
                Map<String, Object> city = Store.row("id", c.get("id"), "name", c.get("name"), "pid", c.get("pid"),
                        "first_char", c.get("first_char"), "is_open", 1, "is_hot", c.get("is_hot"), "children", areas);
                cities.add(city);
                if (Store.same(c.get("is_hot"), 1)) hot.add(city);
            }
            return ApiServer.ok(Store.row("city_list", cities, "hot_citys", hot));
        });

        s.get("car/focusCitys", r -> {
            Map<String, Object> user = r.user();
            List<Map<String, Object>> focus = new ArrayList<>();
            for (String id : str(user.get("driver_citys")).split(",")) {
                Map<String, Object> c = db.find("regions", id.trim());
                if (c != null) focus.add(Store.row("id", c.get("id"), "name", c.get("name")));
            }
            List<Map<String, Object>> hot = new ArrayList<>();
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> c : db.where("regions", "level", 2)) {
                if (Store.same(c.get("is_hot"), 1)) hot.add(Store.row("id", c.get("id"), "name", c.get("name")));
                all.add(Store.row("id", c.get("id"), "name", c.get("name"), "first_char", c.get("first_char")));
            }
            return ApiServer.ok(Store.row("focus_citys", focus, "hot_citys", hot, "city_list", all));
        });

        // 保存关注的城市（城市 id，逗号分隔；空为不关注）
        s.post("car/addFocusCitys", r -> {
            Map<String, Object> user = r.user();
            List<String> ids = new ArrayList<>();
            for (String id : r.str("citys", "").split(",")) {
                if (id.trim().isEmpty()) continue;
                Map<String, Object> c = db.find("regions", id.trim());
                if (c == null || !Store.same(c.get("level"), 2)) throw ApiServer.fail(400, "城市不存在");
                if (!ids.contains(id.trim())) ids.add(id.trim());
            }
            user.put("driver_citys", String.join(",", ids));
            return ApiServer.ok("关注成功", null);
        });

        // ---- wallet, bank cards, withdrawals ----

        // 明细：type 0 全部，1 支出，2 收入；新的在前
        s.get("wallet/bill", r -> {
            Map<String, Object> user = r.user();
            int type = r.integer("type", 0);
            List<Map<String, Object>> bills = new ArrayList<>();
            for (Map<String, Object> b : db.where("hub_wallet_bills", "user_id", user.get("id"))) {
                if (type == 0 || (type == 1 && Store.same(b.get("type"), 0)) || (type == 2 && Store.same(b.get("type"), 1))) {
                    Map<String, Object> m = new LinkedHashMap<>(b);
                    m.put("money", money(num(b.get("money"))));
                    bills.add(m);
                }
            }
            Collections.reverse(bills);
            Map<String, Object> data = ApiServer.page(bills, r.integer("page", 1), PAGE_SIZE);
            Map<String, Object> wallet = wallet(db, user);
            data.put("user_money", Store.row("balance", money(num(wallet.get("balance"))),
                    "balance_freeze", money(num(wallet.get("balance_freeze")))));
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            double profit = 0;
            for (Map<String, Object> b : db.where("hub_wallet_bills", "user_id", user.get("id"))) {
                if (Store.same(b.get("type"), 1) && str(b.get("created_at")).startsWith(today)) profit += num(b.get("money"));
            }
            double freeze = 0;
            for (Map<String, Object> w : db.where("hub_withdrawals", "user_id", user.get("id"))) {
                boolean frozen = Store.same(w.get("status"), 1) || Store.same(w.get("status"), 2);
                if (frozen && str(w.get("created_at")).startsWith(today)) freeze += num(w.get("money"));
            }
            data.put("today_profit_freeze", Store.row("today_profit", money(profit), "today_freeze", money(freeze)));
            return ApiServer.ok(data);
        });

        s.get("bank/list", r -> ApiServer.ok(db.all("hub_banks")));

        s.get("bank/myCards", r -> ApiServer.ok(db.where("hub_bank_cards", "user_id", r.user().get("id"))));

        s.post("bank/addCard", r -> {
            Map<String, Object> user = r.user();
            Map<String, Object> bank = db.find("hub_banks", r.integer("bank_id", 0));
            if (bank == null) throw ApiServer.fail(400, "请选择银行");
            String number = r.str("bank_num", "").trim();
            if (number.isEmpty()) throw ApiServer.fail(400, "请输入银行卡号");
            if (!number.matches("[1-9]\\d{14,18}")) throw ApiServer.fail(400, "银行卡号不正确");
            String name = r.str("name", "").trim();
            if (name.isEmpty()) throw ApiServer.fail(400, "请输入持卡人姓名");
            for (Map<String, Object> c : db.where("hub_bank_cards", "user_id", user.get("id"))) {
                if (number.equals(c.get("bank_num"))) throw ApiServer.fail(400, "该银行卡已添加");
            }
            db.insert("hub_bank_cards", Store.row("user_id", user.get("id"), "bank_id", bank.get("id"),
                    "title", bank.get("title"), "name", name, "bank_num", number));
            return ApiServer.ok("添加成功", null);
        });

        s.get("bank/deleteCard", r -> {
            Map<String, Object> card = ownCard(db, r.user(), r.integer("id", 0));
            db.delete("hub_bank_cards", card.get("id"));
            return ApiServer.ok("删除成功", null);
        });

        // 提现：从余额转入冻结，等待审核；短信验证码 type withdraw
        s.post("withdraw/apply", r -> {
            Map<String, Object> user = r.user();
            Map<String, Object> card = ownCard(db, user, r.integer("user_bank_id", 0));
            double amount = r.number("money", 0);
            if (amount <= 0) throw ApiServer.fail(400, "请输入提现金额");
            Map<String, Object> wallet = wallet(db, user);
            double balance = num(wallet.get("balance"));
            if (amount > balance) throw ApiServer.fail(400, "余额不足");
            StartRoutes.checkCode(s, String.valueOf(user.get("mobile")), "withdraw", r.str("code"));
            wallet.put("balance", (Math.round(balance * 100) - Math.round(amount * 100)) / 100.0);
            wallet.put("balance_freeze", (Math.round(num(wallet.get("balance_freeze")) * 100) + Math.round(amount * 100)) / 100.0);
            String number = String.valueOf(card.get("bank_num"));
            db.insert("hub_withdrawals", Store.row("user_id", user.get("id"), "user_bank_id", card.get("id"),
                    "money", amount, "status", 1, "created_at", now()));
            db.insert("hub_wallet_bills", Store.row("user_id", user.get("id"), "type", 0, "bill_type", "提现",
                    "money", amount, "comment", "提现到" + card.get("title") + "(尾号" + number.substring(number.length() - 4) + ")",
                    "created_at", now()));
            return ApiServer.ok("提现申请已提交", null);
        });

        s.get("withdraw/list", r -> {
            Map<String, Object> user = r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> w : db.where("hub_withdrawals", "user_id", user.get("id"))) {
                list.add(Store.row("id", w.get("id"), "money", money(num(w.get("money"))), "status", w.get("status"),
                        "created_at", w.get("created_at")));
            }
            Collections.reverse(list);
            return ApiServer.ok(ApiServer.page(list, r.integer("page", 1), PAGE_SIZE));
        });

        // ---- customer service, share ----

        s.get("system/services", r -> {
            Map<String, Object> service = db.all("hub_service").get(0);
            Map<String, Object> data = new LinkedHashMap<>(service);
            data.remove("id");
            data.put("service_qrcode", s.url() + "files/" + service.get("service_qrcode"));
            return ApiServer.ok(data);
        });

        s.get("wechat/youmeng_share/config", r -> {
            Map<String, Object> user = r.userOrNull();
            Map<String, Object> share = db.insert("shares", Store.row("user_id", user == null ? 0 : user.get("id"),
                    "type", "app", "wechat_share_title", "包车圈", "wechat_share_content", "包车发单、抢单，一起来包车圈",
                    "wechat_share_image", s.url() + "share/logo.png"));
            share.put("wechat_share_url", s.url() + "share/" + share.get("id"));
            Map<String, Object> data = Store.row("wechat_share_title", share.get("wechat_share_title"),
                    "wechat_share_content", share.get("wechat_share_content"),
                    "wechat_share_img", share.get("wechat_share_image"), "wechat_share_url", share.get("wechat_share_url"));
            return ApiServer.ok(data);
        });
    }

    /** LoginBean's data, with the hub's fields of the account. */
    private static Map<String, Object> loginData(Store db, String token, Map<String, Object> u) {
        Map<String, Object> data = StartRoutes.loginData(token, u);
        @SuppressWarnings("unchecked")
        Map<String, Object> user = (Map<String, Object>) data.get("user");
        @SuppressWarnings("unchecked")
        Map<String, Object> profile = (Map<String, Object>) data.get("user_profile");
        user.put("biz_type_id", u.get("biz_type_id") == null ? 0 : u.get("biz_type_id"));
        user.put("biz_status", u.get("biz_status") == null ? 1 : u.get("biz_status"));
        user.put("driver_citys", str(u.get("driver_citys")));
        int seats = 0;
        for (Map<String, Object> car : db.where("hub_cars", "user_id", u.get("id"))) {
            seats = Math.max(seats, (int) num(car.get("seat_num")));
        }
        user.put("max_car_seat_num", seats);
        Map<String, Object> p = profile(u);
        for (String k : new String[]{"sex", "province_id", "city_id", "area_id", "urgent_name", "urgent_mobile"}) {
            profile.put(k, p.get(k));
        }
        profile.put("province_name", regionName(db, p.get("province_id")));
        profile.put("city_name", regionName(db, p.get("city_id")));
        profile.put("area_name", regionName(db, p.get("area_id")));
        return data;
    }

    /** The profile kept on the user's row (empty text and 0 for what was never saved). */
    private static Map<String, Object> profile(Map<String, Object> user) {
        Map<String, Object> p = Store.row("user_id", user.get("id"), "avatar", str(user.get("avatar")));
        for (String k : new String[]{"company", "introduce", "urgent_name", "urgent_mobile"}) p.put(k, str(user.get(k)));
        for (String k : new String[]{"sex", "province_id", "city_id", "area_id"}) p.put(k, (int) num(user.get(k)));
        return p;
    }

    /**
     * province_id, city_id, area_id sent: each a region of its level under the one before (0 = not
     * chosen, allowed unless required). Refuses others.
     */
    private static int[] area(Store db, Request r, boolean required) {
        int[] ids = {r.integer("province_id", 0), r.integer("city_id", 0), r.integer("area_id", 0)};
        if (ids[0] <= 0) {
            if (required) throw ApiServer.fail(400, "请选择所在区域");
            return new int[3];
        }
        Object parent = 0;
        for (int level = 1; level <= 3; level++) {
            Map<String, Object> region = db.find("regions", ids[level - 1]);
            if (region == null || !Store.same(region.get("level"), level) || !Store.same(region.get("pid"), parent)) {
                throw ApiServer.fail(400, "所在区域不正确");
            }
            parent = region.get("id");
        }
        return ids;
    }

    private static String address(Store db, Map<String, Object> row) {
        if (num(row.get("province_id")) <= 0) return "";
        return regionName(db, row.get("province_id")) + "-" + regionName(db, row.get("city_id")) + "-"
                + regionName(db, row.get("area_id"));
    }

    private static String regionName(Store db, Object id) {
        Map<String, Object> region = id == null ? null : db.find("regions", id);
        return region == null ? "" : String.valueOf(region.get("name"));
    }

    private static Map<String, Object> wallet(Store db, Map<String, Object> user) {
        Map<String, Object> w = db.first("hub_wallets", "user_id", user.get("id"));
        if (w == null) w = db.insert("hub_wallets", Store.row("user_id", user.get("id"), "balance", 0.0, "balance_freeze", 0.0));
        return w;
    }

    private static Map<String, Object> ownCard(Store db, Map<String, Object> user, int id) {
        Map<String, Object> card = db.find("hub_bank_cards", id);
        if (card == null || !Store.same(card.get("user_id"), user.get("id"))) throw ApiServer.fail(404, "银行卡不存在");
        return card;
    }

    private static double num(Object v) {
        if (v == null || String.valueOf(v).trim().isEmpty()) return 0;
        return Double.parseDouble(String.valueOf(v));
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }

    private static String str(Object v) {
        return v == null ? "" : String.valueOf(v);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static void platformLists(Store db) {
        Object[][] regions = {
                // id, pid, name, level, first_char, is_hot
                {1, 0, "北京市", 1, "B", 0}, {2, 1, "北京市", 2, "B", 1}, {3, 2, "东城区", 3, "D", 0},
                {4, 2, "朝阳区", 3, "C", 0}, {5, 2, "海淀区", 3, "H", 0},
                {6, 0, "上海市", 1, "S", 0}, {7, 6, "上海市", 2, "S", 1}, {8, 7, "黄浦区", 3, "H", 0},
                {9, 7, "浦东新区", 3, "P", 0},
                {10, 0, "广东省", 1, "G", 0}, {11, 10, "广州市", 2, "G", 1}, {12, 11, "天河区", 3, "T", 0},
                {13, 11, "越秀区", 3, "Y", 0}, {14, 10, "深圳市", 2, "S", 1}, {15, 14, "南山区", 3, "N", 0},
                {16, 14, "福田区", 3, "F", 0},
                {17, 0, "浙江省", 1, "Z", 0}, {18, 17, "杭州市", 2, "H", 1}, {19, 18, "西湖区", 3, "X", 0},
                {20, 18, "上城区", 3, "S", 0}, {21, 17, "宁波市", 2, "N", 0}, {22, 21, "海曙区", 3, "H", 0},
                {23, 0, "四川省", 1, "S", 0}, {24, 23, "成都市", 2, "C", 1}, {25, 24, "锦江区", 3, "J", 0},
                {26, 24, "武侯区", 3, "W", 0},
        };
        for (Object[] g : regions) {
            db.insert("regions", Store.row("id", g[0], "pid", g[1], "name", g[2], "level", g[3], "first_char", g[4], "is_hot", g[5]));
        }
        Object[][] carTypes = {
                {1, 0, "轿车"}, {2, 1, "经济型"}, {3, 1, "舒适型"}, {4, 1, "豪华型"},
                {5, 0, "商务车"}, {6, 5, "别克GL8"}, {7, 5, "丰田埃尔法"},
                {8, 0, "中巴车"}, {9, 0, "大巴车"},
        };
        for (Object[] t : carTypes) db.insert("hub_car_types", Store.row("id", t[0], "pid", t[1], "title", t[2]));
        for (String title : new String[]{"旅行社", "酒店", "企事业单位", "婚庆公司", "其他"}) {
            db.insert("hub_biz_types", Store.row("title", title));
        }
        for (String title : new String[]{"中国工商银行", "中国建设银行", "中国农业银行", "中国银行", "招商银行", "交通银行"}) {
            db.insert("hub_banks", Store.row("title", title));
        }
        db.insert("files", Store.row("name", "hub-service-qrcode.png", "type", "image/png", "bytes", qrPlaceholder()));
        db.insert("hub_service", Store.row("service_phone", "400-800-1234", "service_wechat", "baochequan_kefu",
                "service_qrcode", "hub-service-qrcode.png"));
    }

    /** A plain square standing for the service's WeChat QR code. */
    private static byte[] qrPlaceholder() {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                boolean dark = ((x / 8) + (y / 8)) % 2 == 0;
                img.setRGB(x, y, dark ? Color.BLACK.getRGB() : Color.WHITE.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
