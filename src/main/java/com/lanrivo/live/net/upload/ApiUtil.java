/*
 * Sends the five upload requests through one lazily built Retrofit client whose base URL comes
 * from UrlTools. Each public method gets an ApiService implementation and returns a Call that has
 * not run yet, so the caller must execute or enqueue it. Enqueued callbacks are delivered through
 * MainThreadExecutor.
 */
package com.lanrivo.live.net.upload;

import android.os.Handler;
import android.os.Looper;

import com.lanrivo.live.net.HttpInterceptor;
import com.lanrivo.live.net.UrlTools;
import com.lanrivo.live.ui.HomePage.entity.UploadFileEntity;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiUtil {
    /**
     * Read once, when the class is initialised, so a later change to the host returned by UrlTools
     * is not picked up.
     */
    private static final String HOST = UrlTools.getBaseHost();
    private static final int DEFAULT_TIMEOUT = 10;
    /**
     * Built on first use by getApiRetrofit and reused after that; it is separate from the instance
     * in MMDApiUtil.
     */
    private static Retrofit retrofit;

    public static Call<UploadFileEntity> uploadMemberIcon( List<MultipartBody.Part> parts) {
        return getApiService().uploadMemberIcon(parts);
    }

    public static Call<UploadFileEntity> uploadVideo(List<MultipartBody.Part> parts) {
        return getApiService().uploadVideo(parts);
    }

    public static Call<UploadFileEntity> uploadCertificaiton( List<MultipartBody.Part> parts) {
        return getApiService().uploadCertificaiton(parts);
    }

    public static Call<UploadFileEntity> uploadLivePre( List<MultipartBody.Part> parts) {
        return getApiService().uploadLivePre(parts);
    }

    public static Call<UploadFileEntity> uploadReport( List<MultipartBody.Part> parts) {
        return getApiService().uploadReport(parts);
    }

    /**
     * Asks the cached Retrofit for a new ApiService implementation on every call instead of
     * storing one.
     */
    private static ApiService getApiService() {
        return getApiRetrofit().create(ApiService.class);
    }

    private static Retrofit getApiRetrofit() {
        if (retrofit == null) {
            OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
            httpClientBuilder.addInterceptor(new HttpInterceptor());
            // Only the connect timeout is set here; read and write timeouts keep OkHttp's
            // defaults.
            httpClientBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
            OkHttpClient okHttpClient = httpClientBuilder.build();
            retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(HOST)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    // Call callbacks on the main thread, as Retrofit does on Android
                    .callbackExecutor(new MainThreadExecutor())
                    .build();
        }
        return retrofit;
    }

    private static class MainThreadExecutor implements Executor {
        @Override
        public void execute(Runnable command) {
            // Makes a new Handler on the main looper for each command and posts the command to run
            // later on the UI thread.
            new Handler(Looper.getMainLooper()).post(command);
        }
    }
}
