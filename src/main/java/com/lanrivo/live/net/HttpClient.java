/*
 * Lazily builds one Retrofit for the API host and one for the WX host, both read from UrlTools.
 * Both share the same setup: fixed connect, read and write timeouts, HttpInterceptor on each
 * request, ResponseConverterFactory for bodies and RxJava call adapters. The singleton getter and
 * both Retrofit getters are synchronized, so concurrent first calls build each object once.
 */
package com.lanrivo.live.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * 全局的Retrofit：接口服务器和微信服务器各一个
 */
public class HttpClient {
    private static HttpClient instance;
    private Retrofit retrofit;
    private Retrofit wxRetrofit;

    private HttpClient() {
    }

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            // The base URL is read only on the first call. After that, the cached Retrofit keeps
            // that host even if UrlTools later returns a different one.
            retrofit = build(UrlTools.getBaseHost());
        }
        return retrofit;
    }

    public synchronized Retrofit getWXRetrofit() {
        if (wxRetrofit == null) {
            wxRetrofit = build(UrlTools.getWXHost());
        }
        return wxRetrofit;
    }

    /**
     * Each call creates a new OkHttpClient, so the two Retrofits do not share a connection pool.
     */
    private Retrofit build(String baseUrl) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(UrlTools.CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(UrlTools.READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(UrlTools.WRITE_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new HttpInterceptor())
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(ResponseConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
