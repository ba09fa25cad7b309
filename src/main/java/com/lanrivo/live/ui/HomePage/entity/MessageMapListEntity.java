/*
 * Wraps one String-to-IMMessage map, kept without copying; as Serializable, it serializes only
 * when the map and its messages do.
 */
package com.lanrivo.live.ui.HomePage.entity;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;
import java.util.Map;

public class MessageMapListEntity implements Serializable{
    private Map<String, IMMessage> msgMap;

    public Map<String, IMMessage> getMsgMap() {
        return msgMap;
    }

    public void setMsgMap(Map<String, IMMessage> msgMap) {
        this.msgMap = msgMap;
    }
}
