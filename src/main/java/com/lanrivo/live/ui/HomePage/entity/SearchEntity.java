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

    public void setData(List<DataBean> data) {
        this.data = data;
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

        public void setUsId(int usId) {
            this.usId = usId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getQgzk() {
            return qgzk;
        }

        public void setQgzk(String qgzk) {
            this.qgzk = qgzk;
        }

        public int getDengji() {
            return dengji;
        }

        public void setDengji(int dengji) {
            this.dengji = dengji;
        }

        public boolean isIsguanzhu() {
            return isguanzhu;
        }

        public void setIsguanzhu(boolean isguanzhu) {
            this.isguanzhu = isguanzhu;
        }
    }
}
