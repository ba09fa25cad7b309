/*
 * Binds instant messages into a two-sided chat list, putting the current account's own messages in
 * one layout and everyone else's in the other. The sender account is compared with
 * DemoCache.getAccount() to choose the side. The avatar is then fetched asynchronously through
 * UserInfoData and drawn with Glide inside the callback.
 */
package com.lanrivo.live.ui.HomePage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.common.control.BaseAbsListAdapter;
import com.lanrivo.live.common.control.BaseViewHolder;
import com.lanrivo.live.utils.DateUtils;
import com.lanrivo.live.utils.GlideUtils;
import com.netease.nim.chatroom.demo.DemoCache;
import com.netease.nim.chatroom.demo.UserInfoData;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageAdapter extends BaseAbsListAdapter<IMMessage, MessageAdapter.PlatHolder> {

    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    public PlatHolder onCreateViewHolder(int viewType) {
        return new PlatHolder(View.inflate(context, R.layout.layout_adapter_message_item, null), this);
    }

    class PlatHolder extends BaseViewHolder<IMMessage> implements View.OnClickListener {
        RelativeLayout rlSession = find(R.id.rlSession);
        RelativeLayout rlMy = find(R.id.rlMy);
        //主播聊天内容
        TextView sessionText = find(R.id.sessionText);
        TextView myText = find(R.id.myText);
        //主播时间
        TextView sessionTime = find(R.id.sessionTime);
        TextView userTime = find(R.id.userTime);
        //主播头像
        ImageView sessionPhoto = find(R.id.sessionPhoto);
        ImageView userPhoto = find(R.id.userPhoto);

        public PlatHolder(View itemView, BaseAbsListAdapter mAdapter) {
            super(itemView, mAdapter);
        }

        @Override
        public void loadDataToView(int position, IMMessage item) {
            super.loadDataToView(position, item);
            // Each branch sets the visibility of both layouts, since a reused row may have shown
            // the other side before.
            if (item.getFromAccount().equals(DemoCache.getAccount())) {
                rlMy.setVisibility(View.VISIBLE);
                rlSession.setVisibility(View.GONE);
                myText.setText(item.getContent());
                // The time label is DateUtils.showMsgTime applied to the message's getTime value,
                // filled in the same way for both sides.
                userTime.setText(DateUtils.showMsgTime(item.getTime()));
                UserInfoData.getUserHeadByYx(item.getFromAccount(), new UserInfoData.UserHeadListener() {
                    @Override
                    public void uHeadFinish(String huanxinHead) {
                        // On the own side an empty head URL falls back to the default head
                        // picture. The other side passes whatever URL arrives straight to Glide.
                        if (!TextUtils.isEmpty(huanxinHead)) {
                            GlideUtils.loadImageRoude(context, huanxinHead, userPhoto, 5);
                        } else {
                            userPhoto.setImageResource(R.drawable.default_headpic);
                        }
                    }
                });
            } else {
                rlSession.setVisibility(View.VISIBLE);
                rlMy.setVisibility(View.GONE);
                sessionText.setText(item.getContent());
                sessionTime.setText(DateUtils.showMsgTime(item.getTime()));
                UserInfoData.getUserHeadByYx(item.getFromAccount(), new UserInfoData.UserHeadListener() {
                    @Override
                    public void uHeadFinish(String huanxinHead) {
                        GlideUtils.loadImageRoude(context, huanxinHead, sessionPhoto, 5);
                    }
                });
            }
        }

        @Override
        public void onClick(View view) {
            view.getId();
        }
    }


}
