/*
 * A second Retrofit client aimed at a fixed host, exposing the avatar upload and the paged
 * getMMDData query from ApiService. It follows ApiUtil but keeps its own lazily built instance.
 */
package com.lanrivo.live.net.upload;

import com.lanrivo.live.net.HttpInterceptor;
import com.lanrivo.live.ui.HomePage.entity.UploadFileEntity;
import com.lanrivo.live.ui.Lobby.entity.LobbyEntity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class MMDApiUtil {

    private static final String HOST = "https://api.memeyule.com";
    private static final int DEFAULT_TIMEOUT = 10;
    private static Retrofit retrofit;

    public static Call<UploadFileEntity> uploadMemberIcon( List<MultipartBody.Part> parts) {
        return getApiService().uploadMemberIcon(parts);
    }


    private static ApiService getApiService() {
        return getApiRetrofit().create(ApiService.class);
    }

    private static Retrofit getApiRetrofit() {
        if (retrofit == null) {
            OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
            httpClientBuilder.addInterceptor(new HttpInterceptor());
            httpClientBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
            OkHttpClient okHttpClient = httpClientBuilder.build();
            // No callback executor is set here, so enqueued callbacks use Retrofit's platform
            // default instead of an explicit main-thread executor.
            retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(HOST)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * All four values are sent as string query parameters. The returned Call has not run yet, and
     * Gson parses its body into LobbyEntity.
     */
    public static Call<LobbyEntity> getMMDData(String from,String page,String size,String sort) {
        return getApiService().getMMDData(from,page,size,sort);
    }
}
