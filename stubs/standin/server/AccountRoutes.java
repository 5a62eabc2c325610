/*
 * Part of the stand-in for the app's API server (see ApiServer): account extras — changing and
 * binding the phone, feedback, image upload, invitation/order share links, the WeChat mini-program
 * home page, and the server-defined custom fields.
 *
 * Tables:
 *   feedback_types {id, title}                         (the platform's types, present from the start)
 *   feedbacks      {id, user_id, content, type, image}
 *   shares         {id, user_id, type, order_id, customer_id, wechat_share_title, wechat_share_content,
 *                   wechat_share_image, wechat_share_url}
 *   saas_info      {id, company_id, display_title, contact_phone, car_images, qualification_images}
 *                  (the mini-program home page; saas/info of the car part reads it)
 *   fields         {id, module, name, type, is_required, options, sort}
 *                  module = the "type" the screens ask for (2 task, 3 customer, 4 driver, 5 car,
 *                  8 expense, 10 salesman); type = CustomFieldView's input kind (1 text, 2 number,
 *                  3 date, 4 time, 5 date+time, 6 images, 7 single choice, 8 multiple choice).
 *                  A company defines its fields outside the app: none are present unless inserted.
 * Users' "mobile_checked" marks that the old number was verified (user/check/mobile) for a change.
 */
package standin.server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public final class AccountRoutes {

    private static final int MAX_CAR_IMAGES = 10;
    private static final int MAX_QUALIFICATION_IMAGES = 4;

    private AccountRoutes() {
    }

    public static void register(ApiServer s) {
        for (String title : new String[]{"功能建议", "使用问题", "账号问题", "其他"}) {
            s.store.insert("feedback_types", Store.row("title", title));
        }

        // 更换手机号，第一步：验证旧手机号的验证码（auth/code type=modify）
        s.post("user/check/mobile", r -> {
            Map<String, Object> user = r.user();
            String mobile = StartRoutes.mobile(r);
            if (!Store.same(user.get("mobile"), mobile)) throw ApiServer.fail(400, "手机号与当前账号不符");
            StartRoutes.checkCode(s, mobile, "modify", r.str("code"));
            user.put("mobile_checked", true);
            return ApiServer.ok("验证成功", null);
        });

        // 更换手机号，第二步：新手机号和它的验证码（auth/code type=bind）
        s.post("user/update/mobile", r -> {
            Map<String, Object> user = r.user();
            if (!Boolean.TRUE.equals(user.get("mobile_checked"))) throw ApiServer.fail(400, "请先验证旧手机号");
            bindMobile(s, r, user);
            user.remove("mobile_checked");
            return ApiServer.ok("手机号修改成功", null);
        });

        // 绑定手机号（微信登录后）
        s.post("user/update/bind", r -> {
            bindMobile(s, r, r.user());
            return ApiServer.ok("绑定成功", null);
        });

        s.get("feedback/type", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", s.store.all("feedback_types"));
            return ApiServer.ok(data);
        });

        s.post("feedback/fillin", r -> {
            Map<String, Object> user = r.user();
            String content = r.str("content", "").trim();
            String type = r.str("type", "");
            if (type.isEmpty() || s.store.find("feedback_types", type) == null) throw ApiServer.fail(400, "请选择反馈类型");
            if (content.isEmpty()) throw ApiServer.fail(400, "请输入反馈内容");
            s.store.insert("feedbacks", Store.row("user_id", user.get("id"), "content", content, "type", type,
                    "image", r.str("image", "")));
            return ApiServer.ok("提交成功", null);
        });

        // 表单里每个文件字段存一份，回答 字段名 -> 地址（ImageBean 读 imgfile，BillUploadImageBean 读整张表）
        s.post("upload/image", r -> {
            if (r.uploads.isEmpty()) throw ApiServer.fail(400, "请选择图片");
            Map<String, Object> data = new LinkedHashMap<>();
            for (Request.Upload u : r.uploads) {
                data.put(u.field, r.save(u));
            }
            return ApiServer.ok("上传成功", data);
        });

        s.get("saas/share/create", r -> {
            Map<String, Object> user = r.user();
            String type = r.str("type", "invitation");
            Map<String, Object> share = Store.row("user_id", user.get("id"), "type", type,
                    "order_id", r.str("order_id"), "customer_id", r.str("customer_id"));
            if ("order".equals(type)) {
                share.put("wechat_share_title", "行程分享");
                share.put("wechat_share_content", user.get("company") + "的行程安排");
            } else {
                share.put("wechat_share_title", "邀请您使用车队叮叮");
                share.put("wechat_share_content", user.get("name") + "邀请您一起用车队叮叮管理车队");
            }
            share.put("wechat_share_image", s.url() + "share/logo.png");
            s.store.insert("shares", share);
            share.put("wechat_share_url", s.url() + "share/" + share.get("id"));
            return ApiServer.ok(share);
        });

        s.get("share/logo.png", r -> {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, new Color(0x0D, 0xB5, 0x92).getRGB());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return new Request.FileBody(out.toByteArray(), "image/png");
        });

        s.get("share/{id}", r -> {
            Map<String, Object> share = s.store.find("shares", r.path("id"));
            if (share == null) throw ApiServer.fail(404, "no such share");
            String html = "<html><head><meta charset=\"utf-8\"><title>" + share.get("wechat_share_title")
                    + "</title></head><body><h2>" + share.get("wechat_share_title") + "</h2><p>"
                    + share.get("wechat_share_content") + "</p></body></html>";
            return new Request.FileBody(html.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8");
        });

        // 保存小程序首页
        s.post("saas/save/info", r -> {
            Map<String, Object> user = r.user();
            String title = r.str("display_title", "").trim();
            String phone = r.str("contact_phone", "").trim();
            List<Object> cars = list(r.params.get("car_images"));
            List<Object> papers = list(r.params.get("qualification_images"));
            if (title.isEmpty()) throw ApiServer.fail(400, "请输入车队名称");
            if (!phone.matches("1\\d{10}")) throw ApiServer.fail(400, "手机号格式不正确");
            if (cars.isEmpty()) throw ApiServer.fail(400, "请上传车辆展示照片");
            if (cars.size() > MAX_CAR_IMAGES) throw ApiServer.fail(400, "车辆展示照片最多" + MAX_CAR_IMAGES + "张");
            if (papers.isEmpty()) throw ApiServer.fail(400, "请上传资质证明照片");
            if (papers.size() > MAX_QUALIFICATION_IMAGES) throw ApiServer.fail(400, "资质证明照片最多" + MAX_QUALIFICATION_IMAGES + "张");
            Object company = user.get("company_id");
            Map<String, Object> info = s.store.first("saas_info", "company_id", company);
            if (info == null) info = s.store.insert("saas_info", Store.row("company_id", company));
            info.put("display_title", title);
            info.put("contact_phone", phone);
            info.put("car_images", new ArrayList<>(cars));
            info.put("qualification_images", new ArrayList<>(papers));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("url", "pages/index/index?company_id=" + company);
            return ApiServer.ok("保存成功", data);
        });

        s.get("saas/field/list", r -> {
            r.user();
            List<Map<String, Object>> defs = s.store.where("fields", "module", r.str("type", ""));
            Collections.sort(defs, Comparator.comparingDouble(f -> f.get("sort") == null ? 0 : Double.parseDouble(String.valueOf(f.get("sort")))));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> f : defs) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", f.get("id"));
                m.put("name", f.get("name"));
                m.put("type", f.get("type"));
                m.put("is_required", f.get("is_required") == null ? 0 : f.get("is_required"));
                m.put("value", "");
                m.put("options", f.get("options") == null ? new ArrayList<>() : f.get("options"));
                list.add(m);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            return ApiServer.ok(data);
        });
    }

    /**
     * For the parts whose records carry custom fields: the "definable_fields" the app sent, as rows
     * {id, name, type, is_required, value, options} to keep with the record and send back in its
     * detail. Refuses (400 请填写自定义字段:名称) a required field left empty.
     */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> definableFields(Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : list(r.params.get("definable_fields"))) {
            if (!(o instanceof Map)) continue;
            Map<String, Object> f = (Map<String, Object>) o;
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : new String[]{"id", "name", "type", "is_required", "value", "options"}) m.put(k, f.get(k));
            String value = f.get("value") == null ? "" : String.valueOf(f.get("value")).trim();
            if (Store.same(f.get("is_required"), 1) && value.isEmpty()) {
                throw ApiServer.fail(400, "请填写自定义字段:" + f.get("name"));
            }
            out.add(m);
        }
        return out;
    }

    private static void bindMobile(ApiServer s, Request r, Map<String, Object> user) {
        String mobile = StartRoutes.mobile(r);
        Map<String, Object> owner = s.store.first("users", "mobile", mobile);
        if (owner != null && owner != user) throw ApiServer.fail(400, "该手机号已被绑定");
        StartRoutes.checkCode(s, mobile, "bind", r.str("code"));
        user.put("mobile", mobile);
    }

    /** A JSON list, or a list sent as a JSON text, or form values. */
    @SuppressWarnings("unchecked")
    private static List<Object> list(Object v) {
        if (v instanceof List) return (List<Object>) v;
        if (v instanceof String && ((String) v).trim().startsWith("[")) {
            Object parsed = new com.google.gson.Gson().fromJson((String) v, Object.class);
            if (parsed instanceof List) return (List<Object>) parsed;
        }
        List<Object> one = new ArrayList<>();
        if (v != null && !String.valueOf(v).isEmpty()) one.add(v);
        return one;
    }
}
