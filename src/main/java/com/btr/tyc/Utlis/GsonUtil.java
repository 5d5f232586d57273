/*
 * Wraps one shared Gson instance for turning beans to and from JSON.
 */
package com.btr.tyc.Utlis;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Gson shortcuts for the city picker data.
 */
public class GsonUtil {

    /**
     * One instance serves every call.
     */
    private static final Gson gson = new Gson();

    public static <T> T getBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static String getString(Object object) {
        return gson.toJson(object);
    }

    //如 new TypeToken<List<AreasBean>>(){}
    public static <T> T getBeanList(String json, TypeToken<T> typeToken) {
        // The TypeToken carries the generic type, such as List<AreasBean>, which a plain Class
        // cannot express.
        return gson.fromJson(json, typeToken.getType());
    }
}
