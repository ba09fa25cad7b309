/* Stand-in for the NetEase IM SDK: pending result of a login or chat-room entry (the app never abandons one). */
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
}
