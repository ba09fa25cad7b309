/*
 * Retrofit converter factory that hands every response type to GsonResponseBodyConverter, using
 * one shared Gson. Because the constructor is private, create is the only way to build it.
 */
package com.lanrivo.live.net;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 用GsonResponseBodyConverter解析返回数据，空的或者不合规范的json得到解析错误对象
 */
public class ResponseConverterFactory extends Converter.Factory {
    private final Gson gson;

    public static ResponseConverterFactory create() {
        return new ResponseConverterFactory(new Gson());
    }

    private ResponseConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new GsonResponseBodyConverter<>(gson, type);
    }
}
