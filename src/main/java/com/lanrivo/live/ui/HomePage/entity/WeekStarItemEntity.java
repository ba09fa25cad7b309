package com.lanrivo.live.ui.HomePage.entity;

import com.lanrivo.live.common.entity.BaseEntity;

import java.util.List;

/**
 * 某个周星礼物的榜单：zbList 为主播榜，usList 为富豪榜。
 */
public class WeekStarItemEntity extends BaseEntity {
    private List<ZbListBean> zbList;
    private List<UsListBean> usList;

    public List<ZbListBean> getZbList() {
        return zbList;
    }

    public void setZbList(List<ZbListBean> zbList) {
        this.zbList = zbList;
    }

    public List<UsListBean> getUsList() {
        return usList;
    }

    public void setUsList(List<UsListBean> usList) {
        this.usList = usList;
    }

    /**
     * 主播榜的一位主播。
     */
    public static class ZbListBean {
        private int usId;
        private String nickname;
        private String imgurl;
        /**
         * 0 为男，其余为女
         */
        private int sex;
        private int dengji;
        /**
         * 个性签名
         */
        private String print;
        /**
         * 收到/送出该礼物的数量
         */
        private int sumCount;
        /**
         * 贵族类型，-1 表示不是贵族，其余值是 IConstant.nobleTypeList 的下标
         */
        private int nobleType = -1;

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

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getDengji() {
            return dengji;
        }

        public void setDengji(int dengji) {
            this.dengji = dengji;
        }

        public String getPrint() {
            return print;
        }

        public void setPrint(String print) {
            this.print = print;
        }

        public int getSumCount() {
            return sumCount;
        }

        public void setSumCount(int sumCount) {
            this.sumCount = sumCount;
        }

        public int getNobleType() {
            return nobleType;
        }

        public void setNobleType(int nobleType) {
            this.nobleType = nobleType;
        }
    }

    /**
     * 富豪榜的一位用户。
     */
    public static class UsListBean {
        private int usId;
        private String nickname;
        private String imgurl;
        /**
         * 0 为男，其余为女
         */
        private int sex;
        private int dengji;
        /**
         * 个性签名
         */
        private String print;
        /**
         * 收到/送出该礼物的数量
         */
        private int sumCount;
        /**
         * 贵族类型，-1 表示不是贵族，其余值是 IConstant.nobleTypeList 的下标
         */
        private int nobleType = -1;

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

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getDengji() {
            return dengji;
        }

        public void setDengji(int dengji) {
            this.dengji = dengji;
        }

        public String getPrint() {
            return print;
        }

        public void setPrint(String print) {
            this.print = print;
        }

        public int getSumCount() {
            return sumCount;
        }

        public void setSumCount(int sumCount) {
            this.sumCount = sumCount;
        }

        public int getNobleType() {
            return nobleType;
        }

        public void setNobleType(int nobleType) {
            this.nobleType = nobleType;
        }
    }
}
