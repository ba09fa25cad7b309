/* Stand-in for the NetEase IM SDK: a custom (non-stored) notification pushed to a client. */
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomNotification implements Serializable {
    private final String fromAccount;
    private final String content;

    public CustomNotification(String fromAccount, String content) {
        this.fromAccount = fromAccount;
        this.content = content;
    }

    public String getFromAccount() { return fromAccount; }

    public String getContent() { return content; }
}
