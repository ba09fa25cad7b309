/*
 * Declares the Retrofit endpoints for multipart uploads and one paged JSON query. ApiUtil and
 * MMDApiUtil each build their own implementation of it, so the same interface is served against
 * two different hosts.
 */
package com.lanrivo.live.net.upload;

import com.lanrivo.live.ui.HomePage.entity.UploadFileEntity;
import com.lanrivo.live.ui.Lobby.entity.LobbyEntity;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * Each upload takes an already built parts list, so the caller chooses the field names and
     * file bodies.
     */
    @Multipart
    @POST("user/upload/")
    Call<UploadFileEntity> uploadMemberIcon(
            @Part List<MultipartBody.Part> parts);

    @Multipart
    @POST("video/upload/")
    Call<UploadFileEntity> uploadVideo(
            @Part List<MultipartBody.Part> parts);

    @Multipart
    @POST("renzheng/")
    Call<UploadFileEntity> uploadCertificaiton(
            @Part List<MultipartBody.Part> parts);


    @Multipart
    @POST("zhibo/")
    Call<UploadFileEntity> uploadLivePre(
            @Part List<MultipartBody.Part> parts);

    @Multipart
    @POST("tousu/")
    Call<UploadFileEntity> uploadReport(
            @Part List<MultipartBody.Part> parts);

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path in
     * the base URL, unlike the relative upload paths above.
     */
    @GET("/union/star_json")
    Call<LobbyEntity> getMMDData(@Query("from") String from,
                                 @Query("page") String page,
                                 @Query("size") String size,
                                 @Query("sort") String sort);


}
