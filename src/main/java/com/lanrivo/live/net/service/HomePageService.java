/*
 * Retrofit endpoint that posts a caller-built map of form fields to withdraw/submit and emits the
 * server's wrapped base result through an RxJava Observable.
 */
package com.lanrivo.live.net.service;

import com.lanrivo.live.common.entity.BaseEntity;
import com.lanrivo.live.net.ReponseData;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 提现等相关接口
 */

public interface HomePageService {
    @FormUrlEncoded
    @POST("withdraw/submit")
    Observable<ReponseData<BaseEntity>> submitWithdraw(@FieldMap Map<String, Object> params);
}
