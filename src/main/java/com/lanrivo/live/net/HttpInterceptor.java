/*
 * OkHttp interceptor that copies each outgoing request, adds identifying headers taken from
 * ConfigManager, LiveApplication and LiveUtils, and sends the copy down the chain. It also offers
 * URL-encoding helpers and an HMAC-SHA512 helper built on Strings.hmacDigest.
 */
package com.lanrivo.live.net;

import com.lanrivo.live.application.LiveApplication;
import com.lanrivo.live.common.configsp.ConfigManager;
import com.lanrivo.live.utils.LiveUtils;
import com.lanrivo.live.utils.LogUtils;
import com.lanrivo.live.utils.Strings;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpInterceptor implements Interceptor {

    /**
     * 以UTF-8对内容进行URL编码
     */
    public static String silentURLEncode(String text) {
        return silentURLEncode(text, "UTF-8");
    }

    /**
     * Encodes in form style with the named charset, so "a b&c" becomes "a+b%26c"; an unknown
     * charset name returns the text unencoded.
     */
    public static String silentURLEncode(String text, String encoder) {
        try {
            return URLEncoder.encode(text, encoder);
        } catch (UnsupportedEncodingException e) {
            // assume its not escaped, return the original string
            return text;
        }
    }

    /**
     * 计算HmacSHA512摘要
     *
     * @param input 待签名内容
     * @param key   密钥
     * @return 摘要
     */
    private static String hashMac(String input, String key) {
        // Logs the input with a HASHMAC prefix before computing the digest.
        LogUtils.d("HASHMAC" + input);
        return Strings.hmacDigest(input, key, "HmacSHA512");
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Headers are added to a builder derived from the incoming request, so any headers it
        // already carries stay in place.
        Request original = chain.request();
        Request.Builder requestBuilder = original.newBuilder();
        addHeaders(requestBuilder);
        Request request = requestBuilder
                .build();

        return chain.proceed(request);
    }

    private void addHeaders(Request.Builder requestBuilder) {
        createHeaderMap(requestBuilder);
    }

    private void createHeaderMap(Request.Builder builder) {
        LiveApplication application = LiveApplication.getInstance();
        String uid = String.valueOf(ConfigManager.getUserId());
        if (uid == null) {
            uid = "0";
        }
        // addHeader appends rather than replaces, so a request that already has one of these names
        // ends up with two values. OkHttp rejects a null header value, so getAgentId, getChannelId
        // and getAppVersionName must return non-null text.
        builder.addHeader("uid", uid);
        builder.addHeader("token", String.valueOf(ConfigManager.getUserToken()));
        builder.addHeader("Platform-CU", "Android");
        builder.addHeader("App-Id", application.getPackageName());
        builder.addHeader("agent-Id", ConfigManager.getAgentId());
        builder.addHeader("channel-Id", ConfigManager.getChannelId());
        builder.addHeader("App-Version", LiveUtils.getAppVersionName());
    }
}
