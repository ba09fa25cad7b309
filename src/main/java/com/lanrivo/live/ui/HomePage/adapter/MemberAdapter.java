/*
 * Holds a chat room's members for a RecyclerView, ordering nobles first, then ordinary members,
 * then muted ones. Each row shows an avatar, a noble badge or a level box, and a name.
 * updateMember has to run before binding, because it is the only place nobleList is assigned and
 * onBindViewHolder reads it. Two lists are kept: data is what is shown and is rebuilt on each
 * updateMember, while dataAll is only added to or reordered and is what getMember searches.
 * addMember, removeMember and updateSingleMember then edit data one account at a time.
 */
package com.lanrivo.live.ui.HomePage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrivo.live.R;
import com.lanrivo.live.ui.HomePage.entity.NobleListEntity;
import com.lanrivo.live.utils.GlideUtils;
import com.netease.nim.chatroom.demo.UserInfoData;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.MemberViewHolder> {
    private List<ChatRoomMember> data = new ArrayList<>();
    private List<ChatRoomMember> dataAll = new ArrayList<>();
    private Context context;
    ItemClickListener itemClickListener;
    List<NobleListEntity.JwListBean> nobleList;
    /**
     * Badge drawables indexed by the noble type from nobleList, so a type must lie between 0 and 5
     * to be drawn.
     */
    int[] nobleDrawable = {R.drawable.noble_tiara_nan, R.drawable.noble_tiara_zi, R.drawable.noble_tiara_bo, R.drawable.noble_tiara_hou, R.drawable.noble_tiara_gong, R.drawable.noble_tiara_guo};


    public MemberAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_chat_member, null);
        return new MemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MemberViewHolder holder, final int position) {
        if (TextUtils.isEmpty(data.get(position).getAvatar())) {
            holder.circleImageView.setImageResource(R.drawable.default_headpic);
        } else {
            GlideUtils.loadCircleImageView(context, data.get(position).getAvatar(), holder.circleImageView);
        }
        //贵族
        if (nobleList.isEmpty()) {
            holder.rlClass.setVisibility(View.VISIBLE);
            holder.ivNoble.setVisibility(View.INVISIBLE);
        } else {
            int type = getNobleMembers(data.get(position).getAccount());
            if (type != -1) {
                holder.rlClass.setVisibility(View.GONE);
                holder.ivNoble.setVisibility(View.VISIBLE);
                holder.ivNoble.setImageResource(nobleDrawable[type]);
            } else {
                holder.rlClass.setVisibility(View.VISIBLE);
                holder.ivNoble.setVisibility(View.INVISIBLE);
            }

        }

        //等级
        try {
            // The level arrives in a UserInfoData callback. A null extension map and a missing
            // Level key both show 1, because String.valueOf on a null value gives the text null,
            // which the check below catches.
            UserInfoData.getUserInfoByYX(data.get(position).getAccount(), new UserInfoData.USerInfoListener() {
                @Override
                public void uUserInfoFinish(NimUserInfo userInfo) {
                    Map<String, Object> map = userInfo.getExtensionMap();
                    if (map == null) {
                        holder.tvClassLevel.setText("1");
                        return;
                    }
                    String level = String.valueOf(map.get("Level"));
                    if (TextUtils.isEmpty(level) || "null".equals(level)) {
                        holder.tvClassLevel.setText("1");
                    } else {
                        holder.tvClassLevel.setText(level);
                    }
                }
            });
        } catch (Exception e) {
        }

        holder.tv_name.setText(data.get(position).getNick());
        // The listener captures the position at bind time and looks the member up in data when
        // clicked, so it reports whatever sits at that index when the click happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(data.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Linear search that returns the type of the first noble whose id equals the account parsed as
     * an int. Integer.parseInt throws NumberFormatException for a non-numeric account, and -1
     * means not a noble.
     */
    private int getNobleMembers(String account) {
        for (NobleListEntity.JwListBean bean : nobleList) {
            if (bean.getId() == Integer.parseInt(account)) {
                return bean.getType();
            }
        }
        return -1;
    }


    public static class MemberViewHolder extends RecyclerView.ViewHolder {
        ImageView circleImageView;
        RelativeLayout rlClass;
        View view_forbidden;
        TextView tv_name, tvClassLevel;

        ImageView ivNoble;

        public MemberViewHolder(View cellRoot) {
            super(cellRoot);
            circleImageView = cellRoot.findViewById(R.id.circle_image_view);
            view_forbidden = cellRoot.findViewById(R.id.iv_forbidden);
            tv_name = cellRoot.findViewById(R.id.tv_name);
            tvClassLevel = cellRoot.findViewById(R.id.tvClassLevel);
            ivNoble = cellRoot.findViewById(R.id.ivNoble);
            rlClass = cellRoot.findViewById(R.id.rlClass);
        }
    }

    /**
     * Only the displayed list is emptied. dataAll and nobleList keep their contents, so getMember
     * still finds earlier members.
     */
    public void clear() {
        if (data != null) {
            data.clear();
        }
        this.notifyDataSetChanged();
    }

    public void updateMember(List<NobleListEntity.JwListBean> nobleList, List<ChatRoomMember> data) {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        this.nobleList = nobleList;
        this.data.clear();
        List<ChatRoomMember> normal = new ArrayList<>();
        List<ChatRoomMember> forbidden = new ArrayList<>();
        List<ChatRoomMember> nobles = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            // Nobles get their type stored as member level, which the sort below uses. Among the
            // rest, muted members and the account -1 go to the forbidden group, which is placed
            // last.
            int type = getNobleMembers(data.get(i).getAccount());
            if (type != -1) {
                data.get(i).setMemberLevel(type);
                nobles.add(data.get(i));
            } else {
                if (data.get(i).isMuted() || data.get(i).getAccount().equals("-1")) {
                    forbidden.add(data.get(i));
                } else {
                    normal.add(data.get(i));
                }
            }
        }
        //由大到小进行类型排序
        Collections.sort(nobles, new Comparator<ChatRoomMember>() {
            @Override
            public int compare(ChatRoomMember o1, ChatRoomMember o2) {
                int s1 = o2.getMemberLevel();
                int s2 = o1.getMemberLevel();
                return s1 - s2;
            }
        });
        this.data.addAll(nobles);
        this.data.addAll(normal);
        this.data.addAll(forbidden);
        this.notifyDataSetChanged();
        // dataAll is seeded with the first batch. Later batches add only members it does not
        // already contain, judged by ChatRoomMember's equals.
        if (dataAll == null || dataAll.size() == 0) {
            dataAll.addAll(data);
        } else {
            for (ChatRoomMember bean : data) {
                if (!dataAll.contains(bean)) {
                    dataAll.add(bean);
                }
            }
        }
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(ChatRoomMember member);
    }

    /**
     * Returns false when a member with that account is already shown. A new member is appended at
     * the end rather than placed into its group.
     */
    public boolean addMember(ChatRoomMember member) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getAccount().equals(member.getAccount()))
                return false;
        }
        data.add(member);
        this.notifyDataSetChanged();
        return true;
    }

    /**
     * Removes only the first row with the same account, and refreshes only when a match was found.
     */
    public void removeMember(ChatRoomMember member) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getAccount().equals(member.getAccount())) {
                data.remove(i);
                this.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * In both lists the matching member takes the new muted flag and is moved to the front when
     * muted or to the end when not. Each loop stops at its first match.
     */
    public void updateSingleMember(ChatRoomMember member) {
        for (int i = 0; i < data.size(); i++) {
            ChatRoomMember bean = data.get(i);
            if (bean.getAccount().equals(member.getAccount())) {
                bean.setMuted(member.isMuted());
                data.remove(bean);
                if (member.isMuted()) {
                    data.add(0, bean);
                } else {
                    data.add(bean);
                }
                this.notifyDataSetChanged();
                break;
            }
        }
        for (int i = 0; i < dataAll.size(); i++) {
            ChatRoomMember bean = dataAll.get(i);
            if (bean.getAccount().equals(member.getAccount())) {
                bean.setMuted(member.isMuted());
                dataAll.remove(bean);
                if (member.isMuted()) {
                    dataAll.add(0, bean);
                } else {
                    dataAll.add(bean);
                }
                this.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Searches dataAll rather than data, so it can return members from any earlier updateMember
     * batch. Returns null when no account matches.
     */
    public ChatRoomMember getMember(String account) {
        if (dataAll == null) return null;
        for (int i = 0; i < dataAll.size(); i++) {
            if (dataAll.get(i).getAccount().equals(account)) {
                return dataAll.get(i);
            }
        }
        return null;
    }
}
