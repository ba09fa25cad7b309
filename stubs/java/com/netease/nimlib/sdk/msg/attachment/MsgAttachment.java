/* Stand-in for the NetEase IM SDK: attachment of a custom or notification message. */
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    /** The attachment as the JSON string that travels to other clients (send = being sent). */
    String toJson(boolean send);
}
