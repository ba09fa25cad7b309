/*
 * Exception carrying a numeric code. Server failures pass their code and message. Wrapped
 * throwables keep the original as cause and reuse its message, which may be null.
 */
package com.lanrivo.live.net;

/**
 * 接口请求失败：服务器返回的code不是成功，或者网络、解析出错
 */
public class ApiException extends Exception {
    /**
     * 网络等非服务器返回的错误
     */
    public static final int UNKNOWN = -2;

    private final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public ApiException(Throwable throwable, int code) {
        super(throwable.getMessage(), throwable);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
