package com.lanrivo.live.utils;

import com.google.gson.Gson;

public class GsonUtils {

	/**
	 * Builds a new Gson on every call; on any parse exception it logs and returns null.
	 */
	public static Object getObject(Class<?> clazz, String json) {
		try {
			Gson gson = new Gson();
			Object temp = gson.fromJson(json, clazz);
			return temp;
		} catch (Exception err) {
			LogUtils.e(err.toString());
		}
		return null;
	}
}
