/* Stand-in for the NetEase IM SDK: the in-process future behind every service call. */
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Holds a finished result. Delivery is posted to the main looper when the call is made; the
 * callback runs there (or on a later post if setCallback comes afterwards), then the call's
 * follow-up events ("after") are posted.
 */
final class NimFuture<T> implements AbortableFuture<T> {
    private final T result;
    private final int code; // 200 = success
    private RequestCallback<T> callback;
    private boolean posted;

    private NimFuture(T result, int code, Runnable after) {
        this.result = result;
        this.code = code;
        post(() -> {
            synchronized (this) { posted = true; }
            deliver(getCallback());
            if (after != null) after.run();
        });
    }

    static <T> NimFuture<T> success(T result, Runnable after) { return new NimFuture<>(result, 200, after); }

    static <T> NimFuture<T> success(T result) { return new NimFuture<>(result, 200, null); }

    static <T> NimFuture<T> failed(int code) { return new NimFuture<>(null, code, null); }

    static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    private synchronized RequestCallback<T> getCallback() { return callback; }

    private void deliver(RequestCallback<T> cb) {
        if (cb == null) return;
        if (code == 200) cb.onSuccess(result); else cb.onFailed(code);
    }

    @Override
    public void setCallback(RequestCallback<T> cb) {
        boolean late;
        synchronized (this) { callback = cb; late = posted; }
        if (late) post(() -> deliver(cb));
    }
}
