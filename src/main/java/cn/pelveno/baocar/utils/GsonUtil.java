/*
 * Converts objects to and from JSON through one Gson instance that every call shares.
 */
package cn.pelveno.baocar.utils;

import com.google.gson.Gson;

/**
 * JSON conversion with one shared Gson.
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    public static String GsonString(Object object) {
        return gson.toJson(object);
    }

    public static <T> T GsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
