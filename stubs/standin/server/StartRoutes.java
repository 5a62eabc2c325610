/*
 * Part of the stand-in for the app's API server (see ApiServer): the start path — advert, SMS codes,
 * login, registration, password reset, company info, home badge counts, version check, page urls.
 *
 * Tables:
 *   users     {id, mobile, password, name, company, company_id, role_id, union_id, open_id, user_type,
 *              avatar, jpush_id}
 *   codes     {id, mobile, type (login|register|password|bind|modify), code, used}
 *   wechat_users {code, union_id, open_id, nickname}  WeChat's own records: the WeChat user an
 *              authorization code stands for (none unless inserted)
 *   companies {id, name, user_id}
 *   ads       {id, type, is_show, is_always, url, show_time, img}             (none unless inserted)
 *   app_versions {id, version_code, version_name, url, size, new_text, force_update} (none unless inserted)
 * Read from other parts for saas/home/count (0 when absent):
 *   tour_orders {company_id, status}  status 0 = waiting to be taken   -> receive_order_num
 *   cars        {company_id, time_out} time_out 1 = a document overdue -> car_time_out_num
 *   fees        {company_id, audit_status, deleted} audit_status 0 = waiting for review, not deleted
 *               (counted as the finance part counts them, BillsRoutes.pending) -> pay_count
 */
package standin.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class StartRoutes {

    private static final Random RANDOM = new Random();
    private static final String[][] PAGES = {
            {"user_guide", "帮助文档"},
            {"registration_protocol", "用户服务协议"},
            {"general_question", "常见问题"},
            {"about_us", "关于我们"},
            {"privacy_policy", "隐私政策"},
            {"platform_agreement", "平台协议"},
            {"user_rules", "用户规则"},
            {"passenger_car_rules", "乘车规则"},
            {"civilized_pledge", "文明公约"},
    };

    private StartRoutes() {
    }

    public static void register(ApiServer s) {
        s.get("ad/setting", r -> {
            List<Map<String, Object>> ads = new ArrayList<>();
            for (Map<String, Object> ad : s.store.all("ads")) {
                if (r.str("type") == null || Store.same(ad.get("type"), r.str("type"))) {
                    Map<String, Object> m = new LinkedHashMap<>(ad);
                    m.put("ad_id", ad.get("id"));
                    ads.add(m);
                }
            }
            return ApiServer.ok(ads);
        });

        s.post("auth/code", r -> sendCode(s, r));

        s.post("saas/register", r -> {
            String mobile = mobile(r);
            String password = r.str("password", "");
            if (s.store.first("users", "mobile", mobile) != null) throw ApiServer.fail(400, "该手机号已注册");
            if (password.trim().length() < 6) throw ApiServer.fail(400, "密码不能少于6位");
            checkCode(s, mobile, "register", r.str("code"));
            s.store.insert("users", newUser(mobile, password));
            return ApiServer.ok("注册成功", null);
        });

        s.post("saas/login", r -> {
            String mobile = mobile(r);
            String code = r.str("code", "");
            Map<String, Object> user = s.store.first("users", "mobile", mobile);
            if (user == null) throw ApiServer.fail(400, "该手机号未注册");
            boolean byPassword = !code.isEmpty() && code.equals(user.get("password"));
            if (!byPassword) checkCode(s, mobile, "login", code);
            if (r.str("jpush_id") != null) user.put("jpush_id", r.str("jpush_id"));
            return ApiServer.ok("登录成功", loginData(s.issueToken(user), user));
        });

        // action "login": signs in the account bound to the code's WeChat user, made (without a mobile)
        // at its first login; "bind": binds that WeChat user to the signed-in account
        s.post("wechat/open/login/{action}", r -> {
            Map<String, Object> wechat = s.store.first("wechat_users", "code", r.str("code", ""));
            if (wechat == null) throw ApiServer.fail(400, "微信授权码无效");
            Map<String, Object> owner = s.store.first("users", "union_id", wechat.get("union_id"));
            if ("bind".equals(r.path("action"))) {
                Map<String, Object> user = r.user();
                if (owner != null && owner != user) throw ApiServer.fail(400, "该微信已绑定其他账号");
                user.put("union_id", wechat.get("union_id"));
                user.put("open_id", wechat.get("open_id"));
                return ApiServer.ok("绑定成功", null);
            }
            if (!"login".equals(r.path("action"))) throw ApiServer.fail(404, "no such action");
            if (owner == null) {
                owner = s.store.insert("users", newUser("", ""));
                owner.put("name", wechat.get("nickname"));
                owner.put("union_id", wechat.get("union_id"));
                owner.put("open_id", wechat.get("open_id"));
            }
            return ApiServer.ok("登录成功", loginData(s.issueToken(owner), owner));
        });

        s.post("user/save/password", r -> {
            String mobile = mobile(r);
            String password = r.str("password", "");
            Map<String, Object> user = s.store.first("users", "mobile", mobile);
            if (user == null) throw ApiServer.fail(400, "该手机号未注册");
            if (password.trim().length() < 6) throw ApiServer.fail(400, "密码不能少于6位");
            checkCode(s, mobile, "password", r.str("code"));
            user.put("password", password);
            return ApiServer.ok("密码修改成功", null);
        });

        s.post("saas/complete", r -> {
            Map<String, Object> user = r.user();
            String company = r.str("company", "").trim();
            String name = r.str("name", "").trim();
            if (company.isEmpty()) throw ApiServer.fail(400, "请输入公司名字!");
            if (name.isEmpty()) throw ApiServer.fail(400, "请输入您的真实姓名!");
            Map<String, Object> row = s.store.insert("companies", Store.row("name", company, "user_id", user.get("id")));
            user.put("company_id", row.get("id"));
            user.put("company", company);
            user.put("name", name);
            user.put("role_id", 1);
            return ApiServer.ok("提交成功", null);
        });

        s.get("saas/home/count", r -> {
            Map<String, Object> user = r.user();
            Object company = user.get("company_id");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("receive_order_num", count(s, "tour_orders", company, "status", 0));
            data.put("car_time_out_num", count(s, "cars", company, "time_out", 1));
            data.put("pay_count", BillsRoutes.pending(new BillsRoutes.Ctx(r)));
            data.put("role_id", user.get("role_id"));
            return ApiServer.ok(data);
        });

        s.get("system/saas/android/version", r -> {
            int current = r.integer("versionCode", 0);
            Map<String, Object> newest = null;
            for (Map<String, Object> v : s.store.all("app_versions")) {
                int code = (int) Double.parseDouble(String.valueOf(v.get("version_code")));
                if (code > current && (newest == null
                        || code > (int) Double.parseDouble(String.valueOf(newest.get("version_code"))))) {
                    newest = v;
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("registration_agreement", s.url() + "pages/registration_protocol");
            data.put("user_guide", s.url() + "pages/user_guide");
            data.put("need_update", newest == null ? 0 : 1);
            if (newest != null) {
                data.put("version_name", newest.get("version_name"));
                data.put("url", newest.get("url"));
                data.put("size", newest.get("size"));
                data.put("new_text", newest.get("new_text"));
                data.put("force_update", newest.get("force_update") == null ? 0 : newest.get("force_update"));
            }
            return ApiServer.ok(data);
        });

        s.get("system/urls", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("generalQuestion", s.url() + "pages/general_question");
            data.put("aboutUs", s.url() + "pages/about_us");
            data.put("registrationProtocol", s.url() + "pages/registration_protocol");
            data.put("privacyPolicy", s.url() + "pages/privacy_policy");
            data.put("platformAgreement", s.url() + "pages/platform_agreement");
            data.put("userRules", s.url() + "pages/user_rules");
            data.put("passengerCarRules", s.url() + "pages/passenger_car_rules");
            data.put("civilizedPledge", s.url() + "pages/civilized_pledge");
            return ApiServer.ok(data);
        });

        s.get("pages/{name}", r -> {
            for (String[] page : PAGES) {
                if (page[0].equals(r.path("name"))) {
                    String html = "<html><head><meta charset=\"utf-8\"><title>" + page[1] + "</title></head><body><h2>"
                            + page[1] + "</h2><p>车队叮叮 " + page[1] + "</p></body></html>";
                    return new Request.FileBody(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
                }
            }
            throw ApiServer.fail(404, "no such page");
        });
    }

    /** auth/code: makes a 4-digit code for the mobile and the purpose (type) and keeps it in "codes". */
    private static Object sendCode(ApiServer s, Request r) {
        String mobile = mobile(r);
        String type = r.str("type", "");
        Map<String, Object> owner = s.store.first("users", "mobile", mobile);
        switch (type) {
            case "login":
                // the hub's login screen registers a new number at its first login
                break;
            case "password":
                if (owner == null) throw ApiServer.fail(400, "该手机号未注册");
                break;
            case "register":
                if (owner != null) throw ApiServer.fail(400, "该手机号已注册");
                break;
            case "bind":
                if (owner != null) throw ApiServer.fail(400, "该手机号已被绑定");
                break;
            case "modify":
            case "withdraw":
                if (!Store.same(r.user().get("mobile"), mobile)) throw ApiServer.fail(400, "手机号与当前账号不符");
                break;
            default:
                throw ApiServer.fail(400, "验证码类型错误");
        }
        String code = String.format("%04d", RANDOM.nextInt(10000));
        s.store.insert("codes", Store.row("mobile", mobile, "type", type, "code", code, "used", false));
        return ApiServer.ok("验证码已发送", null);
    }

    /** A new account's "users" row. */
    static Map<String, Object> newUser(String mobile, String password) {
        return Store.row("mobile", mobile, "password", password, "name", "", "company", "", "company_id", 0,
                "role_id", 0, "union_id", "", "open_id", "", "user_type", 1, "avatar", "");
    }

    /** The mobile sent, refused unless it is 11 digits starting with 1. */
    static String mobile(Request r) {
        String mobile = r.str("mobile", "").trim();
        if (mobile.isEmpty()) throw ApiServer.fail(400, "请输入手机号");
        if (!mobile.matches("1\\d{10}")) throw ApiServer.fail(400, "手机号格式不正确");
        return mobile;
    }

    /** Refuses (400 验证码错误) unless code is the last unused code sent to the mobile for the type; uses it up. */
    static void checkCode(ApiServer s, String mobile, String type, String code) {
        Map<String, Object> last = null;
        for (Map<String, Object> c : s.store.where("codes", "mobile", mobile)) {
            if (type.equals(c.get("type"))) last = c;
        }
        if (last == null || Boolean.TRUE.equals(last.get("used")) || !String.valueOf(last.get("code")).equals(code)) {
            throw ApiServer.fail(400, "验证码错误");
        }
        last.put("used", true);
    }

    private static int count(ApiServer s, String table, Object company, String key, Object value) {
        int n = 0;
        for (Map<String, Object> row : s.store.where(table, "company_id", company)) {
            if (Store.same(row.get(key), value)) n++;
        }
        return n;
    }

    /** LoginBean's data: token, user, user_profile. */
    static Map<String, Object> loginData(String token, Map<String, Object> u) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("user_id", u.get("id"));
        user.put("name", u.get("name"));
        user.put("mobile", u.get("mobile"));
        user.put("user_type", u.get("user_type"));
        user.put("biz_type_id", 0);
        user.put("biz_status", 0);
        user.put("max_car_seat_num", 0);
        user.put("driver_score_avg", "5.0");
        user.put("biz_score_avg", "5.0");
        user.put("driver_citys", "");
        user.put("union_id", u.get("union_id"));
        user.put("open_id", u.get("open_id"));
        user.put("saas_company_id", u.get("company_id"));
        user.put("saas_company_name", u.get("company"));
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("user_id", u.get("id"));
        profile.put("avatar", u.get("avatar"));
        profile.put("sex", 0);
        profile.put("province_id", 0);
        profile.put("city_id", 0);
        profile.put("area_id", 0);
        profile.put("province_name", "");
        profile.put("city_name", "");
        profile.put("area_name", "");
        profile.put("urgent_name", "");
        profile.put("urgent_mobile", "");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", token);
        data.put("user", user);
        data.put("user_profile", profile);
        return data;
    }
}
