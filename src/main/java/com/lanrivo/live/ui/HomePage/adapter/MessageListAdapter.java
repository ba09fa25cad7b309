/*
 * Builds chat message rows, each showing the sender's avatar, nickname, message text and a
 * formatted time. onCreateViewHolder inflates one row layout per holder, and the holder's
 * loadDataToView fills it from an IMMessage. The avatar URL comes back through a UserInfoData
 * listener keyed by the sender's account, while the text fields are set directly.
 */
package com.lanrivo.live.ui.HomePage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.control.BaseAbsListAdapter;
import com.lanrivo.live.common.control.BaseViewHolder;
import com.lanrivo.live.utils.DateUtils;
import com.lanrivo.live.utils.GlideUtils;
import com.netease.nim.chatroom.demo.UserInfoData;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageListAdapter extends BaseAbsListAdapter<IMMessage, MessageListAdapter.PlatHolder> {


    public MessageListAdapter(Context context) {
        super(context);
    }


    @Override
    public PlatHolder onCreateViewHolder(int viewType) {
        return new PlatHolder(View.inflate(context, R.layout.layout_adapter_msglist_item, null), this);
    }

    class PlatHolder extends BaseViewHolder<IMMessage> {
        ImageView userPhoto = find(R.id.userPhoto);
        TextView userName = find(R.id.userName);
        TextView msgDetail = find(R.id.msgDetail);
        TextView time = find(R.id.time);
        public PlatHolder(View itemView, BaseAbsListAdapter listAdapter) {
            super(itemView, listAdapter);
        }

        @Override
        public void loadDataToView(final int position, IMMessage data) {
            super.loadDataToView(position, data);
            // A null message returns early, so the row keeps whatever text and image it was last
            // bound with.
            if(data ==null){
                return;
            }
            UserInfoData.getUserHeadByYx(data.getFromAccount(),new UserInfoData.UserHeadListener() {
                @Override
                public void uHeadFinish(String hurl) {
                    // An empty or null head URL falls back to the bundled default picture.
                    // Otherwise GlideUtils.loadImageRoude loads it, with 5 as its last argument.
                    if(!TextUtils.isEmpty(hurl)){
                        GlideUtils.loadImageRoude(context,hurl,userPhoto,5);
                    } else {
                        userPhoto.setImageResource(R.drawable.default_headpic);
                    }
                }
            });
            userName.setText(data.getFromNick());
            msgDetail.setText(data.getContent());
            // DateUtils.showTime turns the message's time value into display text.
            time.setText(DateUtils.showTime(data.getTime()));

        }

    }
}
