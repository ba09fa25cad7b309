/*
 * Renders chat room messages as rows of styled text. A row is filled only for non-notification
 * messages whose remote extension contains a "type" key. For those, name, level, week, noble,
 * guardian, luck and gift values are read from that extension and passed to TextViewHelper, which
 * builds a spannable with leading images. The row background follows the sender's noble tier
 * unless the sender is in the admin list. Tapping the text posts a MsgClickEvent with the sender's
 * account on the default EventBus.
 */
package com.lanrivo.live.ui.HomePage.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.configsp.ConfigManager;
import com.lanrivo.live.common.constant.IConstant;
import com.lanrivo.live.common.control.BaseAbsListAdapter;
import com.lanrivo.live.common.control.BaseViewHolder;
import com.lanrivo.live.ui.view.text.TextViewHelper;
import com.lanrivo.live.utils.LiveUtils;
import com.netease.nim.chatroom.demo.entertainment.event.MsgClickEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import org.greenrobot.eventbus.EventBus;

public class ChatRoomMsgAdapter extends BaseAbsListAdapter<ChatRoomMessage, ChatRoomMsgAdapter.PlatHolder> {

    public ChatRoomMsgAdapter(Context context) {
        super(context);
    }

    public PlatHolder onCreateViewHolder(int viewType) {
        return new PlatHolder(View.inflate(this.context, R.layout.message_item_text, null), this);
    }

    class PlatHolder extends BaseViewHolder<ChatRoomMessage> {
        private LinearLayout llBg;
        private TextView textView;

        public PlatHolder(View itemView, BaseAbsListAdapter adapter) {
            super(itemView, adapter);
            this.textView = find(R.id.textView);
            this.llBg = find(R.id.llBg);
        }

        public void loadDataToView(int position, final ChatRoomMessage data) {
            super.loadDataToView(position, data);
            // Clears text and background first because holders are reused; a message that is null,
            // lacks a sender or fails the checks below leaves the row blank.
            textView.setText("");
            llBg.setBackgroundResource(0);
            if (data == null) {
                return;
            }
            if(TextUtils.isEmpty(data.getFromAccount()))
                return;


            if (data.getMsgType() != MsgTypeEnum.notification) {
                // Extension values are cast directly, so numbers must arrive as Integer and
                // isUserLuck as Boolean. Missing numeric keys default to -1.
                if (data.getRemoteExtension() != null && data.getRemoteExtension().containsKey("type")) {
                    String name = (String) data.getRemoteExtension().get("name") + " ";

                    int week = -1;
                    if (data.getRemoteExtension().get("weekStart") != null)
                        week = (int) data.getRemoteExtension().get("weekStart");

                    if (data.getRemoteExtension().get("juewei") != null) {
                        int juewei = (int) data.getRemoteExtension().get("juewei");

                    }

                    boolean isUserLuck = false;
                    if (data.getRemoteExtension().get("isUserLuck") != null){
                        isUserLuck = (boolean) data.getRemoteExtension().get("isUserLuck");
                    }

                    int nobleType = -1;
                    if (data.getRemoteExtension().get("nobleType") != null)
                        nobleType = (int) data.getRemoteExtension().get("nobleType");


                    // Compares the sender with the logged-in user's id, converted to text.
                    boolean isSelf = data.getFromAccount().equals(String.valueOf(ConfigManager.getUserId()));

                    // Senders in the admin list get no background.
                    boolean isAdmin = LiveUtils.useLoop(IConstant.admin, data.getFromAccount());
                    if (isAdmin) {
                        llBg.setBackgroundResource(0);
                    } else {
                        // nobleType is shifted by one so the default -1 picks entry 0; nobleType 2
                        // picks entry 3.
                        llBg.setBackgroundResource(IConstant.chatMsgNobleType[nobleType + 1]);
                    }

                    int guardianType = -1;
                    if (data.getRemoteExtension().containsKey("guardianType"))
                        guardianType = (int) data.getRemoteExtension().get("guardianType");

                    int giftPos = -1;
                    if (data.getRemoteExtension().containsKey("giftPos"))
                        giftPos = (int) data.getRemoteExtension().get("giftPos");


                    // The level is turned into text by string concatenation, so a missing level
                    // becomes "null".
                    SpannableStringBuilder spannable = TextViewHelper.setLeftImage(context,
                            "" + data.getRemoteExtension().get("level"),
                            isSelf,
                            isAdmin,
                            guardianType,
                            week,
                            nobleType,
                            isUserLuck,
                            name,
                            data.getContent(),
                            giftPos);

                    textView.setText(spannable);

                }
            }

            // Set even when the message was not styled, as long as it has a sender.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new MsgClickEvent(data.getFromAccount()));

                }
            });

        }
    }
}
