/*
 * Parses a JSON string into an instance of the given class with a fresh Gson, logging any
 * exception and returning null instead.
 */
package com.lanrivo.live.net;

import com.lanrivo.live.utils.LogUtils;
import com.google.gson.Gson;

public class GsonUtils {

    public static Object getObject(Class<?> clazz, String json) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            LogUtils.e(e.toString());
            return null;
        }
    }
}
