/*
 * Backs a RecyclerView list of chat room members, with one row per ChatRoomMember showing avatar,
 * nickname and level. Callers fill the list through updateMember, addMember, removeMember,
 * updateSingleMember or clear, and each of these redraws the whole list with notifyDataSetChanged.
 * Rows are matched by account. Avatar and level are fetched asynchronously through UserInfoData
 * during binding, and the row's account tag stops late results from landing on a row that has
 * since been rebound. Row taps go to the ItemClickListener set with setOnItemClickListener.
 */
package com.lanrivo.live.ui.HomePage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.utils.GlideUtils;
import com.netease.nim.chatroom.demo.UserInfoData;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 管理员用户适配器
 */
public class AdminMemberAdapter extends RecyclerView.Adapter<AdminMemberAdapter.MemberViewHolder> {
    /**
     * Members in display order; every lookup, add, remove and move below matches entries by
     * getAccount().
     */
    private List<ChatRoomMember> data = new ArrayList<>();
    private Context context;
    /**
     * Optional listener; taps are ignored while it is null.
     */
    ItemClickListener itemClickListener;


    public AdminMemberAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_chat_member, null);
        return new MemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MemberViewHolder holder, final int position) {
        final String account = data.get(position).getAccount();
        // Tags the reused row with the account it now shows. Both async callbacks compare their
        // account against this tag and drop their result if the row has been rebound to another
        // member in the meantime.
        holder.itemView.setTag(account);
        // Resets avatar and level to defaults first, so a reused row never shows the previous
        // member's values while the lookups are pending.
        holder.circleImageView.setImageResource(R.drawable.default_headpic);
        holder.tvClassLevel.setText("1");

        UserInfoData.getUserHeadByYx(data.get(position).getAccount(), new UserInfoData.UserHeadListener() {//获取头像
            @Override
            public void uHeadFinish(String url) {
                if (!account.equals(holder.itemView.getTag())) return;
                if (!TextUtils.isEmpty(url)) {
                    GlideUtils.loadCircleImageView(context, url, holder.circleImageView);
                } else {
                    holder.circleImageView.setImageResource(R.drawable.default_headpic);
                }

            }
        });



        // Any exception thrown while starting the info lookup is swallowed, so the name and click
        // handler below are still bound.
        try {
            UserInfoData.getUserInfoByYX(data.get(position).getAccount(), new UserInfoData.USerInfoListener() {
                @Override
                public void uUserInfoFinish(NimUserInfo user) {
                    if (!account.equals(holder.itemView.getTag())) return;

                    Map<String, Object> map = user.getExtensionMap();
                    if (map == null) return;
                    // String.valueOf on a missing key yields the text "null", hence the extra
                    // check. A missing, empty or "null" level falls back to "1".
                    String level = String.valueOf(map.get("Level"));
                    if (!TextUtils.isEmpty(level) && !"null".equals(level)) {
                        holder.tvClassLevel.setText(level);
                    } else {
                        holder.tvClassLevel.setText("1");
                    }
                }
            });
        } catch (Exception e) {
        }
        holder.tv_name.setText(data.get(position).getNick());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // Hands over the member at the position captured when this row was bound.
                    itemClickListener.onItemClick(data.get(position));
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void clear() {
        if (data != null) {
            data.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole content with the given members in their given order; members must not be
     * null, since addAll is called on it.
     */
    public void updateMember(List<ChatRoomMember> members) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.clear();
        data.addAll(members);
        notifyDataSetChanged();
    }

    public static class MemberViewHolder extends RecyclerView.ViewHolder {
        ImageView circleImageView;
        View view_forbidden;
        TextView tv_name, tvClassLevel;

        public MemberViewHolder(View itemView) {
            super(itemView);
            circleImageView = (ImageView) itemView.findViewById(R.id.circle_image_view);
            view_forbidden = itemView.findViewById(R.id.iv_forbidden);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tvClassLevel = (TextView) itemView.findViewById(R.id.tvClassLevel);
        }
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 获得了新的成员
     * @param member
     */
    public boolean addMember(ChatRoomMember member) {
        // Duplicate check by account. If the member is already present, returns false and leaves
        // the list unchanged; otherwise it appends to the end and returns true.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getAccount().equals(member.getAccount())) {
                //已经在列表里面了
                return false;
            }
        }
        data.add(member);
        notifyDataSetChanged();
        return true;
    }


    /**
     * 成员离开聊天室
     * @param member
     */
    public void removeMember(ChatRoomMember member) {
        // Removes only the first entry with a matching account; if nothing matches, the list and
        // the view stay as they are.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getAccount().equals(member.getAccount())) {
                data.remove(i);
                notifyDataSetChanged();
                break;
            }
        }
    }


    /**
     * 更新列表里面的其中一个成员
     * @param member
     */
    public void updateSingleMember(ChatRoomMember member) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getAccount().equals(member.getAccount())) {
                ChatRoomMember oldMember = data.get(i);
                // Copies only the muted flag onto the existing entry, then moves that entry: muted
                // members go to the top and unmuted ones to the bottom. For example, [A, B, C]
                // with B newly muted becomes [B, A, C]; unmuting A then gives [B, C, A].
                oldMember.setMuted(member.isMuted());
                data.remove(oldMember);
                if (member.isMuted()) {
                    data.add(0, oldMember);
                } else {
                    data.add(oldMember);
                }
                notifyDataSetChanged();
                break;
            }
        }
    }



    public interface ItemClickListener {
        void onItemClick(ChatRoomMember member);
    }


    /**
     * Linear search by account; returns null when no member matches.
     */
    public ChatRoomMember getMember(String account) {
        if(data==null)
            return null;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getAccount().equals(account)) {
                return data.get(i);
            }
        }
        return null;
    }
}
