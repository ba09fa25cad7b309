/* Stand-in for the NetEase IM SDK: a user's profile held by the chat server. */
package com.netease.nimlib.sdk.uinfo.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class NimUserInfo implements Serializable {
    private final String name, avatar;
    private final Map<String, Object> extension;

    public NimUserInfo(String name, String avatar, Map<String, Object> extension) {
        this.name = name;
        this.avatar = avatar;
        this.extension = extension == null ? new HashMap<>() : new HashMap<>(extension);
    }

    public String getName() { return name; }

    public String getAvatar() { return avatar; }

    /** Never null (empty when the user has no extension), e.g. {"Level": "3"}. */
    public Map<String, Object> getExtensionMap() { return extension; }
}
