/*
 * Central place for server addresses, network timeouts and the result codes HttpFunc checks. Every
 * server address built here starts from getHost, so setting the live.host property before a call
 * redirects all of them; the WX base stays fixed.
 */
package com.lanrivo.live.net;

import android.content.Context;

/**
 * 全局常用Url地址配置
 */
public class UrlTools {
    public static final String WX_BASE_URL = "https://api.weixin.qq.com/";
    private static final String HOST = "http://203.0.113.10:8989/dqzb";
    private static final java.lang.String DEBUG_HOST = "http://203.0.113.10:8989/dqzb";

    public static final long CONNECT_TIMEOUT = 30L;
    public static final long READ_TIMEOUT = 60L;
    public static final long WRITE_TIMEOUT = 120L;

    public static final int NET_SUCCESS = 200;
    public static final int NET_UPDATE = 1004;

    /**
     * Formats the string resource with args and appends the result to the base host; e.g. a
     * resource user/%d/info with arg 7 gives host/user/7/info, and extra args are ignored.
     */
    public static String getUrl(Context context, int resId, Object... args) {
        return getBaseHost() + String.format(
                context.getString(resId),
                args);
    }

    /**
     * 接口的baseurl
     */
    public static String getBaseHost() {
        return getHost() + "/";
    }

    /**
     * 系统属性live.host可以把接口指向别的服务器（如本机的测试服务器），没有时用HOST
     */
    public static String getHost() {
        return System.getProperty("live.host", HOST);
    }

    /**
     * Null or empty input gives null; otherwise the host is prefixed, adding a slash only when one
     * is missing, so img/a.png and /img/a.png both become host/img/a.png.
     */
    public static String getImgAbsPath(String aimgUrl) {
        if (aimgUrl != null && aimgUrl.length() > 0) {
            StringBuilder imgUrlBuilder = new StringBuilder(getHost());
            if (!aimgUrl.startsWith("/")) {
                // 没有带 / 给它加上
                imgUrlBuilder.append("/");
            }
            imgUrlBuilder.append(aimgUrl);
            return imgUrlBuilder.toString();
        }
        return null;
    }

    public static String getWebUrl() {
        // Web pages live under a fixed views/html5page/ path on the same host, ending in a slash.
        return getHost() + "/views/html5page/";
    }

    public static String getWXHost() {
        return WX_BASE_URL;
    }
}
