/* Stand-in for the NetEase IM SDK: login / chat-room connection states. */
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN(0), NET_BROKEN(1), CONNECTING(2), LOGINING(3), LOGINED(4), KICKOUT(5);

    private final int value;

    StatusCode(int value) { this.value = value; }

    public int getValue() { return value; }

    /** True for states after which the client does not log in again by itself (kicked out). */
    public boolean wontAutoLogin() { return this == KICKOUT; }

    public static StatusCode typeOfValue(int value) {
        for (StatusCode c : values()) if (c.value == value) return c;
        return UNLOGIN;
    }
}
