/*
 * Maps the JSON of a custom message attachment to a CustomAttachment subclass, and builds that
 * JSON for sending. The "type" number chooses the class. The class then fills its own fields from
 * the "data" object through fromJson. Any parse failure, or a type with no case, yields null.
 */
package com.netease.nim.chatroom.demo.entertainment.module;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * 自定义消息附件解析器：{"type":N,"data":{...}}，应用启动时注册给云信
 */
public class CustomAttachParser implements MsgAttachmentParser {

    // 附件类型
    public static final int GIFT = 1;           // 礼物
    public static final int LIKE = 2;           // 点赞
    public static final int CONNECTED_MIC = 3;  // 连麦
    public static final int DISCONNECT_MIC = 4; // 断麦
    public static final int PK_GIFT = 5;        // PK送礼
    public static final int DEFINED = 6;        // 大礼物
    public static final int GUARDIAN = 7;       // 开通守护
    public static final int PK_LIST = 8;        // PK榜单
    public static final int NOBLE = 9;          // 开通贵族

    /**
     * parse and packData both use these keys, so renaming one breaks the round trip.
     */
    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            // getIntValue returns 0 for a missing type. No case matches 0, so such JSON yields
            // null.
            int type = object.getIntValue(KEY_TYPE);
            // data is null for payload-less attachments such as Like. fromJson then skips
            // parseData.
            JSONObject data = object.getJSONObject(KEY_DATA);
            // There is no default branch. A new type must be added both as a constant and as a
            // case here, or its messages parse to null.
            switch (type) {
                case GIFT:
                    attachment = new GiftAttachment();
                    break;
                case LIKE:
                    attachment = new LikeAttachment();
                    break;
                case CONNECTED_MIC:
                    attachment = new ConnectedAttachment();
                    break;
                case DISCONNECT_MIC:
                    attachment = new DisconnectAttachment();
                    break;
                case PK_GIFT:
                    attachment = new PKGiftAttachment();
                    break;
                case DEFINED:
                    attachment = new DefinedAttachment();
                    break;
                case GUARDIAN:
                    attachment = new GuardianAttachment();
                    break;
                case PK_LIST:
                    attachment = new PKListAttachment();
                    break;
                case NOBLE:
                    attachment = new NobleAttachment();
                    break;
            }
            if (attachment != null) {
                attachment.fromJson(data);
            }
        } catch (Exception e) {
            // 无法解析的附件按未知消息处理
            attachment = null;
        }
        return attachment;
    }

    /**
     * For example, packData(2, null) gives {"type":2} with no data key. A non-null object is
     * nested under "data".
     */
    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        if (data != null) {
            object.put(KEY_DATA, data);
        }
        return object.toJSONString();
    }
}
