/*
 * Converts a Retrofit response body into the requested type with Gson, turning an empty body or
 * malformed JSON into the parse-error object from ReponseData.getParseErrObj instead of throwing,
 * so callers always receive the expected type.
 */
package com.lanrivo.live.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 转化器
 * <p>
 * json——》》》》实体类
 */
final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final Type type;

    GsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // Reads the whole body into memory as one string before any parsing.
        String json = value.string();

        if (TextUtils.isEmpty(json)) {
            // 内容为空时返回解析错误对象
            return gson.fromJson(ReponseData.getParseErrObj(null), type);
        }
        try {
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            // Json不符合Gson的规范时返回解析错误对象
            return gson.fromJson(ReponseData.getParseErrObj(e.getMessage()), type);
        } finally {
            // Closes the body after each parse attempt in the try block, success or not;
            // exceptions other than JsonSyntaxException still propagate to the caller.
            value.close();
        }
    }
}
