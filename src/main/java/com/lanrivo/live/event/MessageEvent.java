/*
 * Wraps a map from string keys to IM messages; the constructor keeps the caller's map itself, not
 * a copy.
 */
package com.lanrivo.live.event;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

public class MessageEvent {

    public Map<String, IMMessage> msgMap;

    public MessageEvent(Map<String, IMMessage> msgMap) {
        this.msgMap = msgMap;
    }
}
