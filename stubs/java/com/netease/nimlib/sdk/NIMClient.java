/*
 * Stand-in for the NetEase IM SDK's entry point (the chat server's client library, which no
 * registry serves): hands out one in-process service object per interface.
 */
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();

    public static synchronized <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            if (clazz == AuthService.class) {
                service = new AuthService() {
                    @Override
                    public void logout() {
                    }
                };
            }
            services.put(clazz, service);
        }
        return clazz.cast(service);
    }
}
