/*
 * Turns a raw HTTP response body into an object of the requested type with Gson. An empty body, or
 * JSON that Gson rejects with a JsonSyntaxException, yields the parse-error object from
 * ReponseData instead.
 */
package com.lanrivo.live.net.encrypt;

import android.text.TextUtils;

import com.lanrivo.live.net.ReponseData;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class DecodeResponseBodyConverter<T> implements Converter<ResponseBody, T> {
	private final Gson gson;
	private final Type type;

	public DecodeResponseBodyConverter(Gson gson, Type type) {
		this.gson = gson;
		this.type = type;
	}

	@Override
	public T convert(ResponseBody vale) throws IOException {
		String data = vale.string();
		if(TextUtils.isEmpty(data)){
			// an empty body is mapped to the parse-error response
			return gson.fromJson(ReponseData.getParseErrObj(null), type);
		}
		T obj = null;
		try {
			obj = gson.fromJson(data, type);

		} catch (JsonSyntaxException e) {
			obj = gson.fromJson(ReponseData.getParseErrObj(e.getMessage()), type);
		} finally {
			// Runs on both the success path and the syntax-error path, so the body is released
			// before either result is returned.
			vale.close();
		}
		return obj;
	}
}
