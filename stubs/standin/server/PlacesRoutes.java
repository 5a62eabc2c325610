/*
 * Part of the stand-in for the app's API server (see ApiServer): the place tips the AMap search SDK
 * gives while an address is typed. It stands in for the AMap search SDK's place tips, which no
 * registry here can point at a reachable server; com.amap.api.services.help.Inputtips asks here.
 *
 * GET amap/inputtips?keywords=&city=&citylimit=true|false
 *   → {status_code:200, message, data:[{id, name, district, city, lat, lng}]}: the places whose name
 *     or district holds the keyword (case-insensitive), only those of the city when citylimit is
 *     true and a city is given ("北京" and "北京市" are the same city); none for a blank keyword.
 *
 * Tables (rows are maps; "id" is given by Store):
 *   places  id, name, district (e.g. "北京市东城区"), city (e.g. "北京市"), lat, lng (numbers; either
 *           may be missing, then the tip has no point). Seeded with well-known places below; other
 *           parts' routes may add rows.
 */
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class PlacesRoutes {

    private PlacesRoutes() {
    }

    public static void register(ApiServer s) {
        Object[][] seed = {
                {"天安门广场", "北京市东城区", "北京市", 39.9031, 116.3976},
                {"故宫博物院", "北京市东城区", "北京市", 39.9163, 116.3972},
                {"北京南站", "北京市丰台区", "北京市", 39.8652, 116.3786},
                {"北京首都国际机场", "北京市顺义区", "北京市", 40.0799, 116.6031},
                {"外滩", "上海市黄浦区", "上海市", 31.2400, 121.4900},
                {"东方明珠广播电视塔", "上海市浦东新区", "上海市", 31.2397, 121.4998},
                {"上海虹桥站", "上海市闵行区", "上海市", 31.1942, 121.3207},
                {"广州塔", "广东省广州市海珠区", "广州市", 23.1066, 113.3245},
                {"广州南站", "广东省广州市番禺区", "广州市", 22.9887, 113.2693},
                {"深圳北站", "广东省深圳市龙华区", "深圳市", 22.6094, 114.0290},
                {"深圳宝安国际机场", "广东省深圳市宝安区", "深圳市", 22.6393, 113.8107},
                {"武汉站", "湖北省武汉市洪山区", "武汉市", 30.6071, 114.4244},
        };
        for (Object[] p : seed) {
            s.store.insert("places", Store.row("name", p[0], "district", p[1], "city", p[2], "lat", p[3], "lng", p[4]));
        }

        s.get("amap/inputtips", r -> {
            String keyword = r.str("keywords", "").trim().toLowerCase(Locale.ROOT);
            String city = cityName(r.str("city", ""));
            boolean limit = "true".equalsIgnoreCase(r.str("citylimit", "false").trim());
            List<Map<String, Object>> tips = new ArrayList<>();
            if (keyword.isEmpty()) return ApiServer.ok(tips);
            for (Map<String, Object> row : s.store.all("places")) {
                String name = text(row.get("name"));
                String district = text(row.get("district"));
                if (!name.toLowerCase(Locale.ROOT).contains(keyword)
                        && !district.toLowerCase(Locale.ROOT).contains(keyword)) continue;
                if (limit && !city.isEmpty() && !city.equals(cityName(text(row.get("city"))))) continue;
                Map<String, Object> tip = new LinkedHashMap<>();
                tip.put("id", row.get("id"));
                tip.put("name", name);
                tip.put("district", district);
                tip.put("city", text(row.get("city")));
                tip.put("lat", number(row.get("lat")));
                tip.put("lng", number(row.get("lng")));
                tips.add(tip);
            }
            return ApiServer.ok(tips);
        });
    }

    private static String text(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    /** The city without a trailing "市", so "北京" and "北京市" compare equal. */
    private static String cityName(String city) {
        String c = city.trim();
        return c.endsWith("市") ? c.substring(0, c.length() - 1) : c;
    }

    private static Double number(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        try {
            return o == null ? null : Double.valueOf(String.valueOf(o).trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
