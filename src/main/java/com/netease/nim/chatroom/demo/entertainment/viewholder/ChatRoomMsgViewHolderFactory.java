/*
 * Maps attachment classes to the view holder classes that render them, through a static registry
 * that all callers share. Text messages bypass the registry; other messages are looked up by their
 * attachment class and then by each superclass in turn, and anything left unmatched falls back to
 * the unknown holder.
 */
package com.netease.nim.chatroom.demo.entertainment.viewholder;

import com.netease.nim.chatroom.demo.base.ui.TViewHolder;
import com.netease.nim.chatroom.demo.im.session.viewholder.MsgViewHolderFactory;
import com.netease.nim.chatroom.demo.im.session.viewholder.MsgViewHolderUnknown;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;

public class ChatRoomMsgViewHolderFactory {

    private static HashMap<Class<? extends MsgAttachment>, Class<? extends TViewHolder>> viewHolders = new HashMap<>();

    /**
     * A second registration for the same attachment class replaces the earlier holder.
     */
    public static void register(Class<? extends MsgAttachment> attach, Class<? extends TViewHolder> viewHolder) {
        viewHolders.put(attach, viewHolder);
    }

    public static Class<? extends TViewHolder> getViewHolderByType(IMMessage message) {
        Class<? extends TViewHolder> holderClass = null;
        if (message.getMsgType() == MsgTypeEnum.text) {

            return MsgViewHolderChat.class;
        } else if (message.getAttachment() != null) {
            Class<?> cls = message.getAttachment().getClass();
            // Walks up the class chain through MsgViewHolderFactory.getSuperClass, so a subclass
            // attachment reuses its parent's holder until a match is found or the chain returns
            // null.
            while (holderClass == null && cls != null) {
                holderClass = viewHolders.get(cls);
                if (holderClass != null) {
                    break;
                } else {
                    cls = MsgViewHolderFactory.getSuperClass(cls);
                }
            }
        }

        if (holderClass == null) {
            return MsgViewHolderUnknown.class;
        }

        return holderClass;
    }
    public static int getViewTypeCount() {
        // The two extra types are for the text holder and the unknown holder, neither of which is
        // stored in the map.
        return viewHolders.size() + 2; // add text and unknown
    }
}
