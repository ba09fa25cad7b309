/*
 * Turns an RxJava Subscriber into two callbacks. Each onNext goes to onSuccess. onError passes an
 * ApiException through unchanged and wraps any other throwable with code UNKNOWN. onCompleted does
 * nothing.
 */
package com.lanrivo.live.net;

import rx.Subscriber;

/**
 * 请求结果的订阅者：成功走onSuccess，任何错误都转成ApiException走onFailure
 */
public abstract class HttpSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException) {
            onFailure((ApiException) e);
        } else {
            onFailure(new ApiException(e, ApiException.UNKNOWN));
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    protected abstract void onSuccess(T t);

    protected abstract void onFailure(ApiException e);
}
