/*
 * Holds the srjl list of SrjlBean records, each with a time stamp, a double money amount and an
 * int xiudou count.
 */
package com.lanrivo.live.ui.Mine.entity;

import com.lanrivo.live.common.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class RecordInpureEntity extends BaseEntity {

    private List<SrjlBean> srjl;

    public List<SrjlBean> getSrjl() {

        // A null list yields a new empty list on each call, so callers can loop without a null
        // check. Items added to that returned list are not stored.
        if (srjl == null) {
            return new ArrayList<>();
        }
        return srjl;
    }

    public void setSrjl(List<SrjlBean> srjl) {
        this.srjl = srjl;
    }

    public static class SrjlBean {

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

        public void setMoney(double money) {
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
