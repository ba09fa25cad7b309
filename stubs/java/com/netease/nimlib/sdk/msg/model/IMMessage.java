/* Stand-in for the NetEase IM SDK's message model. */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.io.Serializable;
import java.util.Map;

/**
 * The SDK's IMMessage has more members, such as getUuid and getSessionType.
 */
public interface IMMessage extends Serializable {
    String getSessionId();

    String getFromAccount();

    String getFromNick();

    long getTime();

    MsgTypeEnum getMsgType();

    String getContent();

    void setContent(String content);

    MsgAttachment getAttachment();

    Map<String, Object> getRemoteExtension();

    void setRemoteExtension(Map<String, Object> remoteExtension);
}
