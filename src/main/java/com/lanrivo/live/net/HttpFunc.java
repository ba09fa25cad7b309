/*
 * Turns each server reply into an Observable that emits it only when its code equals
 * UrlTools.NET_SUCCESS (200), and otherwise fails with an error chosen by the code. The check runs
 * when the returned Observable is subscribed, not when call is invoked.
 */
package com.lanrivo.live.net;

import com.lanrivo.live.common.entity.BaseEntity;
import com.lanrivo.live.net.service.UpdateException;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 服务器返回数据的校验，返回数据是{code：0，msg：""，data：{}}，根据code判断结果
 */

public class HttpFunc<T extends BaseEntity> implements Func1<ReponseData<T>, Observable<ReponseData<T>>> {

    @Override
    public Observable<ReponseData<T>> call(final ReponseData<T> reponseData) {
        //数据完整性校验
        return Observable.create(new Observable.OnSubscribe<ReponseData<T>>() {
            @Override
            public void call(Subscriber<? super ReponseData<T>> subscriber) {
                // Null is tested before getCode is read in each branch; a success emits the reply
                // once and then completes.
                if ((null != reponseData && reponseData.getCode() == UrlTools.NET_SUCCESS)) {
                    subscriber.onNext(reponseData);
                    subscriber.onCompleted();
                } else if (null != reponseData && reponseData.getCode() == UrlTools.NET_UPDATE) {
                    subscriber.onError(new UpdateException(reponseData.getCode(), reponseData.getMsg(), reponseData.getResult()));
                } else if (null == reponseData) {
                    subscriber.onError(new IllegalStateException("empty response data"));
                } else {
                    subscriber.onError(new ApiException(reponseData.getCode(), reponseData.getMsg()));
                }
            }
        });
    }
}
