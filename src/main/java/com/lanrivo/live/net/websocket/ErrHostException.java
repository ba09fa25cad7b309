package com.lanrivo.live.net.websocket;

/**
 * 错误的链接异常
 *
 */
public class ErrHostException extends Throwable {
}
