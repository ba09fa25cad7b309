/*
 * The outer class only groups UserInfos, a mutable row object. Its fields start at Java defaults
 * (null, 0 or false) and change only through setters. Each profile tab fills just the fields it
 * needs, so a reader must expect the others to hold those defaults. Getters return the stored
 * values unchanged; nothing is converted, parsed or checked.
 */
package com.lanrivo.live.ui.DirectMessages.entity;

/**
 * 用户主页列表的行数据。
 */
public class UserInfoEntity {
    /**
     * 主页、直播、小视频三个标签共用的一行，各标签只填自己用到的字段。
     */
    public static class UserInfos {
        /**
         * Primitive int, so a row whose id was never set reads as 0 and cannot be told apart from
         * a real id of 0.
         */
        private int userId;
        /**
         * Kept as a String, so no date parsing or validation happens here.
         */
        private String birthday;
        private String gxqm;
        private String hometown;
        private String qgzk;
        private String job;
        private boolean showContribution;
        private String pushUrl;
        private String nickName;
        private String videoTitle;
        private String videoImg;
        private String imgUrl;
        private String roomId;
        /**
         * Null when never set, so a check for a room without a password has to treat null and an
         * empty string alike.
         */
        private String videoPassword;
        private int playCount;
        /**
         * A separate int from userId; setting one does not fill the other, and both default to 0.
         */
        private int accId;
        /**
         * coverImgUrl, imgUrl and videoImg are independent Strings, so setting one leaves the
         * others null.
         */
        private String coverImgUrl;
        /**
         * Stored as a long with no conversion; the class does not format it or fix its unit.
         */
        private long creatTime;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getGxqm() {
            return gxqm;
        }

        public void setGxqm(String gxqm) {
            this.gxqm = gxqm;
        }

        public String getHometown() {
            return hometown;
        }

        public void setHometown(String hometown) {
            this.hometown = hometown;
        }

        public String getQgzk() {
            return qgzk;
        }

        public void setQgzk(String qgzk) {
            this.qgzk = qgzk;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public void setShowContribution(boolean showContribution) {
            this.showContribution = showContribution;
        }

        public void setPushUrl(String pushUrl) {
            this.pushUrl = pushUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public void setVideoTitle(String videoTitle) {
            this.videoTitle = videoTitle;
        }

        public String getVideoImg() {
            return videoImg;
        }

        public void setVideoImg(String videoImg) {
            this.videoImg = videoImg;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getVideoPassword() {
            return videoPassword;
        }

        public void setVideoPassword(String videoPassword) {
            this.videoPassword = videoPassword;
        }

        public int getPlayCount() {
            return playCount;
        }

        public void setPlayCount(int playCount) {
            this.playCount = playCount;
        }

        public int getAccId() {
            return accId;
        }

        public void setAccId(int accId) {
            this.accId = accId;
        }

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public void setCoverImgUrl(String coverImgUrl) {
            this.coverImgUrl = coverImgUrl;
        }

        public long getCreatTime() {
            return creatTime;
        }

        public void setCreatTime(long creatTime) {
            this.creatTime = creatTime;
        }
    }
}
