/*
 * Holds the zcjl list of ZcjlBean records that PayAdapter renders as negative amounts. getZcjl
 * returns the field as is, so it can be null, unlike RecordInpureEntity.getSrjl.
 */
package com.lanrivo.live.ui.Mine.entity;

import com.lanrivo.live.common.entity.BaseEntity;

import java.util.List;

public class RecordOutEntity extends BaseEntity {

    /**
     * time : 1464824771558
     * money : -0.0
     */

    private List<ZcjlBean> zcjl;

    public List<ZcjlBean> getZcjl() {
        return zcjl;
    }

    public void setZcjl(List<ZcjlBean> zcjl) {
        this.zcjl = zcjl;
    }

    public static class ZcjlBean {
        private long time;
        private double money;
        //秀豆
        private int xiudou;

        public int getXiudou() {
            return xiudou;
        }

        public void setXiudou(int xiudou) {
            this.xiudou = xiudou;
        }


        public double getMoney() {
            return money;
        }

        /**
         * Takes an int although the field is a double, so the value widens and no fraction can be
         * set here; 120 is stored as 120.0.
         */
        public void setMoney(int money) {
            this.money = money;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }


    }
}
