/*
 * Holds public references to one member row's views, namely the root layout, name, link button and
 * round avatar, and has no logic of its own.
 */
package com.netease.nim.chatroom.demo.entertainment.viewholder;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.chatroom.demo.im.ui.widget.CircleImageView;

public class InteractionMemberViewHolder {

    public RelativeLayout rootView;

    public TextView memberName;

    public Button memberLinkBtn;

    public CircleImageView memberAvatar;


}
