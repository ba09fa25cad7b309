/* Stand-in for the NetEase IM SDK: P2P message service. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.List;

public interface MsgService {
    /** Sends to message.getSessionId() and stores it in that session's history. */
    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    /**
     * History of anchor's session: messages not newer than the anchor and not older than toTime,
     * newest first (the app asks only QUERY_OLD). At most limit (0 = all); the anchor itself is left out.
     */
    InvocationFuture<List<IMMessage>> queryMessageListExTime(IMMessage anchor, long toTime,
                                                             QueryDirectionEnum direction, int limit);

    /** Parser for received custom attachments (P2P and chat room). */
    void registerCustomAttachmentParser(MsgAttachmentParser parser);
}
