/*
 * Reply to a user search: a list of matching users with their profile fields. Only the follow flag
 * can be written, so a row can show a follow or unfollow made after the search without searching
 * again.
 */
package com.lanrivo.live.ui.HomePage.entity;

import com.lanrivo.live.common.entity.BaseEntity;

import java.util.List;

/**
 * 搜索用户（user/search/）的回复。
 */
public class SearchEntity extends BaseEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 搜到的一位用户。sex 为 "0" 表示男；qgzk 为情感状况代码。
     */
    public static class DataBean {
        private int usId;
        private String nickname;
        private String imgurl;
        private String sex;
        private String qgzk;
        private int dengji;
        /**
         * 当前用户是否已关注他
         */
        private boolean isguanzhu;

        public int getUsId() {
            return usId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getSex() {
            return sex;
        }

        public String getQgzk() {
            return qgzk;
        }

        public int getDengji() {
            return dengji;
        }

        public boolean isIsguanzhu() {
            return isguanzhu;
        }

        /**
         * This is the only setter in the row. It flips the follow state in place; every other
         * field stays as parsed.
         */
        public void setIsguanzhu(boolean isguanzhu) {
            this.isguanzhu = isguanzhu;
        }
    }
}
