/*
 * Parses JSON into an instance of the given class, logging any failure and returning null instead.
 */
package com.lanrivo.live.utils;

import com.google.gson.Gson;

public class GsonUtils {

	public static Object getObject(Class<?> clazz, String json) {
		try {
			Gson gson = new Gson();
			return gson.fromJson(json, clazz);
		} catch (Exception err) {
			LogUtils.e(err.toString());
		}
		return null;
	}
}
