/*
 * Extends BaseEntity with three result fields, shouyi, msg and stateCode, plus a list of
 * ShListBean rows. Each row holds several int ids, a type, guardTime and two long values, logtime
 * and gqTime. Every numeric field defaults to 0 except nobleType, which starts at -1. The classes
 * only get and set values and do no checking.
 */
package com.lanrivo.live.ui.HomePage.entity;

import com.lanrivo.live.common.entity.BaseEntity;

import java.util.List;

public class ShListEntity extends BaseEntity{
    private int shouyi;
    private String msg;
    private int stateCode;
    /**
     * Null until set. The setter stores the list it is given, so later changes to that list show
     * up here.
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
     * Plain row type with no validation, so zero or negative ids pass through unchanged.
     */
    public static class ShListBean {

        private int id;
        private int shouhuId;
        private int zbId;
        private int type;
        private int guardTime;
        /**
         * logtime and gqTime are long while the other numbers are int, so these two can hold
         * values beyond the int range.
         */
        private long logtime;
        private long gqTime;
        /**
         * Starts at -1 rather than 0, so a row where nobleType was never set reads differently
         * from one explicitly set to 0.
         */
        private int nobleType=-1;

        public int getNobleType() {
            return nobleType;
        }

        public void setNobleType(int nobleType) {
            this.nobleType = nobleType;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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

        public int getGuardTime() {
            return guardTime;
        }

        public void setGuardTime(int guardTime) {
            this.guardTime = guardTime;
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
    }
}
