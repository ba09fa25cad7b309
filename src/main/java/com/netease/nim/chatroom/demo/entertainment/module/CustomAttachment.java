/*
 * The base class for custom attachments. The subclass constructor fixes type. toJson asks the
 * subclass for its data through packData and wraps it with the type through
 * CustomAttachParser.packData. Incoming JSON goes through fromJson, which calls parseData only
 * when a data object exists.
 */
package com.netease.nim.chatroom.demo.entertainment.module;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 自定义消息附件的基类：type 区分种类，data 由子类打包/解析
 */
public abstract class CustomAttachment implements MsgAttachment {

    protected int type;

    /**
     * This constructor is package-private, so subclasses must live in this package.
     */
    CustomAttachment(int type) {
        this.type = type;
    }

    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean send) {
        // The send flag does not change the output.
        return CustomAttachParser.packData(type, packData());
    }

    public int getType() {
        return type;
    }

    protected abstract void parseData(JSONObject data);

    protected abstract JSONObject packData();
}
