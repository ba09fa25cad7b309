/*
 * Holds a record made of a status code, a message, an int shouyi and a list of ShListBean rows,
 * each row being a set of plain fields with getters and setters. Values come in only through the
 * setters and go out unchanged through the getters, and nothing is validated.
 */
package com.lanrivo.live.ui.HomePage.entity;

import com.lanrivo.live.common.entity.BaseEntity;

import java.util.List;

public class AdminListEntity extends BaseEntity{

    /**
     * Primitive fields default to 0 until set, so a missing value cannot be told apart from a real
     * 0.
     */
    private int shouyi;
    private String msg;
    private int stateCode;

    /**
     * The list is stored and returned by reference without copying; it stays null until setShList
     * is called, so callers must check before iterating.
     */
    private List<ShListBean> shList;

    public int getShouyi() {
        return shouyi;
    }

    public void setShouyi(int shouyi) {
        this.shouyi = shouyi;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStateCode() {
        return stateCode;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    public List<ShListBean> getShList() {
        return shList;
    }

    public void setShList(List<ShListBean> shList) {
        this.shList = shList;
    }

    /**
     * Static nested, so rows can be created without an AdminListEntity instance.
     */
    public static class ShListBean {
        private int shouhuId;
        private int zbId;
        private int type;
        /**
         * logtime and gqTime are long while the other numbers are int, so they can hold values
         * above 2,147,483,647 without overflow.
         */
        private long logtime;
        private long gqTime;
        private String nickname;
        private int dengji;
        private int sex;
        private String imgurl;
        private int remaTime;
        /**
         * nobleType has no sentinel here; an unset value reads as 0.
         */
        private int nobleType;

        public int getShouhuId() {
            return shouhuId;
        }

        public void setShouhuId(int shouhuId) {
            this.shouhuId = shouhuId;
        }

        public int getZbId() {
            return zbId;
        }

        public void setZbId(int zbId) {
            this.zbId = zbId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getLogtime() {
            return logtime;
        }

        public void setLogtime(long logtime) {
            this.logtime = logtime;
        }

        public long getGqTime() {
            return gqTime;
        }

        public void setGqTime(long gqTime) {
            this.gqTime = gqTime;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getDengji() {
            return dengji;
        }

        public void setDengji(int dengji) {
            this.dengji = dengji;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public int getRemaTime() {
            return remaTime;
        }

        public void setRemaTime(int remaTime) {
            this.remaTime = remaTime;
        }

        public int getNobleType() {
            return nobleType;
        }

        public void setNobleType(int nobleType) {
            this.nobleType = nobleType;
        }
    }
}
