/*
 * Transformer meant for compose. subscribeOn runs the request on the io scheduler, and observeOn
 * delivers every callback on the Android main thread.
 */
package com.lanrivo.live.net;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 请求在io线程执行，结果回到主线程
 */
public class UICompose<T> implements Observable.Transformer<T, T> {

    @Override
    public Observable<T> call(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
