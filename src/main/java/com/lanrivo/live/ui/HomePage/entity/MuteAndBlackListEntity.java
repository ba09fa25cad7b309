/*
 * Holds one page of a live room's muted or blacklisted users. Each row keeps the parsed server
 * fields read-only and adds one local flag that the list screen can switch when a user is removed.
 * The list getter hands back the parsed list directly.
 */
package com.lanrivo.live.ui.HomePage.entity;

import com.lanrivo.live.common.entity.BaseEntity;

import java.util.List;

/**
 * 直播间禁言/黑名单列表（zbroomUserRole/zbUserRoleList/）。
 */
public class MuteAndBlackListEntity extends BaseEntity {
    private List<ZbUserRolePageBean> zbUserRolePage;

    public List<ZbUserRolePageBean> getZbUserRolePage() {
        return zbUserRolePage;
    }

    /**
     * 被禁言或拉黑的一位用户。opt -2 为禁言，-1 为黑名单。
     */
    public static class ZbUserRolePageBean {
        private int uId;
        private int zbId;
        private String roomId;
        private int opt;
        private String nickname;
        private String imgurl;
        /**
         * 到期时间（毫秒）
         */
        private long endtime;
        /**
         * 本地标记：已在列表里点过"移除"
         */
        private boolean remove;

        public int getuId() {
            return uId;
        }

        public int getZbId() {
            return zbId;
        }

        public String getRoomId() {
            return roomId;
        }

        public int getOpt() {
            return opt;
        }

        public String getNickname() {
            return nickname;
        }

        public String getImgurl() {
            return imgurl;
        }

        public long getEndtime() {
            return endtime;
        }

        public boolean isRemove() {
            return remove;
        }

        /**
         * This is the only setter in the row. Every other field comes from the parsed reply and
         * cannot be changed here.
         */
        public void setRemove(boolean remove) {
            this.remove = remove;
        }
    }
}
