/* Stand-in for the NetEase IM SDK: user-profile fields that can be updated. */
package com.netease.nimlib.sdk.uinfo.constant;

public enum UserInfoFieldEnum {
    /** String. */
    Name,
    /** The extension, a Map (e.g. {"Level": "3"}); replaces the one held. */
    EXTEND
}
